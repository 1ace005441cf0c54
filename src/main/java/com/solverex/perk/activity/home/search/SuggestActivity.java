/*
 * Sends a message typed by the user, together with the SEARCH_TEXT keyword received in the
 * launching intent, to api/v1/home/leaveAMessage. Clicking the suggest view checks the input,
 * queues the request and opens SuggestSucceedActivity when the response reports success.
 */
package com.solverex.perk.activity.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;

import okhttp3.Headers;

public class SuggestActivity extends BaseCommonTitleActivity{

    @BindView(R.id.et_search)
    public EditText metSearch;
    @BindView(R.id.tv_suggest)
    public TextView mtvSuggest;
    private String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggest_activity);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // keyword.
        searchText = getIntent().getStringExtra("SEARCH_TEXT");
        setCommonTitleText("留言");
    }

    private String mcontent;

    @OnClick(R.id.tv_suggest)
    public void onViewClicked() {
        mcontent = metSearch.getText().toString().trim();
        // Content is trimmed first, so whitespace-only input gets the toast and sends no request.
        if (TextUtils.isEmpty(mcontent)) {
            showToast("请输入留言内容~");
            return;
        }
        ApiClient.enqueue(ApiClient.newCallWithParams("api/v1/home/leaveAMessage", "content", mcontent, "keyword", searchText), new ResponseCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean responseBean, int code, Object extras, Headers headers) {
                // Only a success status moves on; a response without it leaves the user on this
                // screen.
                if (responseBean.isStatusSuccess()) {
                    startActivity(new Intent(mContext,SuggestSucceedActivity.class));
                }
            }
        });

    }
}
