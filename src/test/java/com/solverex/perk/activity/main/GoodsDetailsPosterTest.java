/*
 * Covers the share posters of the three detail screens and the SKU photo viewer, all against the
 * test backend as a signed-in user. openDetail loads product 101 and waits for its name, and
 * openPoster goes from the share sheet to the poster popup. savePoster runs share sheet, poster
 * and save on the Taobao or JD screens. Storage permission decides the outcome: when granted, a
 * save broadcasts a media scan and shows a saved toast; when denied, the app's rejection message
 * shows and nothing is broadcast. The Taobao case first passes a token through the authorisation
 * page, so the product reply reports a relation id.
 */
package com.solverex.perk.activity.main;

import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;
import com.solverex.perk.activity.my.TaobaoAutoHtmlActivity;
import com.solverex.perk.widget.photoview.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import backend.BackendServer;

/** The share posters (own product's share sheet type 3, Taobao, JD) and the photo viewer from the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsPosterTest extends BackendTest {
    /**
     * The two storage permissions the poster save needs; the tests that save grant both together.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void signIn() throws Exception {
        signInAs(user);
        // The application shadow is where the tests read popups, granted permissions and sent
        // broadcasts.
        app = RuntimeEnvironment.getApplication();
    }

    private GoodsDetailsActivity openDetail() throws InterruptedException {
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("DPID", "101")).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        await(() -> "坚果礼盒".contentEquals(name.getText()));
        return activity;
    }

    /** Share sheet → "share as image": the poster popup with the product's title. */
    private PopupWindow openPoster(GoodsDetailsActivity activity) {
        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tv_dowload on the share sheet opens the poster; the same id inside the poster is the
        // save button, as the second click in the granted test shows.
        activity.popupWindow.getContentView().findViewById(R.id.tv_dowload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The poster is read as the application's latest popup window rather than through the
        // activity's popupWindow field.
        PopupWindow poster = shadowOf(app).getLatestPopupWindow();
        assertTrue(poster.isShowing());
        assertEquals("坚果礼盒", ((TextView) poster.getContentView().findViewById(R.id.tv_name)).getText().toString());
        return poster;
    }

    @Test
    public void grantedStorageSharesThePosterToWeChatAndSavesItToTheGallery() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        GoodsDetailsActivity activity = openDetail();

        PopupWindow poster = openPoster(activity);
        poster.getContentView().findViewById(R.id.tv_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the share stand-in's answer closes the poster", poster.isShowing());

        // The poster is opened again because the WeChat share closed the first one.
        poster = openPoster(activity);
        poster.getContentView().findViewById(R.id.tv_dowload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first recorded broadcast is the media-scan request, which puts the saved file into
        // the gallery.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals("图片已保存到相册", toast());
    }

    @Test
    public void deniedStorageShowsTheAppsMessage() throws Exception {
        // Storage is not granted in this test, so the save has to ask for permission.
        GoodsDetailsActivity activity = openDetail();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);

        openPoster(activity).getContentView().findViewById(R.id.tv_dowload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the permission request without answering it, so the test replays it
        // with both permissions denied, one result per requested permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.permission_reject), toast());
        // An empty broadcast list shows that no file was saved or scanned.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void theSkuPhotoOpensThePhotoViewerAtThePickedSku() throws Exception {
        GoodsDetailsActivity activity = openDetail();
        activity.findViewById(R.id.iv_add_shop_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup params = activity.popupWindow.getContentView().findViewById(R.id.frg_params);
        ((RadioButton) params.getChildAt(1)).setChecked(true);
        activity.popupWindow.getContentView().findViewById(R.id.iv_goods_photo).performClick();

        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        ArrayList<String> urls = photos.getStringArrayListExtra("PHOTO_URLS");
        // Product 101 yields two photo URLs for the viewer.
        assertEquals(2, urls.size());
        // Building the viewer from the very same intent checks that it opens at the second photo,
        // the one matching the picked SKU.
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photos).setup().get();
        assertEquals(1, viewer.mViewPager.getCurrentItem());
    }

    /** Share sheet → poster → save, on an opened Taobao or JD detail. */
    private void savePoster(android.app.Activity activity) {
        // The Taobao and JD screens are typed only as Activity here, so each popup is found as the
        // application's latest popup window: first the share sheet, then the poster that replaces
        // it.
        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dowload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dowload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片已保存到相册", toast());
    }

    @Test
    public void taobaoAndJdPostersSaveToTheGallery() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // the user authorises Taobao (its page hands the token to the server) so the Taobao share sheet opens
        TaobaoAutoHtmlActivity auth = Robolectric.buildActivity(TaobaoAutoHtmlActivity.class,
                new Intent().putExtra("WEBVIEW_URL", BackendServer.BASE + "html/taobaoAuthorize")).setup().get();
        // The redirect carrying access_token is handed straight to the web view's client, and the
        // page finishes once it has passed the token on.
        shadowOf(auth.mProgressBarWebView).getWebViewClient().shouldOverrideUrlLoading(auth.mProgressBarWebView, "https://oauth.taobao.com/cb#access_token=abc");
        await(auth::isFinishing);
        GoodsDetailsV2Activity taobao = Robolectric.buildActivity(GoodsDetailsV2Activity.class,
                new Intent().putExtra("DPID", "105")).setup().get();
        // Waiting for the relation id shows that the authorisation reached the server before the
        // Taobao share sheet is used.
        await(() -> taobao.product != null && taobao.product.isHasRelationId());
        savePoster(taobao);

        GoodsDetailsV4Activity jd = Robolectric.buildActivity(GoodsDetailsV4Activity.class,
                new Intent().putExtra("DPID", "108")).setup().get();
        // The JD screen is ready once its name view shows the expected product name.
        await(() -> "数据线".contentEquals(jd.mtvName.getText()));
        savePoster(jd);
    }
}
