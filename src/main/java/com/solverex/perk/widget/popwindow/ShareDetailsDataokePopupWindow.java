/*
 * Builds a full-screen popup that shows a product's main image, title, sale price and QR code.
 * From it the user can share a snapshot of that content to WeChat or save the snapshot to the
 * gallery. The constructor shows the popup at the top of the anchor view and binds the views, and
 * onClick requests read and write storage permission before either action. Both actions draw the
 * scroll view into a bitmap with getBitmapByView. Sharing passes a compressed copy to ShareHelper
 * and dismisses when the platform reports back, while saving dismisses right after the permission
 * request is issued.
 */
package com.solverex.perk.widget.popwindow;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import share.ShareHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.task.bean.ProductDetailsTaokeBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.FileUtils;
import com.solverex.perk.util.PhotoUtils;
import com.solverex.perk.util.SearchIconUtils;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.mj.permission.DynamicPermissionEmitter;

import permission.PermissionState;

import java.util.HashMap;
import java.util.Map;

public class ShareDetailsDataokePopupWindow implements View.OnClickListener {
    private FragmentActivity mContext;
    /**
     * Anchor view passed to showAtLocation; the popup attaches to its window.
     */
    private View mView;

    private ImageView miv_main, miv_code;
    private TextView mtv_name, mtv_price, mtv_weixin,mtv_dowload;
    private ImageView miv_close;
    /**
     * Created in init and used by every handler that dismisses; all the other view fields come
     * from its content.
     */
    private PopupWindow popupWindow;
    private ScrollView mscrollView;

    public ShareDetailsDataokePopupWindow(FragmentActivity context, View view, ProductDetailsTaokeBean.Data details) {
        mContext = context;
        mView = view;
        init(details);

    }

    /**
     * The close icon is hidden only while the snapshot is drawn. It is shown again as soon as
     * share returns, even though the share may still be in progress.
     */
    private void Share(String platform) {
        miv_close.setVisibility(View.GONE);
        final Bitmap bitmap = getBitmapByView(mscrollView);
        ShareHelper helper = new ShareHelper(mContext);
        // The listener recycles the full-size snapshot and dismisses the popup on complete, error
        // and cancel alike. The compressed copy handed to ShareHelper is left to it.
        helper.share(PhotoUtils.compressBitmap(bitmap), platform, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                popupWindow.dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                popupWindow.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                popupWindow.dismiss();
            }
        });
        miv_close.setVisibility(View.VISIBLE);
    }

    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // The height is the sum of the direct children's laid-out heights, not the scroll view's
        // visible height, so content scrolled off screen is captured too. For example, a width of
        // 1080 and one child 2400 tall give a 1080 by 2400 ARGB_8888 bitmap, about 10 MB at four
        // bytes per pixel.
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Drawing the ScrollView onto the canvas renders its children from the top. Before layout,
        // the width or the summed height can be 0, and createBitmap rejects that.
        scrollView.draw(canvas);
        return bitmap;
    }

    public void init(ProductDetailsTaokeBean.Data details) {
        // Inflating with the application context and a null parent means the layout's root params
        // are not applied, so the popup's own size decides the size.
        LayoutInflater mLayoutInflater = LayoutInflater.from(AngApplication.getContext());
        View pop = mLayoutInflater.inflate(R.layout.share_dataoke_item_layout, null);
        // The popup is full screen in both directions and focusable, so it takes key and touch
        // input while open. The empty BitmapDrawable gives it a background, which PopupWindow
        // needs on older Android versions for outside touches and back to dismiss it.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        try {
            // The popup is shown before the child views are looked up. If showing throws, for
            // example when mView is not attached to a window, the error is dropped and the views
            // are still bound, just not visible.
            popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);
        } catch (Exception e) {

        }
        mscrollView = pop.findViewById(R.id.scrollView);
        mtv_price = pop.findViewById(R.id.tv_price);
        mtv_name = pop.findViewById(R.id.tv_name);
        miv_main = pop.findViewById(R.id.iv_main);
        miv_code = pop.findViewById(R.id.iv_code);
        miv_close = pop.findViewById(R.id.iv_close);
        miv_close.setVisibility(View.VISIBLE);
        mtv_weixin = pop.findViewById(R.id.tv_wechat);
        mtv_dowload=pop.findViewById(R.id.tv_dowload);
        mtv_weixin.setOnClickListener(this);
        mtv_dowload.setOnClickListener(this);
        miv_close.setOnClickListener(this);
        // With null details, the text and images keep their layout defaults. Otherwise only the
        // first product image is loaded into the main slot.
        if (null != details) {
            mtv_price.setText(CommonUtils.getStringFormatted(R.string.order_price3, details.getSalePrice()));
            mtv_name.setText(SearchIconUtils.buildSourceIcon(mContext, details.getShopType(), details.getProductTitle()));
            AngImageGlideUtils.loadImage(mContext, details.getImages().get(0), miv_main);
            AngImageGlideUtils.loadImage(mContext, details.getQrCode(), miv_code);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both storage permissions are requested each time, and the WeChat share starts only
            // when both come back granted. On refusal, the toast text depends on the read
            // permission's never-ask-again flag alone.
            case R.id.tv_wechat:
                DynamicPermissionEmitter permissionEmitter = new DynamicPermissionEmitter(mContext);
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionEmitter.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> accessPermissionResult) {
                        PermissionState readExternalPermission = accessPermissionResult.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState writeExternalPermission = accessPermissionResult.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readExternalPermission.isGranted() && writeExternalPermission.isGranted()) {
                            shareWithPlatform(Wechat.NAME);
                        } else {
                            if (readExternalPermission.isNeverAskAgain()) {
                                ToastUtils.showMessage(getActivity(), R.string.permission_reject_no_again);
                            } else {
                                ToastUtils.showMessage(getActivity(), R.string.permission_reject);
                            }
                        }
                    }
                }, permissions);
                break;
            case R.id.iv_close:
                popupWindow.dismiss();
                break;
            // The snapshot is drawn from mscrollView inside the permission callback and saved
            // through FileUtils, followed by a fixed confirmation toast.
            case R.id.tv_dowload:
                DynamicPermissionEmitter permissionEmitter1 = new DynamicPermissionEmitter(mContext);
                String[] strings = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionEmitter1.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> accessPermissionResult) {
                        PermissionState readExternalPermission = accessPermissionResult.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState writeExternalPermission = accessPermissionResult.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readExternalPermission.isGranted() && writeExternalPermission.isGranted()) {
                            FileUtils.saveImageToGallery(getActivity(), getBitmapByView(getScrollView()));
                            ToastUtils.showMessage(getActivity(), "图片已保存到相册");
                        } else {
                            if (readExternalPermission.isNeverAskAgain()) {
                                ToastUtils.showMessage(getActivity(), R.string.permission_reject_no_again);
                            } else {
                                ToastUtils.showMessage(getActivity(), R.string.permission_reject);
                            }
                        }
                    }
                }, strings);
                // These run right after the request is issued, not in the callback, so the popup
                // is dismissed whether or not permission is granted. The close icon stays GONE for
                // any later snapshot.
                miv_close.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the hosting activity, which serves as the context for toasts and for saving to the
     * gallery.
     */
    public FragmentActivity getActivity() {
        return mContext;
    }
    public ScrollView getScrollView(){
        return mscrollView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Public entry to Share; the argument is a ShareSDK platform name such as Wechat.NAME.
     */
    public void shareWithPlatform(String wechat) {
        Share(wechat);
    }

}
