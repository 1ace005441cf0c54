package com.solverex.perk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup menu of buttons in a column: button i carries the id ids[i] and the text labels[i], and
 * its clicks go to the given listener, which tells them apart by View.getId(). An optional title
 * and message are shown above the buttons.
 */
public class PopupButtonWindow extends PopupWindow {

    public PopupButtonWindow(Context context, CharSequence title, CharSequence message, int[] ids,
                             String[] labels, View.OnClickListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addText(content, title);
        addText(content, message);
        for (int i = 0; i < ids.length; i++) {
            Button button = new Button(context);
            button.setId(ids[i]);
            button.setText(labels[i]);
            button.setOnClickListener(listener);
            content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static void addText(LinearLayout content, CharSequence text) {
        if (text == null) {
            return;
        }
        TextView view = new TextView(content.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
