/*
 * Supplies banner pages to a ViewPager, where each page is an inflated layout holding one image
 * sized from the screen width and loaded with rounded corners. instantiateItem builds a page,
 * attaches it to the container and returns the page view itself as its key. isViewFromObject
 * matches pages by that identity, and destroyItem removes them the same way. Tapping a page opens
 * a destination chosen by the banner's type. The list is kept by reference, so getCount reflects
 * its current size.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.SpecialAwardActivity;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.task.bean.UsersIndexBean;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 广告适配器
 *
 */
public class MyBannerPagerAdapter extends PagerAdapter {

    public android.content.Context context;
    public ArrayList<UsersIndexBean.Data.Banner> banners;
    public boolean autoPlay;

    public MyBannerPagerAdapter(final android.content.Context context, boolean autoPlay, ArrayList<UsersIndexBean.Data.Banner> banners) {
        this.context = context;
        this.autoPlay = autoPlay;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough to pair a view with its page.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LinearLayout llView = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_my_child, null);//加载项布局
        ImageView imageView_01 = (ImageView) llView.findViewById(R.id.iv_main);
        int screenWidth = ScreenUtils.screenWidth;
        int Margin = 0;
        // The first page reserves a 30dp margin and the others 35dp, and the image takes the rest
        // of the screen width; if the screen is 1080px and dp2px returns 90, the width is 990.
        if (position == 0) {
            Margin = ScreenUtils.dp2px(context, 30.0f);
        } else {
            Margin = ScreenUtils.dp2px(context, 35.0f);
        }
        int imageW = screenWidth - Margin;
        // The cast requires the image's parent in layout_my_child to be a LinearLayout; any other
        // parent would throw ClassCastException here.
        LinearLayout.LayoutParams imageP = (LinearLayout.LayoutParams) imageView_01.getLayoutParams();
        // The height is a fixed fraction of the width, truncated by the cast; a width of 990 gives
        // 289.247, stored as 289.
        int imageH = (int) (0.29216868f * imageW);
        imageP.width = imageW;
        imageP.height = imageH;
        imageView_01.setLayoutParams(imageP);
        // Draws the banner image with a corner radius of 10 on all corners, showing the loading
        // drawable until the image arrives.
        AngImageGlideUtils.loadRoundedImage(context, banners.get(position).getBannerImage(), imageView_01, R.drawable.general_pic_loading, 10, RoundedCornersTransformation.CornerType.ALL, Priority.NORMAL);
        llView.setId(R.id.item_id);
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner is looked up again at click time through the captured position. Type
                // 0 opens its url in HtmlActivity, type 2 passes the same url as the "DPID" extra,
                // and any other type does nothing.
                int type = banners.get(position).getType();
                switch (type) {
                    case 0://外联链接
                        HtmlActivity.startHtmlActivity(context, banners.get(position).getUrl());
                        break;
                    case 1://特别奖励
                        Intent intent = new Intent(context, SpecialAwardActivity.class);
                        context.startActivity(intent);
                        break;
                    case 2://商品详情
                        Intent intent2 = new Intent(context, GoodsDetailsActivity.class);
                        intent2.putExtra("DPID", banners.get(position).getUrl());
                        context.startActivity(intent2);
                        break;
                }
            }
        });
        // The page must be attached to the container before it is returned, because the pager only
        // shows views that its container holds.
        container.addView(llView);
        return llView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
