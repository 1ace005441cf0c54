/*
 * Shows an ordered map of text pairs as list rows. The constructor snapshots the map's keys into
 * mKeys. getView then takes the key at a position and looks up its value in the map. Row order
 * therefore follows the LinkedHashMap's iteration order.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class MesssageDetailsAdapter extends BaseAdapter {
    private Context context;
    private LinkedHashMap<String, String> mMessageDesc;
    private ArrayList<String> mKeys = new ArrayList<String>();

    public MesssageDetailsAdapter(Context context, LinkedHashMap<String, String> map) {
        // A null map leaves mKeys empty and mMessageDesc null, which gives a count of 0, so no row
        // lookup reaches the map.
        if (map == null) {
            return;
        }
        this.context = context;
        this.mMessageDesc = map;
        // Keys are copied once here, so entries added to the map afterwards do not become rows.
        this.mKeys.clear();
        Iterator<String> it = this.mMessageDesc.keySet().iterator();
        while (it.hasNext()) {
            this.mKeys.add(it.next());
        }
    }

    @Override
    public int getCount() {
        return this.mKeys.size();
    }

    @Override
    public Object getItem(int i) {
        // The item for a position is the key string, not its value.
        return this.mKeys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.news_details_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setTag(viewHolder);
        viewHolder.mtvTitle.setText(this.mKeys.get(i));
        // Each row shows its key in tv_title and the mapped value in tv_time. For example, with
        // entries {A=1, B=2}, row 1 shows B and 2.
        viewHolder.mtvTime.setText(this.mMessageDesc.get(this.mKeys.get(i)));
        return inflate;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView mtvTitle;
        @BindView(R.id.tv_time)
        public TextView mtvTime;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
