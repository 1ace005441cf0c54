/*
 * Supplies rows for a list of NewsBean messages. Each getView call inflates news_item2, binds its
 * views through ViewHolder, and fills title, subtitle and notice time from the message at that
 * position. Count and item both read the shared message list directly, and an item's id equals its
 * position.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.NewsBean;

import java.util.ArrayList;

public class Messsage2Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewsBean.Messages> mMessages = new ArrayList<NewsBean.Messages>();
    private int type;

    /**
     * If messages is null, the constructor returns early and the initial empty list stays in
     * place, so getCount returns 0.
     */
    public Messsage2Adapter(Context context, ArrayList<NewsBean.Messages> messages, int type) {
        if (messages == null) {
            return;
        }
        this.context = context;
        this.type = type;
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
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.news_item2, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setTag(viewHolder);
        NewsBean.Messages messages = this.mMessages.get(i);
        viewHolder.mtvTitle.setText(messages.getTitle());
        viewHolder.mtvSubTitle.setText(messages.getSubTitle());
        viewHolder.mtvTime.setText(messages.getNoticedOn());
        // The separator is hidden only under the final row. For example, with three messages row 2
        // gets GONE while rows 0 and 1 stay VISIBLE.
        viewHolder.mviewLine.setVisibility(this.mMessages.size() - 1 == i ? View.GONE : View.VISIBLE);
        return inflate;
    }

    public class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView mtvTitle;
        @BindView(R.id.tv_sub_title)
        public TextView mtvSubTitle;
        @BindView(R.id.tv_time)
        public TextView mtvTime;
        @BindView(R.id.view_line)
        public View mviewLine;

        public ViewHolder(View itemView) {
            // Binding runs in the constructor, so the fields are ready as soon as the holder
            // exists.
            ButterKnife.bind(this, itemView);
        }
    }
}
