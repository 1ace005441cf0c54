/*
 * Lets the user search the brand list passed in from MoreBrandActivity by name or by pinyin
 * prefix, and open a matching brand. onCreate reads the parcelled data; initView then wires the
 * keyboard's search action and row clicks. initData builds a sorted copy, which stays hidden until
 * the first search. Each search, from the search text or the keyboard key, filters that copy into
 * a new list, switches between the list and the no-result text, and hands the result to the
 * adapter.
 */
package com.solverex.perk.activity.home.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.HomeClassActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.task.bean.MoreBean;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreBrandSearchActivity extends BaseCommonTitleActivity {
	@BindView(R.id.iv_close)
	public ImageView mivClose;
	@BindView(R.id.ClearEditText)
	public EditText mClearEditText;
	@BindView(R.id.ll_search)
	public LinearLayout llSearch;
	@BindView(R.id.tv_search)
	public TextView mtvSearch;
	@BindView(R.id.cv_top)
	public ConstraintLayout cvTop;
	@BindView(R.id.country_lvcountry)
	public ListView sortListView;
	@BindView(R.id.tv_none)
	public TextView mtvNone;

	private SortAdapter adapter;
	/**
	 * 按首字母排序的比较器
	 */
	private PinyinComparator pinyinComparator;

	/**
	 * Sorted copy built once in initData; every search filters this list, never an earlier result.
	 */
	private List<MoreBean.Items> sourceDateList = new ArrayList<>();
	/**
	 * Stays empty when the activity starts without extras, and every search then finds nothing.
	 */
	private List<MoreBean.Items> items = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_search_activity);
		ButterKnife.bind(this);
		if (getIntent().getExtras() != null) {
			// The key must match the one MoreBrandActivity uses when it puts the parcel.
			MoreBean.Data data = getIntent().getParcelableExtra("SOURCE_DATE");
			items = data.getBrands();
		}

		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Both views are bound through the generated ViewBinding, which forwards debounced clicks
	 * here.
	 */
	@OnClick({R.id.iv_close, R.id.tv_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_search:
				filterData(mClearEditText.getText().toString().trim());
				break;
		}
	}

	private void initView() {
		pinyinComparator = new PinyinComparator();

		mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					filterData(mClearEditText.getText().toString().trim());
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs after the search.
				return false;
			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MoreBean.Items items = (MoreBean.Items)adapter.getItem(position);
				Intent intent = new Intent(mContext, HomeClassActivity.class);
				intent.putExtra("CATEGORY_ID", items.getBrandId());
				intent.putExtra("CATEGORY_NAME", items.getName());
				intent.putExtra("FROM_TYPE",1);
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr){
		List<MoreBean.Items> filterDateList = new ArrayList<>();

		// A query that is blank after trimming only shows a hint, and the previous result stays
		// visible.
		if(TextUtils.isEmpty(filterStr)){
			showToast(R.string.search_text_tips);
			return;
		}else{
			filterDateList.clear();
			for(MoreBean.Items sortModel : sourceDateList){
				String name = sortModel.getName();
				// Same rule as the main list: a case-insensitive substring of the name, or a
				// prefix of the name's pinyin.
				if(name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || PinyinUtils.toPinyin(name).toUpperCase().startsWith(filterStr.toUpperCase())){
					filterDateList.add(sortModel);
				}
			}
		}

		//根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Exactly one of the list and the no-result text is visible after each search.
		if(filterDateList.size() > 0) {
			sortListView.setVisibility(View.VISIBLE);
			mtvNone.setVisibility(View.GONE);
		}else{
			sortListView.setVisibility(View.GONE);
			mtvNone.setVisibility(View.VISIBLE);
		}
		hideSoftInput();
		adapter.updateListView(filterDateList);
	}

	private void initData() {
		List<MoreBean.Items> SourceDateList = filledData(items);
		this.sourceDateList = SourceDateList;
		// 根据a-z进行排序源数据
		Collections.sort(sourceDateList, pinyinComparator);
		// fromType 1 hides the letter headers, so results appear as a flat list with dividers.
		adapter = new SortAdapter(this, sourceDateList,1);
		sortListView.setAdapter(adapter);
		// INVISIBLE keeps the list's space in the layout while nothing has been searched yet.
		sortListView.setVisibility(View.INVISIBLE);
		dismissProgressDialog();
		// The soft keyboard is raised 1000 ms after setup instead of at once.
		DelayedTaskExecutor.getInstance().withDelay(1000).execute(new Runnable() {
			@Override
			public void run() {
				showSoftInput();
			}
		});
	}

	/**
	 * 为ListView填充数据
	 */
	private List<MoreBean.Items> filledData(List<MoreBean.Items> data) {
		List<MoreBean.Items> mSortList = new ArrayList<>();

		for (int i = 0; i < data.size(); i++) {
			MoreBean.Items item = new MoreBean.Items();
			item.setBrandId(data.get(i).getBrandId());
			item.setName(data.get(i).getName());
			item.setLogo(data.get(i).getLogo());
			// 汉字转换成拼音
			String pinyin = PinyinUtils.toPinyin(data.get(i).getName());
			// The group letter comes from the first character of the pinyin, uppercased; a first
			// character outside A–Z puts the item in "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				item.setSortLetters(sortString.toUpperCase());
			} else {
				item.setSortLetters("#");
			}

			mSortList.add(item);
		}
		return mSortList;
	}

}
