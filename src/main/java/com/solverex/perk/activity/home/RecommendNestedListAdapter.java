/*
 * Adapter for the image grid inside one ranking row: it shows every image URL of a single
 * PopularListBean.Items as a square rounded thumbnail. RecommendRightListAdapter creates one per
 * bound row, passes the side length, and registers itself as the listener, so image taps flow back
 * to it.
 */
package com.solverex.perk.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.PopularListBean;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.bumptech.glide.Priority;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecommendNestedListAdapter extends RecyclerView.Adapter {
  public Context context;
  /**
   * The single ranking whose images this adapter lists; all cells share its title and id.
   */
  public PopularListBean.Items item;
  public OnBuyListener listener;
  public int itemWidth;
  /**
   * Side length in pixels applied to both width and height of every thumbnail.
   */
  public int itemSize;

  public RecommendNestedListAdapter(Context context, PopularListBean.Items items, int itemSize) {
    this.context = context;
    this.itemWidth = itemWidth;
    this.item = items;
    this.itemSize = itemSize;
  }

  public void setOnBuyListener(OnBuyListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // One cell per image URL, so a ranking with no images yields an empty grid.
    return item.getImages().size();
  }

  @Override
  public long getItemId(int position) {
    // Item ids are just positions.
    return position;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ViewHolder) {
      ViewHolder viewHolder = (ViewHolder) holder;
      String url = item.getImages().get(position);
      // Loads with only the top corners rounded at radius 8, showing the loading drawable until
      // the image arrives.
      AngImageGlideUtils.loadRoundedCornerImage(context, url, viewHolder.miv_main, R.drawable.general_pic_loading, 8,
              RoundedCornersTransformation.CornerType.TOP, Priority.NORMAL);
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.miv_main.getLayoutParams();
      // Setting both sides to itemSize makes each cell square whatever size the layout declares.
      layoutParams.width = itemSize;
      layoutParams.height = itemSize;
      viewHolder.miv_main.setLayoutParams(layoutParams);
      viewHolder.miv_main.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Every image reports the ranking's title and rankingId, not a per-image id; listener
          // must be set before any tap.
          listener.onProductDetail(item.getTitle(), item.getRankingId());
        }
      });
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.item_recommend_right_nested_list, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cv_product)
    public ConstraintLayout mcvProduct;
    @BindView(R.id.iv_main)
    public ImageView miv_main;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnBuyListener {
    void onProductDetail(String title, String id);
  }
}
