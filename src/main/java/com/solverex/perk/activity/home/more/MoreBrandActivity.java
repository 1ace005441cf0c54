/*
 * Shows every brand fetched from the server as a list that is grouped and ordered by the first
 * pinyin letter of each name, with a letter side bar that jumps to a group. onCreate runs initView
 * before getList starts the request, so the list view already exists when the success callback
 * builds the adapter in initData. A successful response is kept in data, and the search icon
 * passes it to MoreBrandSearchActivity as a parcel. Tapping a row opens HomeClassActivity for that
 * brand.
 */
package com.solverex.perk.activity.home.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.HomeClassActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MoreBean;
import com.solverex.perk.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MoreBrandActivity extends BaseCommonTitleActivity {
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	/** 按首字母排序的比较器 */
	private PinyinComparator pinyinComparator;

	/**
	 * Sorted copies of the brands that back the adapter; initData replaces this list on each
	 * successful load.
	 */
	private List<MoreBean.Items> sourceDateList = new ArrayList<>();
	/**
	 * Raw brands from the last response that held at least one brand; filledData reads from it.
	 */
	private List<MoreBean.Items> items = new ArrayList<>();
	/**
	 * Payload of the last successful response with at least one brand; it is passed whole to the
	 * search screen.
	 */
	private MoreBean.Data data;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity);
		ButterKnife.bind(this);
		initView();
		getList();
		setCommonTitleText(R.string.more);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView() {
		pinyinComparator = new PinyinComparator();
		sideBar = findViewById(R.id.sidrbar);
		dialog = findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		setOperateImageView(R.drawable.home_morebrands_icon_search, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until a load succeeds there is nothing to search, so the tap is ignored.
				if(data == null) {
					return;
				}
				Intent intent = new Intent(mContext, MoreBrandSearchActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("SOURCE_DATE", data);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// The side bar can be touched before the response arrives, when no adapter exists
				// yet.
				if(adapter == null){
					return;
				}
				// The letter's char code is the section: touching "B" passes 66, and the adapter
				// returns the first row whose sort letter starts with B. It returns -1 when no
				// brand is in that group, and the list then stays where it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if(position != -1){
					sortListView.setSelection(position);
				}
			}
		});
		sortListView = findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions index the adapter's sorted copy, not the raw response order.
				MoreBean.Items items = (MoreBean.Items)adapter.getItem(position);
				Intent intent = new Intent(mContext, HomeClassActivity.class);
				intent.putExtra("CATEGORY_ID", items.getBrandId());
				intent.putExtra("CATEGORY_NAME", items.getName());
				intent.putExtra("FROM_TYPE",1);
				mContext.startActivity(intent);
			}
		});
	}

	private void getList() {
		showProgressDialog();
		String url = ApiClient.buildUrl("api/v1/home/brands");
		ApiClient.request(url, new ResponseCallback<MoreBean>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				super.onFailure(call, t);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(MoreBean data, int statusCode, Object tag, Headers headers) {
				dismissProgressDialog();
				// A failed status only shows the server's message. An empty brand list is ignored,
				// which leaves any earlier list on screen.
				if (data.isStatusSuccess()) {
					if(data.getData().getBrands().size() > 0){
						MoreBrandActivity.this.data = data.getData();
						items.clear();
						items.addAll(data.getData().getBrands());
						initData(items);
					}
				} else {
					showToast(data.getMsg());
				}
			}
		});
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr){
		List<MoreBean.Items> filterDateList = new ArrayList<>();

		// An empty filter shows the full source list itself rather than a copy of it.
		if(TextUtils.isEmpty(filterStr)){
			filterDateList = sourceDateList;
		}else{
			filterDateList.clear();
			for(MoreBean.Items sortModel : sourceDateList){
				String name = sortModel.getName();
				// A brand matches when the filter appears anywhere in its name, ignoring case, or
				// when its pinyin begins with the filter. For example, "ab" matches "Cab" by
				// substring.
				if(name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || PinyinUtils.toPinyin(name).toUpperCase().startsWith(filterStr.toUpperCase())){
					filterDateList.add(sortModel);
				}
			}
		}

		//根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Requires initData to have created the adapter first.
		adapter.updateListView(filterDateList);
	}

	private void initData(List<MoreBean.Items> data) {
		// Builds new item objects, so sorting and the added sort letters do not touch the
		// response's own items.
		List<MoreBean.Items> SourceDateList = filledData(data);
		this.sourceDateList = SourceDateList;
		// 根据a-z进行排序源数据
		Collections.sort(sourceDateList, pinyinComparator);
		// fromType 0 turns on the letter headers in SortAdapter.
		adapter = new SortAdapter(this, sourceDateList, 0);
		sortListView.setAdapter(adapter);
		dismissProgressDialog();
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
			// Pinyin whose first character is a letter gives that letter uppercased, e.g. "x…"
			// gives "X". Any other first character puts the item in "#", which PinyinComparator
			// sorts last.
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
