/*
 * Tests two account screens against the backend. The real-name test first submits without a name
 * and checks that a warning appears and nothing is stored. A full form then creates a
 * certification record. With the certified flag set in MMKV, a second screen shows the stored
 * values as hints and updates that same record. The close-account test wraps the delete route to
 * capture its reason parameter. It makes the route fail once to check the user stays signed in,
 * then restores it and checks logout, the move to login and the removal of the account from the
 * server.
 */
package com.solverex.perk.activity.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solverex.perk.R;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.activity.my.MyTestBase;
import com.solverex.perk.manager.AccountManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;
import backend.MyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RealNameAndCloseAccountTest extends MyTestBase {
    @Test
    public void aBlankNameIsRefusedThenTheCertificationIsSentAndUpdated() throws Exception {
        AddRealNameActivity first = Robolectric.buildActivity(AddRealNameActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_no)).setText("110101199001011234");
        // Only the ID number is filled and the name is blank, so the press must toast
        // real_name_warning and store no certification.
        first.findViewById(R.id.tv_sure).performClick();
        assertEquals(first.getString(R.string.real_name_warning), toast());
        assertNull(MyEndpoints.state(user).certification);

        ((EditText) first.findViewById(R.id.et_name)).setText("张三");
        first.findViewById(R.id.tv_sure).performClick();
        // isFinishing turns true once the activity finishes after a successful submission, which
        // marks the request as done.
        await(first::isFinishing);
        Map<String, Object> cert = MyEndpoints.state(user).certification;
        assertEquals("张三", cert.get("name"));

        // a certified user sees the stored data as hints and updates it under its cId
        MMKV.defaultMMKV().encode("KEY_HAS_CERTIFICATION", true);
        AddRealNameActivity again = Robolectric.buildActivity(AddRealNameActivity.class).setup().get();
        EditText name = again.findViewById(R.id.et_name);
        // The hints arrive after a request, so this waits for the stored name rather than
        // asserting at once.
        await(() -> "张三".contentEquals(String.valueOf(name.getHint())));
        name.setText("李四");
        ((EditText) again.findViewById(R.id.et_no)).setText("110101199001011234");
        again.findViewById(R.id.tv_sure).performClick();
        await(again::isFinishing);
        assertEquals("李四", MyEndpoints.state(user).certification.get("name"));
        // Keeping the first record's cId shows the existing certification was updated, not
        // replaced by a second one.
        assertEquals(cert.get("cId"), MyEndpoints.state(user).certification.get("cId"));
    }

    @Test
    public void closingTheAccountSendsTheReasonRemovesTheUserAndGoesToLogin() throws Exception {
        // A one-element array lets the lambda built in wrap hand the captured reason back to the
        // test.
        String[] reason = new String[1];
        // The wrapped route is installed before the activity is built, so every delete request
        // passes through it.
        server.routes.put("api/v1/users/deleteAccount", wrap(server.routes.get("api/v1/users/deleteAccount"), reason));
        CloseAccountActivity close = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        close.findViewById(R.id.cv_reason_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Map.put returns the previous value, so delete keeps the wrapped route while a failing
        // one takes its place.
        BackendServer.Endpoint delete = server.routes.put("api/v1/users/deleteAccount", req -> {
            throw new BackendServer.Fail(500, "注销失败");
        });
        close.findViewById(R.id.tv_close_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        await(() -> "注销失败".equals(toast())); // a refused deletion keeps the user signed in
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertNull(shadowOf(close).getNextStartedActivity());

        // Restoring the wrapped route lets the second attempt succeed and record its reason.
        server.routes.put("api/v1/users/deleteAccount", delete);
        close.findViewById(R.id.tv_close_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        await(close::isFinishing);
        Intent login = shadowOf(close).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(server.users.containsKey("review"));
        // reason[0] is written only by the wrapped route, so it comes from the successful second
        // call and must match the reason-2 row clicked earlier.
        assertEquals(close.getString(R.string.close_account_reason_2), reason[0]);
        assertTrue(((android.widget.RadioButton) close.findViewById(R.id.tb_reason_2)).isChecked());
    }

    /**
     * Records the request's reason parameter in reason[0], then delegates, so the response is
     * whatever the wrapped endpoint returns.
     */
    private static BackendServer.Endpoint wrap(BackendServer.Endpoint endpoint, String[] reason) {
        return req -> {
            reason[0] = req.param("reason");
            return endpoint.handle(req);
        };
    }
}
