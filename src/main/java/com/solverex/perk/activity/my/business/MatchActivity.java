/*
 * Shows the products returned by api/v1/users/matchPrice and opens MatchPriceActivity for the
 * tapped one. onCreate binds the views and builds the adapter over the shared mProducts list.
 * onResume refetches each time the screen comes forward, so returning from a match shows fresh
 * data. The callback refills mProducts in place, notifies the adapter, which reads mProducts
 * directly, and toggles the empty hint and load-more. onDestroy tears down the recycler and nulls
 * mXRV, which the callback checks before touching any view.
 */
package com.solverex.perk.activity.my.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MatchPriceBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MatchActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    @BindView(R.id.tv_empty)
    public TextView mtvEmpty;      // 没有订单提示
    /**
     * Holds a reference to mProducts itself, so clearing and refilling that list is how new data
     * reaches the adapter.
     */
    private Adapter mBoutiqueAdapter;
    private ArrayList<MatchPriceBean.Products> mProducts = new ArrayList<>();
    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_recycler_layout);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, since initView dereferences mXRV.
        initView();
        type = getIntent().getIntExtra("TYPE", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling mXRV after destroy lets a network callback that arrives after the screen closes
        // see null and return early.
        if (null != mXRV) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the activity returns to
        // the foreground, for example after MatchPriceActivity finishes.
        getMatchList();
    }

    private void initView() {
        setCommonTitleText(R.string.match_title);
        mBoutiqueAdapter = new Adapter(mContext, mProducts);
        mXRV.setAdapter(mBoutiqueAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Pull-to-refresh is off, so the list is refreshed only by onResume.
        mXRV.setPullRefreshEnabled(false);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void getMatchList() {
        ApiClient.enqueue(ApiClient.createGetRequest("api/v1/users/matchPrice"), null, new ResponseCallback<MatchPriceBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MatchPriceBean response, int status, Object tag, Headers headers) {
                dismissProgressDialog();
                // The activity may have been destroyed while the request was in flight. onDestroy
                // nulls mXRV, so this guard stops updates to released views.
                if (null == mXRV) {
                    return;
                }
                if (response.isStatusSuccess()) {
                    mXRV.setVisibility(View.VISIBLE);
                    ArrayList<MatchPriceBean.Products> array = response.getData().getProducts();
                    // Null and empty product lists both take the else branch, which clears the
                    // list, shows the empty hint and disables load-more.
                    if (null != array && array.size() > 0) {
                        mProducts.clear();
                        mProducts.addAll(array);
                        mBoutiqueAdapter.notifyDataSetChanged();
                        mtvEmpty.setVisibility(View.GONE);
                        mXRV.setLoadingMoreEnabled(true);
                    } else {
                        mProducts.clear();
                        mBoutiqueAdapter.notifyDataSetChanged();
                        mtvEmpty.setVisibility(View.VISIBLE);
                        mXRV.setLoadingMoreEnabled(false);
                    }
                } else {
                    // A non-success status hides the whole list but leaves mProducts and the empty
                    // hint as they were.
                    mXRV.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Lists MatchPriceBean.Products rows with a single layout. Every position reports the same
     * view type, taken from the viewType field.
     */
    public class Adapter extends RecyclerView.Adapter {
        public ArrayList<MatchPriceBean.Products> products = new ArrayList<>();
        public int viewType;
        public Context context;

        public Adapter(Context context, ArrayList<MatchPriceBean.Products> products) {
            this.context = context;
            this.products = products;
        }

        @Override
        public int getItemCount() {
            // Counts mProducts of the enclosing activity, which is the same list instance handed
            // to the constructor.
            return mProducts.size();
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // onCreateViewHolder creates only this holder type, so the cast branch runs for every
            // row.
            if (viewHolder instanceof MatchActivity.Adapter.ViewHolder) {
                MatchActivity.Adapter.ViewHolder holder = (MatchActivity.Adapter.ViewHolder) viewHolder;
                // product is final so the click listener below captures this row's item instead of
                // looking it up by position later.
                final MatchPriceBean.Products product = mProducts.get(position);
                holder.mtvTitle.setText(product.getProductTitle());
                holder.mtvCount.setText(product.getProductCount());
                holder.mtvOrdrCount.setText(product.getOrderCount());
                AngImageGlideUtils.loadImage(context, product.getProductImages(), holder.mivMain);
                holder.mtvSku.setText(CommonUtils.getStringFormatted(R.string.order_sku, product.getSkuTitle()));
                // The bottom divider is hidden on the last row. With 3 products, position 2 gives
                // 3 == 2 + 1, so the divider becomes INVISIBLE, which keeps its space but draws
                // nothing.
                holder.mllBottom.setVisibility(mProducts.size() == (position + 1) ? View.INVISIBLE : View.VISIBLE);
                // A new listener is set on each bind because holders are recycled and must point
                // at the current row's product.
                holder.mcv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MatchPriceActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole product is passed as a Serializable under ITEM, which
                        // MatchPriceActivity.onCreate reads back.
                        bundle.putSerializable("ITEM", product);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so RecyclerView adds the row itself. The parent is still
            // passed so that the item's layout params are applied.
            View v = LayoutInflater.from(context).inflate(R.layout.match_item, parent, false);
            MatchActivity.Adapter.ViewHolder vh = new MatchActivity.Adapter.ViewHolder(v);
            return vh;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            public TextView mtvTitle;
            @BindView(R.id.tv_need_count)
            public TextView mtvCount;
            @BindView(R.id.tv_ordr_count)
            public TextView mtvOrdrCount;
            @BindView(R.id.tv_sku)
            public TextView mtvSku;
            @BindView(R.id.ll_bottom)
            public View mllBottom;
            @BindView(R.id.iv_main)
            public ImageView mivMain;
            @BindView(R.id.cv_item)
            public ConstraintLayout mcv_item;

            public ViewHolder(View view) {
                super(view);
                // Fills the annotated fields below from the row view by id.
                ButterKnife.bind(this, view);
            }
        }
    }
}
