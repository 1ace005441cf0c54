/*
 * Builds rows for a message-centre list of NewsCenterBean messages. getView inflates news_item and
 * binds a ViewHolder. It fills title, content, time and an unread badge, then picks an icon
 * background from the message type. Count and items read the shared list directly, and item ids
 * are positions.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.NewsCenterBean;

import java.util.ArrayList;

public class MesssageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewsCenterBean.Messages> mMessages = new ArrayList<NewsCenterBean.Messages>();

    /**
     * If messages is null, the default empty list remains and getCount yields 0.
     */
    public MesssageAdapter(Context context, ArrayList<NewsCenterBean.Messages> messages) {
        if (messages == null) {
            return;
        }
        this.context = context;
        this.mMessages = messages;
    }

    @Override
    public int getCount() {
        return this.mMessages.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mMessages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.news_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setTag(viewHolder);
        NewsCenterBean.Messages messages = this.mMessages.get(i);
        viewHolder.mtvTitle.setText(messages.getTitle());
        viewHolder.mtvSubTitle.setText(messages.getContent());
        viewHolder.mtvTime.setText(messages.getNoticedOn());
        // Appending an empty string turns the count into text before it reaches setText.
        viewHolder.munReadCount.setText(messages.getNoticeCount() + "");
        int i2 = 0;
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so the badge appears only for a
        // positive count. A count of 0 hides it.
        viewHolder.munReadCount.setVisibility(messages.getNoticeCount() > 0 ? 0 : 8);
        int type = messages.getType();
        // The nested checks map types 0, 1, 2 and 3 onto i2 with the same value. Any other type,
        // for example 5, returns here before any background is assigned to the icon.
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    i2 = 3;
                    if (type != 3) {
                        return inflate;
                    }
                } else {
                    i2 = 2;
                }
            } else {
                i2 = 1;
            }
        }
        // i2 selects the icon drawable: 0 for balance, 1 for activity, 2 for announcement and 3
        // for refund message.
        if (i2 == 0) {
            viewHolder.mivIcon.setBackgroundResource(R.drawable.notice_icon_balance);
        } else if (i2 == 1) {
            viewHolder.mivIcon.setBackgroundResource(R.drawable.notice_icon_activity);
        } else if (i2 == 2) {
            viewHolder.mivIcon.setBackgroundResource(R.drawable.notice_icon_announcement);
        } else if (i2 == 3) {
            viewHolder.mivIcon.setBackgroundResource(R.drawable.notice_icon_refundmessage);
        }
        return inflate;
    }

    public class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView mtvTitle;
        @BindView(R.id.tv_sub_title)
        public TextView mtvSubTitle;
        @BindView(R.id.tv_time)
        public TextView mtvTime;
        @BindView(R.id.iv_icon)
        public ImageView mivIcon;
        @BindView(R.id.unReadCount)
        public Button munReadCount;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
