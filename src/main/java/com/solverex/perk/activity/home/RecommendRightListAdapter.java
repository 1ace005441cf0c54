/*
 * Adapter for the ranking list: each row shows a ranking title and a three-column grid of its
 * images served by a fresh RecommendNestedListAdapter. The row container and the nested images
 * both end in listener.onPopularDetail, the nested ones through this class's own onProductDetail.
 * The items list is the activity's instance, which it fills before calling notifyDataSetChanged.
 */
package com.solverex.perk.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.PopularListBean;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class RecommendRightListAdapter extends RecyclerView.Adapter implements RecommendNestedListAdapter.OnBuyListener {
  public Context context;
  public OnBuyListener listener;
  public int columns;
  public int viewType;
  public int itemWidth;
  /**
   * Replaced in the constructor by the caller's list, so the activity and this adapter share one
   * ArrayList.
   */
  public ArrayList<PopularListBean.Items> items = new ArrayList<>();

  public RecommendRightListAdapter(Context context,ArrayList<PopularListBean.Items> items) {
    this.context = context;
    this.columns = columns;
    this.items = items;
  }

  public void setOnBuyListener(OnBuyListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position returns the same type, whatever viewType holds, so all rows use one holder
    // layout.
    return viewType;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final PopularListBean.Items item = items.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;
    // Three columns after 80 dp of margins; for example a 1080 px screen where 80 dp is 240 px
    // gives (1080 - 240) / 3 = 280 px per thumbnail.
    itemWidth = (ScreenUtils.screenWidth -  ScreenUtils.dpToPx(context, 80.0F)) / 3;
    // A new nested adapter is built on every bind, so a recycled holder always shows the current
    // position's images.
    RecommendNestedListAdapter adapter = new RecommendNestedListAdapter(context, items.get(position),itemWidth);
    adapter.setOnBuyListener(this);
    viewHolder.mtv_title.setText(item.getTitle());
    viewHolder.mXRV.setAdapter(adapter);
    viewHolder.mXRV.setPullRefreshEnabled(false);
    viewHolder.mXRV.setLoadingMoreEnabled(false);
    // Three grid columns, matching the divisor used for itemWidth.
    viewHolder.mXRV.setLayoutManager(new GridLayoutManager(context, 3));
    // Holders are recycled, so the divider is added only once; adding it on each bind would stack
    // spacing.
    if (viewHolder.mXRV.getItemDecorationCount() == 0) viewHolder.mXRV.addItemDecoration(new RecycleViewDivider(context, 1, ScreenUtils.dpToPx(context, 10.0F), context.getResources().getColor(R.color.white)));
    viewHolder.mcv_product.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The whole row opens the ranking by its title and rankingId.
        listener.onPopularDetail(item.getTitle(), item.getRankingId());
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.item_recommend_right_list, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    public TextView mtv_title;
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    @BindView(R.id.cv_product)
    public ConstraintLayout mcv_product;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnBuyListener {
    void onPopularDetail(String title, String id);
  }

  /**
   * Nested image taps are forwarded as ranking taps, so they open the same screen as tapping the
   * row.
   */
  @Override
  public void onProductDetail(String title, String id) {
    listener.onPopularDetail(title,id);
  }
}
