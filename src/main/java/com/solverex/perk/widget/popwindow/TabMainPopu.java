/*
 * Shows a banner popup whose get action depends on the integer type passed to the constructor. The
 * constructor sets the content view, binds views and stores its arguments. It then loads bannerUrl
 * into mivGet, which is non-null only after binding. Clicking the image calls one of two listener
 * overloads, chosen by type, and closes the popup. The cancel view only closes it.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class TabMainPopu extends BasePopupWindow {
    //参与淘宝授权
    public static final int PART_IN_TAOBAO = 1;
    //打开广告城获利
    public static final int OPEN_SHOP_CHANEL = 2;
    /**
     * Assigned by TabMainPopu_ViewBinding during ButterKnife.bind, which also routes clicks on
     * this view to onViewClicked.
     */
    @BindView(R.id.iv_get)
    public ImageView mivGet;

    private Context mContext;
    private int type;
    private String bannerUrl;
    private String url;

    private OnParamsSelectedListener mOnParamsSelectedListener;

    /**
     * The binding comes after setContentView, which supplies the content view. mivGet is null
     * until the binding runs.
     */
    public TabMainPopu(Context context, String mbannerUrl, String url, int type, OnParamsSelectedListener onParamsSelectedListener) {
        super(context);
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        this.mContext = context;
        this.type = type;
        bannerUrl = mbannerUrl;
        this.url = url;
        mOnParamsSelectedListener = onParamsSelectedListener;
        AngImageGlideUtils.loadImage(context, bannerUrl, mivGet);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.tab_main_popu_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_get:
                // Type 1 calls the no-argument overload, and type 2 calls the one that takes url.
                // For example, with type 2 the stored url is sent and then the popup is dismissed.
                // Any other type calls nothing and leaves the popup open.
                if (type == PART_IN_TAOBAO) {
                    mOnParamsSelectedListener.onOperateComplete();
                    dismiss();
                } else if (type == OPEN_SHOP_CHANEL) {
                    mOnParamsSelectedListener.onOperateComplete(url);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Both methods are called without a null check, so the listener given to the constructor must
     * be non-null whenever type is 1 or 2.
     */
    public interface OnParamsSelectedListener {
        void onOperateComplete();

        void onOperateComplete(String url);
    }
}
