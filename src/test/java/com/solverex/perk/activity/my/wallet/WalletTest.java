/*
 * Walks the wallet flows end to end: the balance and the paged bill, a first account with a new
 * cash password, a withdrawal with amount and password checks, adding a second account, and
 * changing or recovering the cash password. Each test seeds the signed-in user's backend wallet
 * directly and drives the screens by clicks and typed digits. It moves into each next screen
 * through the intent the previous screen started. Assertions cover both the UI (toasts, dialogs,
 * visibility) and the state the flow changed: balance, records, password, the account list, and
 * the MMKV key_has_cash_psw flag.
 */
package com.solverex.perk.activity.my.wallet;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.info.ModifyCashPwdActivity;
import com.solverex.perk.activity.my.info.SettingV2Activity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.widget.gridpasswordview.GridPasswordView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.WalletEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BackendTest {
    /**
     * The signed-in user's backend wallet. Tests set its balance, records and password before
     * opening screens, then read them back to see what a flow wrote.
     */
    private WalletEndpoints.Wallet wallet;

    @Before
    public void signIn() throws Exception {
        wallet = WalletEndpoints.wallet(user);
        signInAs(user);
    }

    /**
     * Takes the activity through create, start and resume and returns the instance, with whatever
     * extras the intent carries.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started last, which must be of this type, started with its intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This consumes the started intent, so a second follow from the same screen needs a newer
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /**
     * Sets all digits at once through the grid's first child, an EditText. It then idles the main
     * looper so any work the view posts in reply runs before the test continues.
     */
    private static void type(View grid, String digits) {
        ((EditText) ((GridPasswordView) grid).getChildAt(0)).setText(digits);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's last toast (ToastUtils shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /**
     * Counts only data rows. The list's adapter is a HeaderViewListAdapter, whose own count also
     * includes header and footer views.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Gives the user one account and the password 123456. It also sets key_has_cash_psw to 1 so
     * the local flag agrees with the backend.
     */
    private void withAccountAndPassword() {
        user.cashAccounts.add(BackendServer.map("accountId", "c1", "accountNo", "13800000001", "accountName", "张三", "platform", "2"));
        wallet.cashPassword = "123456";
        MMKV.defaultMMKV().encode("key_has_cash_psw", 1);
    }

    @Test
    public void walletShowsTheBalanceAndTheBillIsPaged() throws Exception {
        // The bill is opened before any record is seeded, so it shows its empty view.
        IncomeExpenditureActivity none = start(IncomeExpenditureActivity.class, new Intent());
        await(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        for (int i = 0; i < 16; i++) wallet.records.add(BackendServer.map("title", "收入" + i, "amount", "+1.00", "createdOn", "2026-01-01"));
        // A BALANCE of "12.5" is shown as 12.50, with two decimal places.
        MyWalletActivity activity = start(MyWalletActivity.class, new Intent().putExtra("BALANCE", "12.5"));
        assertEquals("12.50", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        activity.findViewById(R.id.common_title_operate_text).performClick();
        IncomeExpenditureActivity bill = follow(activity, IncomeExpenditureActivity.class);
        ListView list = bill.findViewById(R.id.xlv_income_expenditure);
        // The sixteen records arrive as a first page of 15, then one more on load-more. A refresh
        // reloads from the first page, so the count drops back to 15 instead of growing.
        await(() -> rows(list) == 15);
        bill.onLoadMore(list);
        await(() -> rows(list) == 16);
        bill.onRefresh(list);
        await(() -> rows(list) == 15);
    }

    @Test
    public void aFirstCashAccountComesWithASixDigitPassword() throws Exception {
        // With the flag at 0, the withdraw button leads to adding an account, which then goes on
        // to setting a password.
        MMKV.defaultMMKV().encode("key_has_cash_psw", 0);
        MyWalletActivity activity = start(MyWalletActivity.class, new Intent().putExtra("BALANCE", "5"));
        activity.findViewById(R.id.tv_withdraw_cash).performClick();
        AddCashAccountActivity add = follow(activity, AddCashAccountActivity.class);
        ((EditText) add.findViewById(R.id.et_zhifubao_id_card)).setText("1380000");
        add.findViewById(R.id.tv_next).performClick();
        assertEquals(add.getString(R.string.zhifubao_account_hint), toast());
        ((EditText) add.findViewById(R.id.et_zhifubao_id_card)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_alipay_name)).setText("张三");
        add.findViewById(R.id.tv_next).performClick();

        SetCashPwdActivity set = follow(add, SetCashPwdActivity.class);
        // Five digits are refused with a toast; six digits complete the flow.
        type(set.findViewById(R.id.gpv_set_psw), "12345");
        set.findViewById(R.id.tv_complete).performClick();
        assertEquals(set.getString(R.string.please_complete_psw), toast());
        type(set.findViewById(R.id.gpv_set_psw), "123456");
        set.findViewById(R.id.tv_complete).performClick();
        // Waiting for the screen to finish lets the backend call return before the wallet, the
        // account list and the local flag are checked.
        await(set::isFinishing);
        assertEquals("123456", wallet.cashPassword);
        assertEquals("13800000001", user.cashAccounts.get(0).get("accountNo"));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("key_has_cash_psw", 0));
    }

    @Test
    public void withdrawingChecksAmountAndPasswordThenTakesItOffTheBalance() throws Exception {
        withAccountAndPassword();
        // The backend balance is set to match the 100 passed to the screen, which is the limit the
        // over-balance check compares against.
        wallet.balance = new BigDecimal("100.00");
        MyWalletActivity activity = start(MyWalletActivity.class, new Intent().putExtra("BALANCE", "100"));
        activity.findViewById(R.id.tv_withdraw_cash).performClick();
        WithdrawCashActivity withdraw = follow(activity, WithdrawCashActivity.class);
        TextView account = withdraw.findViewById(R.id.tv_account);
        await(() -> "13800000001".equals(account.getText().toString()));

        EditText amount = withdraw.findViewById(R.id.et_amount);
        // Three inputs are tried in order. An empty amount and then 100.01, one cent over the
        // balance, are each answered by a toast; 30 then opens the password popup.
        withdraw.findViewById(R.id.tv_withdraw_cash).performClick();
        assertEquals("请输入提现金额", toast());
        amount.setText("100.01");
        withdraw.findViewById(R.id.tv_withdraw_cash).performClick();
        assertEquals("提现金额不可超过零花钱余额", toast());

        amount.setText("30");
        withdraw.findViewById(R.id.tv_withdraw_cash).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A wrong password brings up an error dialog. Its cancel button is the retry path and
        // shows a new popup, and the balance stays untouched.
        type(popup.getContentView().findViewById(R.id.gpv_password), "654321");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals("提现密码错误，请重试", ((TextView) ((ViewGroup) wrong.findViewById(R.id.contact_dialog_middle_content)).getChildAt(0)).getText().toString());
        wrong.findViewById(R.id.dialog_button_cancel).performClick(); // retry
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(again != popup && again.isShowing());
        assertEquals(new BigDecimal("100.00"), wallet.balance);

        // With the right password, the server takes the amount off: 100.00 − 30.00 = 70.00. The
        // newest record, at index 0, reads -30.00.
        type(again.getContentView().findViewById(R.id.gpv_password), "123456");
        // peek waits for the start without consuming it, so follow can still read the same intent
        // afterwards.
        await(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        assertEquals(new BigDecimal("70.00"), wallet.balance);
        CashSuccessActivity success = follow(withdraw, CashSuccessActivity.class);
        assertEquals("-30.00", wallet.records.get(0).get("amount"));
        success.findViewById(R.id.tv_back_home).performClick();
        Intent home = shadowOf(success).getNextStartedActivity();
        // Back home reopens the main activity on the person center tab through the select_main_tab
        // extra.
        assertEquals(UiLogicActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(R.id.tab_person_center, home.getIntExtra("select_main_tab", -1));
    }

    @Test
    public void anotherAccountIsAddedAfterThePasswordAndBecomesTheWithdrawalAccount() throws Exception {
        // Starts with one account, a set password and a balance of 10.00, with the withdraw screen
        // opened directly.
        withAccountAndPassword();
        wallet.balance = new BigDecimal("10.00");
        WithdrawCashActivity withdraw = start(WithdrawCashActivity.class, new Intent().putExtra("BALANCE", "10"));
        TextView account = withdraw.findViewById(R.id.tv_account);
        await(() -> "13800000001".equals(account.getText().toString()));
        account.performClick();
        SelectAccountActivity select = follow(withdraw, SelectAccountActivity.class);
        ListView accounts = select.findViewById(R.id.lv_account);
        await(() -> accounts.getAdapter().getCount() == 1);
        // Adding an account from the selection list first asks for the cash password. The add
        // screen follows only after that check finishes.
        select.findViewById(R.id.tv_add_account).performClick();

        VerifyCashPwdActivity verify = follow(select, VerifyCashPwdActivity.class);
        type(verify.findViewById(R.id.gpv_input_psw), "123456");
        await(verify::isFinishing);
        AddCashAccountActivity add = follow(verify, AddCashAccountActivity.class);
        ((EditText) add.findViewById(R.id.et_zhifubao_id_card)).setText("li@example.com");
        ((EditText) add.findViewById(R.id.et_alipay_name)).setText("李四");
        add.findViewById(R.id.tv_next).performClick();
        await(add::isFinishing);
        // The withdraw screen, still open underneath, switches to the new account once the add
        // screen finishes. The backend then holds 2 accounts.
        await(() -> "li@example.com".equals(account.getText().toString()));
        assertEquals(2, user.cashAccounts.size());
    }

    @Test
    public void theCashPasswordIsChangedFromSettingsOrFoundAgainThroughTheAccount() throws Exception {
        withAccountAndPassword();
        SettingV2Activity settings = start(SettingV2Activity.class, new Intent());
        settings.findViewById(R.id.ll_withdraw_pwd).performClick();
        ModifyCashPwdActivity modify = follow(settings, ModifyCashPwdActivity.class);
        type(modify.findViewById(R.id.gpv_verify_psw), "123456");
        // After the right password, the verify section hides and the set section shows in its
        // place on the same screen.
        await(() -> modify.findViewById(R.id.ll_set).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, modify.findViewById(R.id.ll_verify).getVisibility());
        type(modify.findViewById(R.id.gpv_set_psw), "246810");
        await(modify::isFinishing);
        assertEquals("246810", wallet.cashPassword);

        // forgotten: pick the account, give its number and name, set a new password
        FindCashPwdActivity find = start(FindCashPwdActivity.class, new Intent());
        ListView accounts = find.findViewById(R.id.lv_account);
        await(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 1);
        shadowOf(accounts).performItemClick(0);
        // Clicking the account's row leads to the screen that checks its details.
        VerifyCashInfoActivity verify = follow(find, VerifyCashInfoActivity.class);
        ((EditText) verify.findViewById(R.id.tv_zhifubao_CardNo)).setText("13800000001");
        ((EditText) verify.findViewById(R.id.et_alipay_name)).setText("张三");
        verify.findViewById(R.id.tv_next).performClick();
        await(verify::isFinishing);
        // Reached after the account check, the modify screen opens straight on its set section and
        // does not ask for the current password.
        ModifyCashPwdActivity reset = follow(verify, ModifyCashPwdActivity.class);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_set).getVisibility());
        type(reset.findViewById(R.id.gpv_set_psw), "135790");
        await(reset::isFinishing);
        assertEquals("135790", wallet.cashPassword);
    }
}
