/*
 * RecyclerView adapter whose rows are inflated from tab_temp_item and held by a ButterKnife view
 * holder. Each row's id is its position, and binding touches a row only when its holder is a
 * TabViewHolder.
 */
package com.solverex.perk.activity.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solverex.perk.R;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter {

    public ArrayList<String> items = new ArrayList<>();
    public Context context;

    public TabAdapter(Context context) {
        this.context = context;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TabViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind attaches the holder's annotated fields and listeners to views
            // inside this row.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TabViewHolder) {
            final TabViewHolder holder = (TabViewHolder) viewHolder;


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_temp_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
