/*
 * Shows a full-screen popup card for one product, filled from a ProductDetailsJdBean.Data, with
 * controls to share the card to WeChat, save it to the gallery, or close it. The constructor calls
 * init, which shows the popup over the given view first and then binds the views and fills in text
 * and images. The share path and the save path both ask for read and write external storage
 * through DynamicPermissionEmitter, and they act only inside its asynchronous callback. Both paths
 * turn the ScrollView's content into a Bitmap with getBitmapByView. Sharing hands the result of
 * PhotoUtils.compressBitmap to ShareHelper and dismisses the popup from the share listener.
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
import com.solverex.perk.task.bean.ProductDetailsJdBean;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.SearchIconUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.util.FileUtils;
import com.solverex.perk.util.PhotoUtils;
import com.mj.permission.DynamicPermissionEmitter;

import permission.PermissionState;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the popup and its bound views in fields so that the click handler and the anonymous
 * callbacks can still reach them after init returns.
 */
public class ShareDetailsJdPopupWindow implements View.OnClickListener {

    /**
     * This activity is used for permission requests, image loading, sharing and toasts, while the
     * layout itself is inflated from the application context.
     */
    private FragmentActivity mContext;
    private View mView;
    private PopupWindow popupWindow;

    private TextView mtv_price, mtv_name, mtv_weixin, mtv_dowload;
    private ImageView miv_main, miv_code, miv_close;
    private ScrollView mscrollView;

    /**
     * The popup appears during construction, so callers have no separate show step. The view
     * serves only as the anchor for showAtLocation.
     */
    public ShareDetailsJdPopupWindow(FragmentActivity context, View view, ProductDetailsJdBean.Data data) {
        mContext = context;
        mView = view;
        init(data);
    }

    public void init(ProductDetailsJdBean.Data data) {
        View layout = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.share_dataoke_item_layout, null);
        // The popup fills the screen in both directions. The trailing true already makes it
        // focusable, and setFocusable repeats that.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Any exception from showing the popup, such as when the anchor's window is not attached,
        // is swallowed. Construction still goes on to bind the views and listeners.
        try {
            popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);
        } catch (Exception ignored) {

        }
        mscrollView = (ScrollView) layout.findViewById(R.id.scrollView);
        mtv_price = (TextView) layout.findViewById(R.id.tv_price);
        mtv_name = (TextView) layout.findViewById(R.id.tv_name);
        miv_main = (ImageView) layout.findViewById(R.id.iv_main);
        miv_code = (ImageView) layout.findViewById(R.id.iv_code);
        miv_close = (ImageView) layout.findViewById(R.id.iv_close);
        miv_close.setVisibility(View.VISIBLE);
        mtv_weixin = (TextView) layout.findViewById(R.id.tv_wechat);
        mtv_dowload = (TextView) layout.findViewById(R.id.tv_dowload);
        mtv_weixin.setOnClickListener(this);
        mtv_dowload.setOnClickListener(this);
        miv_close.setOnClickListener(this);

        // When data is null the layout keeps its own defaults. Otherwise getProduct() and its
        // image list are read unconditionally, so the list needs at least one entry or get(0)
        // throws IndexOutOfBoundsException.
        if (data != null) {
            mtv_price.setText(CommonUtils.getStringFormatted(R.string.order_price3, data.getProduct().getSalePrice()));
            mtv_name.setText(SearchIconUtils.buildSourceIcon(mContext, data.getProduct().getShopType(), data.getProduct().getProductTitle()));
            AngImageGlideUtils.loadImage(mContext, data.getProduct().getImages().get(0), miv_main);
            AngImageGlideUtils.loadImage(mContext, data.getProduct().getQrCode(), miv_code);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three listeners registered in init lead here: the WeChat text, the download
        // text and the close icon.
        switch (view.getId()) {
            case R.id.tv_wechat:
                DynamicPermissionEmitter emitter = new DynamicPermissionEmitter(mContext);
                String[] requestPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // The result comes back later in the callback, and sharing starts only when both
                // storage permissions are granted. On refusal the toast is chosen from the read
                // permission alone: never-ask-again shows permission_reject_no_again, and anything
                // else shows permission_reject.
                emitter.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> resultMap) {
                        PermissionState readPermission = resultMap.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState writePermission = resultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readPermission.isGranted() && writePermission.isGranted()) {
                            Share(Wechat.NAME);
                        } else {
                            if (readPermission.isNeverAskAgain()) {
                                ToastUtils.showMessage(getContext(), R.string.permission_reject_no_again);
                            } else {
                                ToastUtils.showMessage(getContext(), R.string.permission_reject);
                            }
                        }
                    }

                }, requestPermissions);
                break;
            case R.id.iv_close:
                popupWindow.dismiss();
                break;
            case R.id.tv_dowload:
                DynamicPermissionEmitter emitter2 = new DynamicPermissionEmitter(mContext);
                String[] requestPermissions2 = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                emitter2.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> resultMap) {
                        PermissionState readPermission = resultMap.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState writePermission = resultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readPermission.isGranted() && writePermission.isGranted()) {
                            // The ScrollView is drawn at callback time and passed straight to
                            // FileUtils. The confirmation toast follows once that call returns.
                            FileUtils.saveImageToGallery(getContext(), getBitmapByView(getScrollView()));
                            ToastUtils.showMessage(getContext(), "图片已保存到相册");
                        } else {
                            if (readPermission.isNeverAskAgain()) {
                                ToastUtils.showMessage(getContext(), R.string.permission_reject_no_again);
                            } else {
                                ToastUtils.showMessage(getContext(), R.string.permission_reject);
                            }
                        }
                    }

                }, requestPermissions2);
                // These two lines run as soon as the request is issued, without waiting for the
                // permission result. The popup is therefore already dismissed by the time the
                // callback draws and saves the image.
                miv_close.setVisibility(View.GONE);
                popupWindow.dismiss();

                break;
        }
    }

    /**
     * The close icon is hidden before getBitmapByView so that it does not appear in the captured
     * image. It is shown again once share() returns, and by then the synchronous capture is done.
     */
    private void Share(String shareType) {
        miv_close.setVisibility(View.GONE);

        Bitmap bitmap = getBitmapByView(mscrollView);
        final ShareHelper shareHelper = new ShareHelper(mContext);
        // Whichever of complete, error or cancel the listener gets, the uncompressed capture is
        // recycled and the popup dismissed. The isRecycled check makes any repeated callback
        // harmless.
        shareHelper.share(PhotoUtils.compressBitmap(bitmap), shareType, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                getPopupWindow().dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                getPopupWindow().dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                getPopupWindow().dismiss();
            }
        });

        miv_close.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the whole scroll content, not just the visible part, into a new ARGB_8888 bitmap
     * sized to the view's width by the summed child height. For example, a view 1080 pixels wide
     * whose child is 2400 pixels tall gives a 1080×2400 bitmap, about 10.4 MB at 4 bytes per
     * pixel. Before layout the sizes are 0, and Bitmap.createBitmap throws
     * IllegalArgumentException for a zero width or height.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // Sum the children's heights so the whole scrollable content is captured
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    private ScrollView getScrollView() {
        return mscrollView;
    }

    /**
     * The anonymous callbacks use this and the neighbouring accessors to reach the outer
     * instance's fields.
     */
    private PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private FragmentActivity getContext() {
        return mContext;
    }
}
