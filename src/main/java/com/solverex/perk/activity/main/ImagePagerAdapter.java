/*
 * Feeds a ViewPager with one page per image address. Each page is inflated from layout_child and
 * its image is loaded through Glide, with WebP parameters appended to the address. The page view
 * itself is returned as the key that isViewFromObject and destroyItem use.
 */
package com.solverex.perk.activity.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.solverex.perk.R;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public boolean looping;
    public ArrayList<String> items = new ArrayList<>();

    public ImagePagerAdapter(Context context, boolean looping, ArrayList<String> items) {
        this.context = context;
        this.looping = looping;
        // The adapter keeps its own list and copies the entries in, so later changes to the
        // caller's list don't alter getCount.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with no parent, so the layout params of its root are not applied;
        // addView below attaches it.
        LinearLayout view = (LinearLayout) LayoutInflater.from (container.getContext ()).inflate (R.layout.layout_child,null);
        ImageView imageView = view.findViewById (R.id.iv_main);

        AngImageGlideUtils.loadImage(context, ImageUrlUtils.appendWebpParams(items.get(position)), imageView, R.drawable.general_pic_loading);
        view.setId (R.id.item_id);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
