/*
 * Lets the user type or pick a search keyword under one of three radio-button types and opens the
 * matching result screen. onCreate binds the views and sets up the keyboard search action and the
 * radio listener. It then requests recommended keywords from api/v1/home/recommendKeyword into
 * recommendList and builds that list's adapter, and finally schedules setCheck(1). When that check
 * changes the group's selection, the radio listener reloads the history stored in MMKV for the
 * checked type. The keyboard action, the search button, a history entry and a recommended entry
 * all set searchText and go through startSearchActivity, which chooses the result activity from
 * the checked radio button.
 */
package com.solverex.perk.activity.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.task.bean.SearchHistoryBean;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.cy.cyflowlayoutlibrary.FlowLayoutScrollView;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.LinkedList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SearchActivity extends BaseCommonTitleActivity {

    @BindView(R.id.et_search)
    public EditText metSearch;


    @BindView(R.id.rb_tye_recommend)
    public RadioButton mrbTyeRecommend;
    @BindView(R.id.rb_tye_taobao)
    public RadioButton mrbTyeTaobao;
    @BindView(R.id.rb_tye_jd)
    public RadioButton mrbTyeJd;

    @BindView(R.id.rg_search)
    public RadioGroup mrgSearch;

    @BindView(R.id.fl_history)
    public FlowLayoutScrollView mfl_history;
    @BindView(R.id.fl_find)
    public FlowLayoutScrollView mfl_find;
    /**
     * Stored history for the checked type in stored order; cleared and refilled on every
     * setSearchHistory call.
     */
    public LinkedList<String> list = new LinkedList<>();
    /**
     * Backs findAdapter; each successful keyword response appends to it and nothing here clears
     * it.
     */
    public LinkedList<String> recommendList = new LinkedList<>();
    /**
     * Reversed copy of list; this is the list the history flow layout shows.
     */
    public LinkedList<String> listTemp = new LinkedList<>();
    private FlowLayoutAdapter<String> flowLayoutAdapter;
    private FlowLayoutAdapter<String> findAdapter;
    /**
     * Set by every search entry point just before startSearchActivity; only the typed-text paths
     * trim it.
     */
    private String searchText;
    /**
     * Replaced with the parsed history only when the stored string is non-empty; on empty history
     * it keeps its earlier value.
     */
    public SearchHistoryBean bean = new SearchHistoryBean();
    @BindView(R.id.cv_search_history)
    public ConstraintLayout mcvSearchHistory;
    @BindView(R.id.cv_search_find)
    public ConstraintLayout mcvSearchFind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        ButterKnife.bind(this);
        initView();
        setListener();
        getRecommendKeyword();
        setRecommendKeyword();
        // setListener has already run, so checking the recommend button here can reach the radio
        // listener and load that type's history.
        DelayedTaskExecutor.getInstance().delay(50).execute(new Runnable() {
            @Override
            public void run() {
                setCheck(1);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the history panel matches what is stored under the checked
        // type's key at that moment.
        setSearchHistory();
    }

    private void initView() {
        metSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; returning false leaves the event
                // unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = metSearch.getText().toString().trim();
                    startSearchActivity();
                }
                return false;
            }
        });
    }

    private void getRecommendKeyword() {

        ApiClient.enqueue(ApiClient.newCall("api/v1/home/recommendKeyword"), new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable tr) {
                super.onFailure(call, tr);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean responseBean, int code, Object extras, Headers headers) {
                // Reads findAdapter, which setRecommendKeyword assigns right after onCreate queues
                // this request.
                if (responseBean.isStatusSuccess()) {
                    recommendList.addAll(responseBean.getData().getKeywords());
                    findAdapter.f();
                }
            }
        });
    }

    /**
     * 1 selects recommend and 2 selects taobao; any other value changes nothing. The listener sets
     * the same hint again when the check changes the selection.
     */
    private void setCheck(int type) {
        switch (type) {
            case 1:
                mrbTyeRecommend.setChecked(true);
                metSearch.setHint(getResources().getString(R.string.search_tips_1));
                break;
            case 2:
                mrbTyeTaobao.setChecked(true);
                metSearch.setHint(getResources().getString(R.string.search_tips_2));
                break;
        }
    }

    private void setListener() {
        mrgSearch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the hint and reloads history for the new type. The
                // recommended-keywords panel is shown only while recommend is checked, so the
                // taobao and JD cases hide it.
                switch (checkedId) {
                    case R.id.rb_tye_recommend://推荐
                        metSearch.setHint(getResources().getString(R.string.search_tips_1));
                        setSearchHistory();
                        mcvSearchFind.setVisibility(mrbTyeRecommend.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case R.id.rb_tye_taobao://淘宝
                        metSearch.setHint(getResources().getString(R.string.search_tips_2));
                        setSearchHistory();
                        mcvSearchFind.setVisibility(mrbTyeRecommend.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                    case R.id.rb_tye_jd://京东
                        metSearch.setHint(getResources().getString(R.string.search_tips_3));
                        setSearchHistory();
                        mcvSearchFind.setVisibility(mrbTyeRecommend.isChecked() ? View.VISIBLE : View.GONE);
                        break;
                }
            }
        });
    }

    private void setSearchHistory() {

        // Both lists are emptied before reading, so a type with no stored history shows none of
        // the previous type's entries.
        list.clear();
        listTemp.clear();
        if (flowLayoutAdapter != null)
            flowLayoutAdapter.f();
        String history;
        // Each type has its own MMKV key; when neither recommend nor taobao is checked the JD key
        // is used, the same rule the delete button follows.
        if (mrbTyeRecommend.isChecked())
            history = MMKV.defaultMMKV().decodeString("SEARCH_RECOMMEND_HISTORY", "");
        else if (mrbTyeTaobao.isChecked())
            history = MMKV.defaultMMKV().decodeString("SEARCH_TAOKE_HISTORY", "");
        else
            history = MMKV.defaultMMKV().decodeString("SEARCH_JD_HISTORY", "");

        // A missing key decodes to the default "", so no history and cleared history both hide the
        // panel.
        if (!TextUtils.isEmpty(history)) {
            mcvSearchHistory.setVisibility(View.VISIBLE);
            bean = new Gson().fromJson(history, SearchHistoryBean.class);
            list.addAll(bean.getList());
            listTemp.addAll(bean.getList());
            // Reversed so the last stored entry is listed first: stored ["a","b","c"] is shown as
            // c, b, a.
            Collections.reverse(listTemp);
        } else {
            mcvSearchHistory.setVisibility(View.GONE);
        }
        // Each call builds and sets a new adapter over listTemp; its g override sets searchText to
        // the given string and runs the search.
        flowLayoutAdapter = new FlowLayoutAdapter<String>(listTemp) {
            @Override
            public void b(FlowLayoutAdapter.c_2 holder, int position, String info) {
                holder.c(R.id.tv, info);
            }

            @Override
            public void g(int position, String info) {
                searchText = info;
                startSearchActivity();
            }

            @Override
            public int d(int position, String s) {
                return R.layout.item_tv;
            }
        };
        mfl_history.setAdapter(flowLayoutAdapter);
    }

    private void setRecommendKeyword() {

        // Wraps recommendList itself, so keywords the request callback appends go into the list
        // this adapter was given.
        findAdapter = new FlowLayoutAdapter<String>(recommendList) {
            @Override
            public void b(c_2 holder, int position, String info) {
                holder.c(R.id.tv, info);
            }

            @Override
            public void g(int position, String info) {
                searchText = info;
                startSearchActivity();
            }

            @Override
            public int d(int position, String s) {
                return R.layout.item_tv;
            }
        };
        mfl_find.setAdapter(findAdapter);
    }

    /**
     * An empty or null searchText only shows a toast. Recommend opens MySearchResultActivity with
     * SEARCH_TEXT alone; taobao opens TaokeSearchResultActivity with FROM_TYPE 1, and any other
     * state opens it with FROM_TYPE 2.
     */
    private void startSearchActivity() {
        Intent intent;
        if (TextUtils.isEmpty(searchText)) {
            showToast(R.string.search_text_tips);
            return;
        }
        if (mrbTyeRecommend.isChecked()) {
            intent = new Intent(mContext, MySearchResultActivity.class);
            intent.putExtra("SEARCH_TEXT", searchText);
            startActivity(intent);

        } else if (mrbTyeTaobao.isChecked()) {
            intent = new Intent(mContext, TaokeSearchResultActivity.class);
            intent.putExtra("SEARCH_TEXT", searchText);
            intent.putExtra("FROM_TYPE", 1);
            startActivity(intent);

        } else {
            intent = new Intent(mContext, TaokeSearchResultActivity.class);
            intent.putExtra("SEARCH_TEXT", searchText);
            intent.putExtra("FROM_TYPE", 2);
            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_search, R.id.tv_search_de})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_search:
                searchText = metSearch.getText().toString().trim();
                startSearchActivity();
                break;
            case R.id.tv_search_de:
                // Clearing writes "" to the checked type's key, which setSearchHistory then reads
                // as empty, hiding the history panel.
                if (mrbTyeRecommend.isChecked())
                    MMKV.defaultMMKV().encode("SEARCH_RECOMMEND_HISTORY", "");
                else if (mrbTyeTaobao.isChecked())
                    MMKV.defaultMMKV().encode("SEARCH_TAOKE_HISTORY", "");
                else
                    MMKV.defaultMMKV().encode("SEARCH_JD_HISTORY", "");
                setSearchHistory();
                break;
        }
    }

}
