/*
 * Shows a list of plain text rows anchored to the bottom of the screen and reports the tapped
 * row's position to a listener. The constructor only stores the strings. onCreate builds one
 * inflated row per string and wires each row's click to its index. It then places the window at
 * the bottom and lets a tap outside or the back key cancel it.
 */
package com.solverex.perk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverex.perk.R;

public class ListDialog extends Dialog {

    private Context mContext;
    private String[] mListItems;

    private ListDialogItemClickListener mOnItemClick;

    public ListDialog(Context context, String[] list) {
        super(context, R.style.ListDialog);
        // The array must be non-null by onCreate, since its length drives the row loop; an empty
        // array gives an empty list.
        mListItems = list;
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.list_dialog_layout);
        LinearLayout parentLayout = (LinearLayout)findViewById(R.id.list_dialog_parent);
        final int len = mListItems.length;
        for (int i = 0; i < len; i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_dialog_item, parentLayout, false);
            parentLayout.addView(itemView);
            // Copied into a final local so each click handler keeps its own index; the third row
            // always reports 2.
            final int pos = i;
            TextView textView = (TextView)itemView.findViewById(R.id.list_dialog_item_text);
            textView.setText(mListItems[i]);
            textView.setId(i);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClick may be called after
                    // the dialog is shown; with none set, taps do nothing.
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onListDialogItemClick(pos);
                    }
                }
            });
        }

        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        p.x = 0;//设置x坐标
        p.y = -1000;//设置y坐标
        p.gravity = Gravity.BOTTOM;
        parentLayout.setMinimumWidth(10000);  //设置对话框最小宽度
        onWindowAttributesChanged(p);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setOnItemClick(ListDialogItemClickListener itemClickListener) {
        mOnItemClick = itemClickListener;
    }

    private ListDialogItemClickListener getOnItemClickListener() {
        return mOnItemClick;
    }

    public interface ListDialogItemClickListener {
        public void onListDialogItemClick(int position);
    }
}
