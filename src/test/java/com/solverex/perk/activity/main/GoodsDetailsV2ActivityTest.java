/*
 * Follows Taobao product 105 on the V2 detail screen from an unauthorised coupon tap to an
 * authorised state. The first tap shows the authorisation popup, and its button fails with a toast
 * because no Taobao app is installed. startTaobaoAuthorize then opens the server's authorisation
 * page, and the test hands that page a redirect carrying a token. Finally the test waits until the
 * refetched product reports a relation id.
 */
package com.solverex.perk.activity.main;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.main.GoodsDetailsActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.TaobaoAutoHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsV2ActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        // Signs in as the user the server already holds, rather than the base class's user field.
        signInAs(server.users.get("review"));
    }

    @Test
    public void getCouponAsksForTaobaoAuthorisationWhichTheAuthorisationPageGrants() throws Exception {
        GoodsDetailsV2Activity activity = Robolectric.buildActivity(GoodsDetailsV2Activity.class,
                new Intent().putExtra("DPID", "105")).setup().get();
        await(() -> "牛肉干".contentEquals(activity.mtvName.getText()));
        assertEquals("淘宝店铺1", activity.mtvShopName.getText().toString());
        // The bottom right button carries the coupon saving, and that button is what the tap below
        // acts on.
        assertEquals("领券省5.00", activity.mbtBottomRight.getText().toString());

        // not authorised: the popup asks for it; with no Taobao app the sign-in fails with its message
        activity.findViewById(R.id.bt_bottom_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_auto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("淘宝授权失败未安装手机淘宝", toast.getText().toString());

        // after a Taobao sign-in the server's authorisation page opens; its token authorises the user
        GoodsDetailsV2Activity.startTaobaoAuthorize(activity);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        TaobaoAutoHtmlActivity html = Robolectric.buildActivity(TaobaoAutoHtmlActivity.class, page).setup().get();
        WebView web = html.mProgressBarWebView;
        // The page loads exactly the URL that was passed in WEBVIEW_URL.
        assertEquals(page.getStringExtra("WEBVIEW_URL"), shadowOf(web).getLastLoadedUrl());
        // A true result means the client consumes the redirect instead of letting the web view
        // load it; here the token is followed by a further parameter, and the page still finishes.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://oauth.taobao.com/cb#access_token=abc&x=1"));
        await(html::isFinishing);

        // the detail is fetched again and now lets the coupon through to the privilege link
        await(() -> activity.product.isHasRelationId());
    }
}
