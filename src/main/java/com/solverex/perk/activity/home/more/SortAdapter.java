/*
 * Adapts a list of brand items to ListView rows showing the name and logo. It implements
 * SectionIndexer, with a section being the char code of an item's sort letter. getView uses
 * getPositionForSection to put a letter header only on each group's first row when fromType is 0,
 * and shows a flat list otherwise. Headers appear once per group only if the list is already
 * sorted by group, as PinyinComparator does.
 */
package com.solverex.perk.activity.home.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.MoreBean;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference, not copied; updateListView swaps in another list.
     */
    private List<MoreBean.Items> list = null;
    private Context mContext;
    /**
     * 0 shows group headers; any other value hides them and shows a divider above every row except
     * the first.
     */
    private int fromType;

    public SortAdapter(Context mContext, List<MoreBean.Items> list, int fromType) {
        this.mContext = mContext;
        this.list = list;
        this.fromType = fromType;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<MoreBean.Items> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its index in the current list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        final MoreBean.Items mContent = list.get(position);
        // A recycled row already carries its ViewHolder as its tag, so views are looked up by id
        // only when a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.more_item, null);
            holder.titleView = view.findViewById(R.id.title);
            holder.brandImage = view.findViewById(R.id.iv_brand);
            holder.catalogView = view.findViewById(R.id.catalog);
            holder.dividerView = view.findViewById(R.id.nestItemLine);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);

        if(fromType == 0 ) {
            // 如果当前位置等于该分类首字母的Char的位置, 则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(mContent.getSortLetters());
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.catalogView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }else{
            holder.catalogView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        holder.titleView.setText(this.list.get(position).getName());
        AngImageGlideUtils.loadImage(mContext, list.get(position).getLogo(), holder.brandImage);

        return view;

    }

    public static final class ViewHolder {
        public TextView catalogView;
        public TextView titleView;
        public ImageView brandImage;
        public View dividerView;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns a char code: "A" gives 65, the value getPositionForSection compares against.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan over the whole list on each call; it returns -1 when no item is in that
        // section.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // For example, " apple" gives "A" and "9x" gives "#". A blank string makes substring
        // throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
