/*
 * Renders each fan from a shared list into a freshly inflated fans_item row. Each row shows the
 * avatar with a placeholder image, the nickname after a fixed prefix and the creation time text.
 * The fan's level chooses the badge drawable and label, or hides the level block. The list is the
 * caller's own and is read at each getCount and getView call.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.MyfansListBean;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

public class MyfansAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MyfansListBean.Fans> mMyfans = new ArrayList<>();

    /**
     * A null list makes the constructor return early, leaving context null and the empty default
     * list, so the adapter reports no rows.
     */
    public MyfansAdapter(Context context, ArrayList<MyfansListBean.Fans> myfans) {
        if (myfans == null) {
            return;
        }
        this.context = context;
        this.mMyfans = myfans;
    }

    @Override
    public int getCount() {
        return mMyfans.size();
    }

    @Override
    public Object getItem(int position) {
        return mMyfans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated each time and convertView is ignored. Every row therefore starts
        // from layout defaults, which matters because the level switch sets only some views.
        convertView = LayoutInflater.from( context ).inflate( R.layout.fans_item, null );
        ViewHolder viewHolder = new ViewHolder( convertView );
        convertView.setTag( viewHolder );
        MyfansListBean.Fans itembox = mMyfans.get( position );
        AngImageGlideUtils.loadImageWithPlaceholder(context, itembox.getAvatar(), viewHolder.mivHead, R.drawable.my_fans_portrait);
        viewHolder.mtvName.setText("昵称: " + itembox.getNickName());
        viewHolder.mtvTime.setText(itembox.getCreatedOn());
        int level = itembox.getLevel();
        // Levels 2, 1 and 0 show the level block with super, VIP and ordinary badges and labels;
        // -1 hides the block. Any other value leaves the row as inflated.
        switch (level){
            case 2:
                viewHolder.mllRightButton.setVisibility(View.VISIBLE);
                viewHolder.mtvLevel.setText("超级会员");
                viewHolder.mivLevel.setBackgroundResource(R.drawable.common_icon_supervip);
                break;
            case 1:
                viewHolder.mllRightButton.setVisibility(View.VISIBLE);
                viewHolder.mtvLevel.setText("VIP会员");
                viewHolder.mivLevel.setBackgroundResource(R.drawable.common_icon_vipmember);
                break;
            case 0:
                viewHolder.mllRightButton.setVisibility(View.VISIBLE);
                viewHolder.mivLevel.setBackgroundResource(R.drawable.common_icon_ordinaryvip);
                viewHolder.mtvLevel.setText("普通会员");
                break;
            case -1:
                viewHolder.mllRightButton.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * This holder is not static, so each holder also refers to its adapter; ButterKnife.bind fills
     * it through MyfansAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.iv_head)
        public ImageView mivHead;
        @BindView(R.id.tv_name)
        public TextView mtvName;
        @BindView(R.id.tv_time)
        public TextView mtvTime;
        @BindView(R.id.iv_level)
        public ImageView mivLevel;
        @BindView(R.id.tv_level)
        public TextView mtvLevel;
        @BindView(R.id.ll_right_button)
        public LinearLayout mllRightButton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
