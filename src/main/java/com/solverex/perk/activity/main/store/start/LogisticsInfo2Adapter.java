/*
 * Shows logistics tracking entries as a vertical timeline, with each row holding an entry's info
 * text and time beside a line segment. The segment's margins depend on the row's position. The
 * first row's line starts 42dp below its top, the last row's line ends 42dp above its bottom, and
 * middle rows run the full height, so the line joins the entries without passing the ends. Entries
 * arrive through setData.
 */
package com.solverex.perk.activity.main.store.start;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.ExpressBean;
import com.solverex.perk.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 物流信息页面底部adapter
 */

public class LogisticsInfo2Adapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until setData supplies entries.
     */
    private ArrayList<ExpressBean.Express> mList = new ArrayList<>();
    /**
     * Reassigned on each bind, so it only refers to the holder of the row bound last.
     */
    public TimelineViewHolder viewHolder;

    public LogisticsInfo2Adapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated and their views looked up once, while recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.logistics_info_bottom_item_layout, null);
            viewHolder = new TimelineViewHolder();
            viewHolder.siteText = (TextView) convertView.findViewById(R.id.tv_site);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.topLine = convertView.findViewById(R.id.view_top_line);
            viewHolder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.ll_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TimelineViewHolder) convertView.getTag();
        }
        final ExpressBean.Express express = mList.get(position);
        // 设置顶部线显示
        viewHolder.topLine.setVisibility(View.VISIBLE);
        // New LayoutParams are set in every branch so a recycled row never keeps the margins of
        // its previous position. A single entry matches only this first branch and gets just the
        // top margin.
        if (position == 0) {
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(viewHolder.topLine.getLayoutParams());
            // The 5dp left margin is the same in all three branches; the dp values are converted
            // to pixels for this screen.
            lps.setMargins(ScreenUtils.dpToPx(mContext, 5), ScreenUtils.dpToPx(mContext, 42), 0, 0);
            viewHolder.topLine.setLayoutParams(lps);
        } else if (position == mList.size() - 1) {
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(viewHolder.topLine.getLayoutParams());
            lps.setMargins(ScreenUtils.dpToPx(mContext, 5), 0, 0, ScreenUtils.dpToPx(mContext, 42));
            viewHolder.topLine.setLayoutParams(lps);
        } else {
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(viewHolder.topLine.getLayoutParams());
            lps.setMargins(ScreenUtils.dpToPx(mContext, 5), 0, 0, 0);
            viewHolder.topLine.setLayoutParams(lps);
        }
        viewHolder.siteText.setText(express.getExpressInfo());
        viewHolder.timeText.setText(express.getExpressTime());
        return convertView;
    }


    /**
     * A null or empty list is ignored and the current entries stay. Any other list is adopted by
     * reference, and the old list is cleared first when it is a different object. The list view is
     * not notified here.
     */
    public void setData(ArrayList<ExpressBean.Express> list) {
        if (list != null && list.size() > 0) {
            if (mList != list) {
                mList.clear();
            }
            mList = list;
        }
    }

    public class TimelineViewHolder {
        public TextView siteText;
        public TextView timeText;
        public View topLine;
        public RelativeLayout lineLayout;
    }

}
