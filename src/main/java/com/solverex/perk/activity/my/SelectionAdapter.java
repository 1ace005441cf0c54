/*
 * Turns a list of selection notices into list rows showing a title, a subtitle and a banner image
 * loaded through AngImageGlideUtils. The constructor keeps the caller's list by reference, so
 * changes the caller makes appear after notifyDataSetChanged. getView inflates a fresh row, binds
 * a ViewHolder to it with ButterKnife and fills it from the item at that position.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.SelectionBean;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

public class SelectionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectionBean.Messages> mMessages = new ArrayList<>();

    /**
     * A null list leaves both fields at their defaults, an empty private list and a null context,
     * so getCount returns 0 and no rows are built.
     */
    public SelectionAdapter(Context context, ArrayList<SelectionBean.Messages> items) {
        if (items == null) {
            return;
        }
        this.context = context;
        mMessages = items;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new item view is inflated on every call; the passed view is not reused
        View itemView = LayoutInflater.from(context).inflate(R.layout.selection_item, null);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setTag(holder);

        SelectionBean.Messages notices = mMessages.get(position);
        holder.mtvTitle.setText(notices.getTitle());
        holder.mtvSubTitle.setText(notices.getSubTitle());
        AngImageGlideUtils.loadImage(context, notices.getBanner(), holder.mivMain);

        return itemView;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_title)
        public TextView mtvTitle;
        @BindView(R.id.iv_main)
        public ImageView mivMain;
        @BindView(R.id.tv_sub_title)
        public TextView mtvSubTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
