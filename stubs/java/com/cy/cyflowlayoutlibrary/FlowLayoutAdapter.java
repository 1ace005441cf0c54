// Stand-in for CyFlowLayoutLibrary's com.cy.cyflowlayoutlibrary.FlowLayoutAdapter (the library is
// not served by the registry). The app calls its members under their obfuscated names, kept here:
// d(position, item) gives the layout of an item, b(holder, position, item) binds it,
// g(position, item) is called when it is clicked, f() redraws the FlowLayoutScrollView showing it
// after the list changed; c_2 is the item holder, c_2.c(id, text) sets a TextView's text.
package com.cy.cyflowlayoutlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {

    private final List<T> list;
    private FlowLayoutScrollView view;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract int d(int position, T item);

    public abstract void b(c_2 holder, int position, T item);

    public abstract void g(int position, T item);

    public void f() {
        if (view != null) {
            fill(view.flowLayout());
        }
    }

    void attach(FlowLayoutScrollView view) {
        this.view = view;
        fill(view.flowLayout());
    }

    private void fill(ViewGroup parent) {
        parent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final T item = list.get(i);
            View itemView = LayoutInflater.from(parent.getContext()).inflate(d(position, item), parent, false);
            b(new c_2(itemView), position, item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    g(position, item);
                }
            });
            parent.addView(itemView);
        }
    }

    public static class c_2 {
        private final View itemView;

        c_2(View itemView) {
            this.itemView = itemView;
        }

        public void c(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
