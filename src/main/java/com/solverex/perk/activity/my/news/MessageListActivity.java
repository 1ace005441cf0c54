/*
 * Shows a paged, pull-to-refresh list of messages of one type, chosen by the int extra that
 * startNewsList passes and defaulting to 0. onCreate reads the type, sets up the title and list in
 * initView, then fetches page 1. onRefresh empties the list and resets the page index before
 * fetching again, while onLoadMore advances mPageIndex and fetches the next page. Each successful
 * response appends to mMessages, the same list the adapter reads, so the activity and adapter
 * share one list. mRefresh and mLoadMore record which gesture started a request so the callback
 * can stop the matching list animation, and a failed load-more steps the page index back.
 */
package com.solverex.perk.activity.my.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MessageListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MessageListActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener {

    /**
     * Extra key written by startNewsList and read in onCreate; both must use this same key for the
     * type to arrive.
     */
    private static final String NEWS_TYPE = "NEWS_TYPE";

    private XListView mMessagesLv;
    private TextView mEmptyTv;

    private MessageListAdapter mMessageAdapter;

    /**
     * Fixed for the life of the activity: it is sent with every request as messageType and passed
     * to the adapter, which picks the row layout from it.
     */
    private int mType; // 0是用户退款 1是零售收益 2是批发收益 3是系统通知 4是提现进度 5是重要公告

    private boolean mRefresh = false;
    private boolean mLoadMore = false;

    /**
     * Sent as pageSize and also used as the threshold: a response with at least this many items
     * keeps load-more enabled, and a shorter one turns it off.
     */
    private int PAGE_SIZE = 15;
    /**
     * One-based page number that resetGetData puts back to 1; after two successful load-mores it
     * is 3.
     */
    private int mPageIndex = 1;

    /**
     * The adapter is given this same instance in initView, so rows change by mutating this list
     * and calling notifyDataSetChanged; it must not be reassigned.
     */
    private ArrayList<MessageListBean.Message> mMessages = new ArrayList<>();

    /**
     * Any int is passed through unchanged; initView sets a title only for 0 through 5.
     */
    public static void startNewsList(Context context, int type) {
        Intent i = new Intent(context, MessageListActivity.class);
        i.putExtra(NEWS_TYPE, type);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_list);
        // A missing extra falls back to type 0.
        mType = getIntent().getIntExtra(NEWS_TYPE, 0);
        // initView must run before getMessages, because both callbacks use mMessagesLv, mEmptyTv
        // and mMessageAdapter.
        initView();
        showProgressDialog();
        getMessages();
    }

    private void getMessages() {
        // All three parameters are turned into strings when the request is built, so onLoadMore
        // has to increment mPageIndex before calling this.
        ApiClient.enqueue(ApiClient.buildRequest("home/messageList",
                "messageType", mType + "",
                "pageIndex", mPageIndex + "",
                "pageSize", PAGE_SIZE + ""),
                new network.ResponseCallback<MessageListBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                        if (mRefresh) {
                            mRefresh = false;
                            mMessagesLv.stopRefresh();
                        }

                        if (mLoadMore) {
                            mLoadMore = false;
                            // Undoes the increment from onLoadMore so the next pull asks for the
                            // same page again: page 2 fails, the index goes back to 1, and the
                            // next load-more requests 2.
                            mPageIndex--;
                            mMessagesLv.stopLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(MessageListBean result, int statusCode, Object object, Headers headers) {
                        dismissProgressDialog();
                        if (result.isStatusSuccess()) { // 请求成功
                            // A null or empty page adds nothing and leaves the rows already loaded
                            // in place.
                            if (result.getData().getMessages() != null && result.getData().getMessages().size() > 0) {
                                mMessages.addAll(result.getData().getMessages());
                            }

                            // With PAGE_SIZE 15, a page of 15 keeps load-more on and a page of 9
                            // turns it off; a null list also turns it off.
                            if (result.getData().getMessages() != null && result.getData().getMessages().size() >= PAGE_SIZE) {
                                mMessagesLv.setPullLoadEnable(true);
                            } else {
                                mMessagesLv.setPullLoadEnable(false);
                            }

                            // Tests the accumulated list, not just this page, so an empty later
                            // page still leaves earlier rows showing.
                            if (mMessages.size() > 0) {
                                mMessagesLv.setVisibility(View.VISIBLE);
                                mEmptyTv.setVisibility(View.GONE);
                                mMessageAdapter.notifyDataSetChanged();
                            } else {
                                mMessagesLv.setVisibility(View.GONE);
                                mEmptyTv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // In this case the list, the page index and the load-more setting are
                            // left as they were.
                            showToast(result.getMsg());
                        }

                        // The refresh and load-more flags are cleared here and in the failure
                        // path.
                        if (mRefresh) {
                            mRefresh = false;
                            mMessagesLv.stopRefresh();
                        }

                        if (mLoadMore) {
                            mLoadMore = false;
                            mMessagesLv.stopLoadMore();
                        }
                    }
                });

    }

    private void initView() {
        // A type outside 0 to 5 matches no case, and no title is set here.
        switch (mType) {
            case 0:
                setCommonTitleText("用户退款");
                break;
            case 1:
                setCommonTitleText("零售收益");
                break;
            case 2:
                setCommonTitleText("批发收益");
                break;
            case 3:
                setCommonTitleText("系统通知");
                break;
            case 4:
                setCommonTitleText("提现进度");
                break;
            case 5:
                setCommonTitleText("重要公告");
                break;
        }

        mMessagesLv = (XListView) findViewById(R.id.xlv_messages);
        // Load-more starts enabled, and the first response turns it off if that page is short.
        mMessagesLv.setPullLoadEnable(true);
        mMessagesLv.setXListViewListener(this);

        mMessageAdapter = new MessageListAdapter(MessageListActivity.this, mMessages, mType);
        mMessageAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageListBean.Message message) {
                // Tapping a row with a blank detail URL does nothing, and the row is not marked as
                // read.
                if (!CommonUtils.isBlank(message.getDetailUrl())) {
                    HtmlActivity.startMessageDetail(MessageListActivity.this, message.getDetailUrl(),
                            mType != 5, message.getMessageId(), mType);
                    // Marks the message as read on this side so the unread icon hides right away;
                    // the list is redrawn only when the state actually changes.
                    if (!message.isRead()) {
                        message.setRead(true);
                        mMessageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mMessagesLv.setAdapter(mMessageAdapter);

        mEmptyTv = (TextView) findViewById(R.id.tv_empty);
    }

    /**
     * 重置下拉刷新、加载更多相关数据
     */
    private void resetGetData() {
        // Clears both flags; onRefresh sets mRefresh again after the request is started.
        mRefresh = false;
        mLoadMore = false;

        mPageIndex = 1;
        // Empties the shared list, so the adapter shows no rows until the new page arrives.
        mMessages.clear();
        mMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(View progress) {
        // The flag and the increment come before the fetch so the request carries the new index
        // and a failure can roll it back.
        mLoadMore = true;
        mPageIndex++;
        getMessages();
    }

    @Override
    public void onRefresh(View progress) {
        // Starts over from page 1 with an empty list; mRefresh is set last, and the callback reads
        // it to stop the refresh animation.
        resetGetData();
        getMessages();
        mRefresh = true;
    }
}
