/*
 * Confirmation screen shown after a commit: it sets the title, hides the title bar's back arrow
 * and offers one link that opens UiLogicActivity on the person-center tab. Back-key presses are
 * consumed in onKeyDown, so that link is the way off the screen.
 */
package com.solverex.perk.activity.main.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;

/**
 * 提交成功
 */
public class CommitSuccessActivity extends BaseCommonTitleActivity implements
		View.OnClickListener {
	private TextView mBackHomeTv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_success);
		initView();
	}
	
	private void initView() {
		setCommonTitleText(R.string.commit_success);
		setBackImageViewVisible(false);
		
		mBackHomeTv = (TextView)findViewById(R.id.tv_back_home);
		mBackHomeTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.tv_back_home:
			Intent intent = new Intent(mContext, UiLogicActivity.class);
			// The extra holds the layout id of the person-center tab, not a tab index, under the
			// key select_main_tab.
			intent.putExtra("select_main_tab", R.id.tab_person_center);
			mContext.startActivity(intent);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the back key is swallowed on this screen
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		// Every other key, and back-key events that are not ACTION_DOWN, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
}
