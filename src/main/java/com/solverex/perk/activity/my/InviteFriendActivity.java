/*
 * Shows an invite poster made of the signed-in user's nickname and avatar over a banner fetched
 * from the server, and lets the user share that poster to a WeChat chat or to Moments, or save it
 * to the gallery. onCreate fills in the user fields and fetches a banner. The title bar's operate
 * button fetches a new banner on every press. Each of the three bottom buttons first asks for
 * external storage read and write permission. Only when both are granted does it snapshot the
 * ll_share layout through getBitmapByView and pass the bitmap to ShareHelper or
 * FileUtils.saveImageToGallery.
 */
package com.solverex.perk.activity.my;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import share.ShareHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BannerBean;
import com.solverex.perk.task.bean.UserTokenInfoBean;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.util.FileUtils;
import com.solverex.perk.util.RequestUtils;
import com.solverex.perk.util.PhotoUtils;
import com.mj.permission.DynamicPermissionEmitter;

import java.util.HashMap;
import java.util.Map;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import permission.PermissionState;

import retrofit2.Call;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseCommonTitleActivity {
    /**
     * These fields are null until ButterKnife.bind runs in onCreate;
     * InviteFriendActivity_ViewBinding assigns these public fields directly.
     */
    @BindView(R.id.iv_head)
    public ImageView mivHead;
    @BindView(R.id.tv_name)
    public TextView mtvName;
    @BindView(R.id.textView)
    public TextView mtextView;
    @BindView(R.id.iv_main)
    public ImageView miv_main;
    @BindView(R.id.tv_wechat)
    public TextView mtvWechat;
    @BindView(R.id.tv_wechat_moments)
    public TextView mtvWechatMoments;
    @BindView(R.id.tv_dowload)
    public TextView mtvDowload;
    /**
     * Root of the poster: whatever is drawn inside this layout is what gets shared or saved.
     */
    @BindView(R.id.ll_share)
    public ConstraintLayout mllShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friend_activity_html);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must precede initData, which writes to mtvName.
        ButterKnife.bind(this);
        setCommonTitleText("分享好友");
        // A null token bean here would throw before the banner request is sent; the avatar falls
        // back to vip_portrait_default while loading or on failure.
        initData(RequestUtils.getUserTokenInfo());
        getBanner();
        // Each press issues a fresh banner request, and each request shows the progress dialog
        // again.
        setOperateButton("换一张", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBanner();
            }
        });
    }

    private void initData(UserTokenInfoBean userTokenInfoBean) {
        mtvName.setText(userTokenInfoBean.getNickname());
        AngImageGlideUtils.loadAvatarImage(mContext, userTokenInfoBean.getAvatar(), mivHead, R.drawable.vip_portrait_default);
    }

    /**
     * Shows the progress dialog, which is dismissed on both failure and success. On success it
     * replaces the picture and the two text colors and leaves the user's name text and avatar as
     * they are.
     */
    private void getBanner() {
        showProgressDialog();
        String url_search = ApiClient.buildUrl("api/v1/users/downloadBanner");
        ApiClient.request(url_search, new ResponseCallback<BannerBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BannerBean bean, int code, Object obj, Headers headers) {
                dismissProgressDialog();
                AngImageGlideUtils.loadImage(mContext, bean.getData().getImageUrl(), miv_main, R.drawable.general_pic_loading, true);
                // Colors arrive without the leading hash, so one is prefixed: FF3300 becomes
                // #FF3300. A null or empty value keeps the current color, and a value
                // Color.parseColor cannot read, such as GG0000, makes it throw
                // IllegalArgumentException.
                if (!TextUtils.isEmpty(bean.getData().getNicknameColor())) {
                    mtvName.setTextColor(Color.parseColor("#" + bean.getData().getNicknameColor()));
                }
                if (!TextUtils.isEmpty(bean.getData().getDescTextColor())) {
                    mtextView.setTextColor(Color.parseColor("#" +bean.getData().getDescTextColor()));
                }
            }
        });
    }

    /**
     * All three buttons run the same permission flow and differ only in what runs once read and
     * write storage access are both granted: a WeChat chat share, a Moments share, or a gallery
     * save.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_wechat_moments, R.id.tv_dowload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat: {
                DynamicPermissionEmitter permissionHelper = new DynamicPermissionEmitter(this);
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionHelper.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> permissions) {
                        PermissionState readResult = permissions.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState writeResult = permissions.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readResult.isGranted() && writeResult.isGranted()) {
                            shareToPlatform(InviteFriendActivity.this, Wechat.NAME);
                        } else {
                            if (readResult.isNeverAskAgain()) {
                                ToastUtils.showMessage(mContext, R.string.permission_reject_no_again);
                            } else {
                                ToastUtils.showMessage(mContext, R.string.permission_reject);
                            }
                        }
                    }
                }, permissions);

            }
            break;
            case R.id.tv_wechat_moments: {
                DynamicPermissionEmitter permissionHelper = new DynamicPermissionEmitter(this);
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionHelper.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> permissions) {
                        PermissionState readResult = permissions.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState writeResult = permissions.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readResult.isGranted() && writeResult.isGranted()) {
                            shareToPlatform(InviteFriendActivity.this, WechatMoments.NAME);
                        } else {
                            if (readResult.isNeverAskAgain()) {
                                ToastUtils.showMessage(mContext, R.string.permission_reject_no_again);
                            } else {
                                ToastUtils.showMessage(mContext, R.string.permission_reject);
                            }
                        }
                    }
                }, permissions);

            }
            break;
            case R.id.tv_dowload: {
                DynamicPermissionEmitter permissionHelper = new DynamicPermissionEmitter(this);
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                permissionHelper.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> permissions) {
                        PermissionState readResult = permissions.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState writeResult = permissions.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (readResult.isGranted() && writeResult.isGranted()) {
                            // Snapshots in ARGB_8888 at four bytes per pixel, so a 1080 by 1920
                            // poster takes 8,294,400 bytes. The toast appears as soon as
                            // saveImageToGallery returns.
                            FileUtils.saveImageToGallery(mContext, getBitmapByView(mllShare, Bitmap.Config.ARGB_8888));
                            ToastUtils.showMessage(mContext, "图片已保存到相册");
                        } else {
                            if (readResult.isNeverAskAgain()) {
                                ToastUtils.showMessage(mContext, R.string.permission_reject_no_again);
                            } else {
                                ToastUtils.showMessage(mContext, R.string.permission_reject);
                            }
                        }
                    }
                }, permissions);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Static entry that reaches the private Share method on the given instance; the permission
     * callbacks pass the activity itself.
     */
    public static void shareToPlatform(InviteFriendActivity inviteFriendActivity, String name) {
        inviteFriendActivity.Share(name);
    }

    private void Share(String platformName) {
        // RGB_565 keeps two bytes per pixel and no alpha, which halves the ARGB_8888 cost: 1080 by
        // 1920 becomes 4,147,200 bytes.
        Bitmap bitmap = getBitmapByView(mllShare, Bitmap.Config.RGB_565);
        // ShareHelper receives what PhotoUtils.compressBitmap returns. The snapshot itself stays
        // referenced by the listener and is recycled once the platform reports completion, error
        // or cancel, and each callback first checks isRecycled.
        new ShareHelper(mContext).share(PhotoUtils.compressBitmap(bitmap), platformName, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * Draws the view at its current laid-out size into a new bitmap of the given config, and the
     * caller owns the result. Bitmap.createBitmap throws IllegalArgumentException when the width
     * or height is 0, so this works only after layout.
     */
    public static Bitmap getBitmapByView(View v, Bitmap.Config config) {
        final Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), config);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Static entry to the private getBanner, which shows the progress dialog and replaces the
     * banner on the given instance.
     */
    public static void reloadBanner(InviteFriendActivity inviteFriendActivity) {
        inviteFriendActivity.getBanner();
    }
}
