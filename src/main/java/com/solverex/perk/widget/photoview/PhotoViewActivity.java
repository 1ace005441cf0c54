/*
 * Reads a list of URL strings and a start index from the launching intent and shows them in a
 * ViewPager whose adapter makes a new PhotoView for each page and has Glide load that page's URL
 * into it. A missing list becomes empty, which gives a pager with no pages. Pages are built and
 * removed as the pager asks, and each page's view is also its key object.
 */
package com.solverex.perk.widget.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solverex.perk.R;

import java.util.ArrayList;

/**
 * Full-screen pictures, one zoomable page per URL of the extra PHOTO_URLS, opening at the page
 * PHOTO_INDEX (the first page when that is -1).
 */
public class PhotoViewActivity extends Activity {

    public ViewPager mViewPager;
    public ArrayList<String> mUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        mUrls = getIntent().getStringArrayListExtra("PHOTO_URLS");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        // Defaults to 0, the first page, when the extra is absent.
        int index = getIntent().getIntExtra("PHOTO_INDEX", 0);
        mViewPager = (ViewPager) findViewById(R.id.vp_photos);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself, so the key and the view are one object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide tied to this activity stops its load along with the activity's lifecycle.
                Glide.with(PhotoViewActivity.this).load(mUrls.get(position)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Only an index naming a later, existing page moves the pager; 0, negative values and
        // indices past the end leave the first page, and false jumps without animation.
        if (index > 0 && index < mUrls.size()) {
            mViewPager.setCurrentItem(index, false);
        }
    }
}
