/*
 * Shows the vip tab layout and handles a tap on its upgrade entry. That tap opens UpVipActivity
 * with the url of the vip rules.
 */
package com.solverex.perk.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solverex.perk.R;

import app.ui.BackableFragment;

/**
 * The vip tab: a page of the bottom bar whose entry opens the vip card screen.
 */
public class TabVipFragment extends BackableFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_vip_fragment_layout, container, false);
        // The fragment itself is the click listener, so the tap arrives in onClick below.
        v.findViewById(R.id.tv_up_vip).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_up_vip) {
            // The rule url is the formal server address string followed by the vip rule path
            // string, passed as "RULE_URL".
            startActivity(new Intent(getActivity(), UpVipActivity.class).putExtra("RULE_URL",
                    getString(R.string.server_address_formal) + getString(R.string.vip_rule)));
        }
    }

    @Override
    public boolean isBackHidden() {
        return true;
    }
}
