/*
 * Shows a titled screen with a search button and a sliding navigation of categories for the kind
 * chosen by the TYPE extra. onCreate sets the title and search action from that type.
 * getCategorylist then requests api/v5/home/spreadCategory with the type as a string parameter. A
 * non-empty reply is cached as JSON under HOME_CATEGORYIDS_2 and passed to initTopCategory, which
 * replaces R.id.fragment with a navigation from getExploreViewPagerFragment, one
 * TabSlideNavigationBannerFragment page per category.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.search.ThreeBannerSearchResultActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.HomeBannerBean;
import com.solverex.perk.util.RequestUtils;
import com.lorvono.slidenavigation.SlidingShowOrientationEnum;
import com.lorvono.slidenavigation.b_2;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

import network.ResponseCallback;

public class TabHomeThreeBannerActivity extends BaseCommonTitleActivity {

    /**
     * Categories currently shown. initTopCategory clears and refills the whole list each time.
     */
    private ArrayList<HomeBannerBean.Categories> mCategories = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home_three_banner);
        final int type = getIntent().getIntExtra("TYPE", 0);
        // TYPE 0 and 1 pick their own titles. Any other value, including 2, a negative number or a
        // missing extra read as 0 but overwritten elsewhere, gets the home_super title.
        if (type == 0) {
            setCommonTitleText(R.string.home_tianmao);
        } else if (type == 1) {
            setCommonTitleText(R.string.home_jd);
        } else {
            setCommonTitleText(R.string.home_super);
        }
        setOperateImageView(R.drawable.home_rebate_icon_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ThreeBannerSearchResultActivity.class);
                // The search screen receives the same type under FROM_TYPE.
                intent.putExtra("FROM_TYPE", type);
                startActivity(intent);
            }
        });
        getCategorylist(type);
    }

    /**
     * 按类型加载分类
     */
    private void getCategorylist(final int type) {
        ApiClient.enqueue(ApiClient.buildCall("api/v5/home/spreadCategory","type",type+""), new ResponseCallback<HomeBannerBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(HomeBannerBean bannerBean, int code, Object msg, Headers headers) {
                dismissProgressDialog();
                ArrayList<HomeBannerBean.Categories> aleadyCategories2 = bannerBean.getData().getCategories();
                // A null or empty list leaves both the cache and the page unchanged.
                if (aleadyCategories2 != null && aleadyCategories2.size() > 0) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    String newCategories = RequestUtils.toJson2(bannerBean);
                    mmkv.encode("HOME_CATEGORYIDS_2", newCategories);
                    initTopCategory(aleadyCategories2);
                }
            }
        });
    }

    /**
     * 导航条
     */
    private b_2 getExploreViewPagerFragment(ArrayList<HomeBannerBean.Categories> topCats) {

        ArrayList<Class<?>> pagers = new ArrayList<>();
        // Titles come from each category's getName, in list order, each paired with one banner
        // page class. Two categories give two titles and two page entries, and the count passed on
        // is pagers.size().
        String[] titles = new String[topCats.size()];
        if (topCats.size() > 0)
            for (int i = 0; i < topCats.size(); i++) {
                pagers.add(TabSlideNavigationBannerFragment.class);
                titles[i] = topCats.get(i).getName();
            }

        return b_2.i().h(titles, pagers).p(pagers.size()).n(15).k(SlidingShowOrientationEnum.TOP).j(20, 30, 20, 30).o(false).l(R.drawable.store_title_image_mr, R.drawable.menu_press_yellow).m(R.drawable.main_top_title_selector);
    }

    /**
     * 显示一级导航
     */
    private void initTopCategory(ArrayList<HomeBannerBean.Categories> topCats) {
        // The list is cleared before adding, so the navigation holds exactly the new categories
        // when R.id.fragment is replaced.
        mCategories.clear();
        mCategories.addAll(topCats);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, getExploreViewPagerFragment(mCategories)).commit();
    }
}
