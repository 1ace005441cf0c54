/*
 * Shows one message's description map as rows of "key:" and value, in the map's iteration order.
 * The constructor copies the keys into mKeys so that each position maps to a key, and getItem and
 * getView look up values through that list. Views are reused through a ViewHolder tag.
 */
package com.solverex.perk.activity.my.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solverex.perk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MessageNestedListAdapter extends BaseAdapter {
    private Context context;
    private LinkedHashMap<String, String> mMessageDesc;
    private ArrayList<String> mKeys = new ArrayList<>();

    public MessageNestedListAdapter(Context context, LinkedHashMap<String, String> messageDesc){
        // MessageListAdapter builds this adapter only when desc is not null.
        if (messageDesc == null) {
            return;
        }
        this.context = context;
        this.mMessageDesc = messageDesc;
        mKeys.clear();
        // LinkedHashMap iterates in insertion order, so {"amount":"10","state":"done"} gives row 0
        // "amount:" with "10" and row 1 "state:" with "done".
        for (String key : mMessageDesc.keySet()) {
            mKeys.add(key);
        }
    }

    @Override
    public int getCount() {
        // Equals mKeys.size() only as long as the map is not changed after construction.
        return mMessageDesc.size();
    }

    @Override
    public Object getItem(int i) {
        return mMessageDesc.get(mKeys.get(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_message_nested_list, null);
            holder = new ViewHolder();
            holder.keyTv = (TextView)view.findViewById(R.id.tv_key);
            holder.valueTv = (TextView)view.findViewById(R.id.tv_value);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // A colon is appended to each key; the value is looked up again by that same key.
        holder.keyTv.setText(mKeys.get(i) + ":");
        holder.valueTv.setText(mMessageDesc.get(mKeys.get(i)));

        return view;
    }

    public class ViewHolder {
        public TextView keyTv; // key值
        public TextView valueTv; // value值
    }
}
