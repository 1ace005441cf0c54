/*
 * Renders each account as a row showing its number, with a check icon visible only for the entry
 * flagged as selected. It keeps the list it was given rather than a copy. SelectAccountActivity
 * edits that list and calls notifyDataSetChanged to redraw. A null list leaves the adapter with an
 * empty list of its own.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.WalletsIndexBean;

import java.util.ArrayList;

public class SelectAccountAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	
	/**
	 * Starts empty so that a null constructor argument still yields zero rows instead of a crash
	 * in getCount.
	 */
	private ArrayList<WalletsIndexBean.Data.DefaultAccount> mAccounts = new ArrayList<WalletsIndexBean.Data.DefaultAccount>();
	
	public SelectAccountAdapter(Context context,ArrayList<WalletsIndexBean.Data.DefaultAccount> accounts) {
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(accounts != null){
        	mAccounts = accounts;
        }
	}
	
	@Override
	public int getCount() {
		return mAccounts.size();
	}

	@Override
	public Object getItem(int position) {
		return mAccounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, matching how SelectAccountActivity indexes its own list on
		// click.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // Inflates and looks up the views only for fresh rows; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_select_account, null);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            holder.accountText = (TextView)convertView.findViewById(R.id.tv_account);
            holder.useIcon = (ImageView)convertView.findViewById(R.id.iv_use);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Null entries are skipped, so the row's views keep whatever they last showed.
        if (mAccounts.get(position) != null) {
			holder.accountText.setText(mAccounts.get(position).getAccountNo());
			// INVISIBLE, unlike GONE, keeps the icon's space in the layout when it is hidden.
			holder.useIcon.setVisibility(mAccounts.get(position).isSelect() ? View.VISIBLE:View.INVISIBLE);
		}		
		return convertView;
	}
	
	public final class ViewHolder {
		public RelativeLayout root;
        public TextView accountText;
        public ImageView useIcon;
    }

}
