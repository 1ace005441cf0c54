/*
 * Shows four full-screen guide images in a ViewPager; tapping the last page opens login and closes
 * the guide. On creation it posts "WELCOME_FINISH" to close the splash and asks the server whether
 * review mode is active. A successful answer is stored in MMKV under "APP_ISAUTH"; any other
 * result leaves the stored value as it was. The inner adapter builds one ImageView per image id
 * and keys each page by that view.
 */
package com.solverex.perk.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solverex.perk.R;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MiniBean;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

public class GuideActivity extends BaseCommonTitleActivity  {

    public ViewPager mViewPager;
    public GuideActivity.ImagePagerAdapter mAdapter;
    /**
     * Filled once from IMAGES in onCreate; the adapter holds this same list instance, not a copy.
     */
    public ArrayList<Integer> mList = new ArrayList<>();
    private static final int[] IMAGES = new int[]{R.drawable.guide_1, R.drawable.guide_2
            , R.drawable.guide_3, R.drawable.guide_4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mViewPager = (ViewPager) findViewById(R.id.guide_pager);
        for (int image : IMAGES) {
            mList.add(image);
        }
        mAdapter = new GuideActivity.ImagePagerAdapter(mList);
        mViewPager.setAdapter(mAdapter);
        // The splash is still alive and waiting for this exact string; closing it here means
        // pressing back from the guide does not return to it.
        EventBus.getDefault().post("WELCOME_FINISH");
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        getIsAuth();

    }
    /**
     * 判断是否处于审核中
     *
     */
    private void getIsAuth() {
        String url = ApiClient.buildUrl("api/v1/review/isReviewing");
        ApiClient.request(url, new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure nothing is written, so "APP_ISAUTH" keeps whatever value an earlier
                // run stored.
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean bean, int code, Object obj, Headers h) {
                // Only a success status writes the flag, and the boolean comes from the response's
                // data object.
                if (bean.isStatusSuccess()) {
                    MMKV.defaultMMKV().encode("APP_ISAUTH", bean.getData().isReviewing());
                }
            }
        });
    }

    public class ImagePagerAdapter extends PagerAdapter {

        public ArrayList<Integer> imageIds;

        public ImagePagerAdapter(ArrayList<Integer> imageIds) {
            this.imageIds = imageIds;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, so removing it undoes the addView in
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(GuideActivity.this);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.FILL_PARENT));
            // Each page is a fresh view sized to fill the pager, with the image set as its
            // background.
            view.setBackgroundResource(imageIds.get(position));
            // Only the final page gets a click handler; with four images that is position 3.
            if (position == imageIds.size() - 1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                        // LoginActivity receives isFirst=true only when reached through the guide.
                        intent.putExtra("isFirst", true);
                        startActivity(intent);
                        // The guide finishes after starting login, so back from login does not
                        // reopen it.
                        finish();
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
