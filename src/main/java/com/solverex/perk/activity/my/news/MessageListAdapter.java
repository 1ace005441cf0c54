/*
 * Turns the message list into rows, reusing inflated views through ViewHolder tags. Each row shows
 * the status, the time and an unread marker. For types 3 and 5 a row shows only a title line; for
 * any other type it shows a title plus a nested key-value list, which MessageNestedListAdapter
 * builds from the message's desc map. A tap on a row's root layout is forwarded, with that row's
 * message, to the listener set through setOnItemClickListener.
 */
package com.solverex.perk.activity.my.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.MessageListBean;
import com.solverex.perk.widget.NestedListView;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter{
    private Context context;
    /**
     * This default empty list is used only when the constructor receives null; otherwise the
     * caller's list replaces it, so the caller's changes appear after notifyDataSetChanged.
     */
    private ArrayList<MessageListBean.Message> mMessages = new ArrayList<>();
    private int mType;

    private OnItemClickListener mOnItemClickListener;

    public MessageListAdapter(Context context, ArrayList<MessageListBean.Message> mMessages, int type){
        this.context = context;
        this.mType = type;
        if (mMessages != null) {
            this.mMessages = mMessages;
        }
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int i) {
        return mMessages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it does not stay with a message when the list is cleared or
        // refilled.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Views are inflated and looked up only once, when first created; a recycled view gets its
        // holder back from the tag.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_message_list, null);
            holder = new ViewHolder();
            holder.rootLayout = (RelativeLayout)view.findViewById(R.id.rl_root);
            holder.statusTv = (TextView)view.findViewById(R.id.tv_status);
            holder.timeTv = (TextView)view.findViewById(R.id.tv_time);
            holder.othersLayout = (LinearLayout)view.findViewById(R.id.ll_others);
            holder.titleTv = (TextView)view.findViewById(R.id.tv_title);
            holder.descList = (NestedListView)view.findViewById(R.id.nlv_desc);
            holder.notificationTitleTv = (TextView)view.findViewById(R.id.tv_notification_title);
            holder.hasReadIcon = (ImageView)view.findViewById(R.id.iv_has_read);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        final MessageListBean.Message message = mMessages.get(position);
        // A new listener is attached on each bind and captures this position's message, so a
        // recycled view never reports the message it showed before.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(message);
                }
            }
        });
        holder.statusTv.setText(message.getTargetStatus());
        holder.timeTv.setText(message.getCreatedOn());
        // The activity sets read to true on tap and calls notifyDataSetChanged, which rebinds here
        // and hides the marker.
        holder.hasReadIcon.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);

        // Both branches set the visibility of both title areas, so a recycled view that last
        // showed the other layout is reset.
        if (mType == 3 || mType == 5) {
            holder.othersLayout.setVisibility(View.GONE);
            holder.notificationTitleTv.setVisibility(View.VISIBLE);
            holder.notificationTitleTv.setText(message.getTitle());
        } else {
            holder.othersLayout.setVisibility(View.VISIBLE);
            holder.notificationTitleTv.setVisibility(View.GONE);
            // Replaces the fullwidth yen sign with the standard yen sign; getTitle must not be
            // null on this path.
            holder.titleTv.setText(message.getTitle().replace("￥", "¥"));
            if (message.getDesc() != null) {
                // A new nested adapter is built on every bind; the nested list is made
                // non-clickable and disabled, and a null desc hides it.
                MessageNestedListAdapter messageNestedListAdapter = new MessageNestedListAdapter(context, message.getDesc());
                holder.descList.setAdapter(messageNestedListAdapter);
                holder.descList.setVisibility(View.VISIBLE);
                holder.descList.setClickable(false);
                holder.descList.setPressed(false);
                holder.descList.setEnabled(false);
            } else {
                holder.descList.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Holds only one listener; while it is null, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MessageListBean.Message message);
    }

    public class ViewHolder {
        public RelativeLayout rootLayout; // 根布局
        public TextView statusTv; // 状态
        public TextView timeTv; // 时间

        public LinearLayout othersLayout; // 除了通知详情之外的布局
        public TextView titleTv; // 标题
        public NestedListView descList; // 子列表

        public TextView notificationTitleTv; // 通知详情标题

        public ImageView hasReadIcon; // 有无阅读
    }
}
