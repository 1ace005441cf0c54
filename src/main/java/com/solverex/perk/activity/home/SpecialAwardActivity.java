/*
 * Fetches the user's special award info from the server and shows it as a list of condition rows,
 * plus current and next-level award amounts and a link to the rules page. onCreate binds the
 * views, initView hands the items list to the adapter, and getList sends the request. On success,
 * the rows are replaced inside that same list and the adapter is notified, then initData fills the
 * amounts and the rule URL. The adapter keeps a reference to this list instance, so rows must
 * change by mutating it, never by reassigning items.
 */
package com.solverex.perk.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.SpecialAwardInfoBean;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SpecialAwardActivity extends BaseCommonTitleActivity {

    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.tips)
    public TextView tips;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    private SpecialAwardAdapter mAdapter;
    private ArrayList<SpecialAwardInfoBean.Items> items = new ArrayList<>();
    private String mRule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_layout);
        // Binding must come before initView, which dereferences mXRV; without it the setup would
        // throw a NullPointerException.
        ButterKnife.bind(this);
        initView();
        // The request is sent after initView so that mAdapter exists when the callback runs.
        getList();
        this.setCommonTitleText(R.string.special_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mXRV != null) {
            // The field is cleared after destroy so that a later call skips the block.
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                // mRule stays null until a successful response with at least one condition has
                // reached initData.
                HtmlActivity.startHtmlActivity(mContext, mRule);
                break;
        }
    }


    private void getList() {
        ApiClient.enqueue(ApiClient.newCall("api/v1/users/specialAwardInfo"),
                new ResponseCallback<SpecialAwardInfoBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // The dialog is dismissed on both the failure and success paths.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(SpecialAwardInfoBean bean, int page, Object dataObject, Headers headers) {
                        dismissProgressDialog();
                        if (bean.isStatusSuccess()) {
                            // A null or empty condition list skips the whole update, so the
                            // earlier rows, amounts and rule URL stay on screen unchanged.
                            if (bean.getData().getCheckUpCondition() != null && bean.getData().getCheckUpCondition().size() > 0) {
                                // Clearing and refilling the same list the adapter holds, then
                                // notifying it, keeps the adapter in step with the data.
                                items.clear();
                                items.addAll(bean.getData().getCheckUpCondition());
                                mAdapter.notifyDataSetChanged();
                                initData(bean.getData());
                            }
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void initData(SpecialAwardInfoBean.Data data) {
        mRule = data.getRuleUrl();
        price.setText(data.getCurrentAwardAmount());
        tips.setText(data.getNextLevelAwardAmount());
    }

    private void initView() {
        mAdapter = new SpecialAwardAdapter(mContext, items);
        mXRV.setAdapter(mAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        // Pull-to-refresh and load-more are both off, so the list changes only through getList.
        mXRV.setPullRefreshEnabled(false);
        mXRV.setLoadingMoreEnabled(false);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        // The spacing value is 10 dp converted to pixels for the current screen.
        mXRV.addItemDecoration(new RecycleViewDivider(mContext, 0, ScreenUtils.dpToPx(mContext, 10.0F), getResources().getColor(R.color.transparent)));
    }


}
