package com.solverex.perk.activity.my.business;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import network.ResponseCallback;
import callback.UploadCallback;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.retrofit.RequestBuilder;
import com.solverex.perk.retrofit.RequestMethod;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.task.bean.NewProductApplyBean;
import com.solverex.perk.task.bean.UploadImgBean;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.PhotoUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.PopupButtonWindow;
import com.solverex.perk.widget.PreviewImageDialog;
import com.solverex.perk.widget.crop.ImageUtil;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.google.gson.Gson;
import com.mj.permission.DynamicPermissionEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import permission.PermissionState;

import retrofit2.Call;

public class UpdateNewActivity extends BaseCommonTitleActivity implements View.OnClickListener
{
	/**
	 * Bottom popup offering album, camera and cancel; it is built in init(), so nothing may use it
	 * before init() has run.
	 */
	private PopupButtonWindow mPopupWindow;
	
	/**
	 * Holds image URLs and then, while space remains, one trailing entry containing "drawable:"
	 * that acts as the add button; the click, upload and submit code all rely on that entry being
	 * last.
	 */
	private ArrayList<String> mGrid = new ArrayList<>();
	
	@BindView(R.id.grid_image)
	public GridView mGridView;

	@BindView(R.id.cb_is_default)
	public CheckBox mcbIsDefault;

	@BindView(R.id.et_name)
	public EditText metName;

	@BindView(R.id.et_price)
	public EditText metPrice;

	@BindView(R.id.et_price2)
	public EditText metPrice2;
	
	private GridAdapter mGridAdapter;
	
	/**
	 * Bundle key under which mGrid, add entry included, survives recreation of the activity.
	 */
	private String saveKey = "mList";
	
	/**
	 * Ids handed to PopupButtonWindow in init() and matched against v.getId() in onClick.
	 */
	public final static int select_album = 100;
	public final static int select_photograph = 200;
	public final static int select_cancel = 300;
	/**
	 * Kept in a field so the confirm listener created in applyCancel() can dismiss it.
	 */
	private CommonTextDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplier_update_new);
		ButterKnife.bind(this);
		setCommonTitleText(R.string.supplier_new_title);
		if (savedInstanceState != null)
		{

			// This is the list written in onSaveInstanceState; an absent or empty list leaves
			// mGrid empty, so init() adds a fresh add entry.
			ArrayList<String> strs = (ArrayList<String>) savedInstanceState.getSerializable(saveKey);
			if (strs != null && strs.size() > 0)
			{
				mGrid.clear();
				mGrid.addAll(strs);
				
				// the adapter is only created in init()
				if (mGridAdapter != null)
				{
					mGridAdapter.notifyDataSetChanged();
				}
			}
		}
		// Title-bar action that opens UdateListActivity without touching the form or mGrid.
		setOperateButton(R.string.match_record, 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, UdateListActivity.class);
				startActivity(intent);
			}
		});
		init();
	}

	/**
	 * Releases Glide's memory cache and empties mGrid, which the adapter also refers to.
	 */
	@Override
	public void onDestroy() {
		AngImageGlideUtils.getInstance().clearMemory(mContext);
		super.onDestroy();
		mGrid.clear();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// ArrayList is Serializable, so the whole list, trailing add entry included, is stored and
		// read back in onCreate.
		outState.putSerializable(saveKey, mGrid);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Built as a field initializer on the main thread, so this Handler uses the main looper and
	 * handleMessage runs there. Only what == 3 is acted on: msg.obj must be an ArrayList<String>
	 * of local image paths, and a null or empty list does nothing.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 3:
					ArrayList<String> imgPath = (ArrayList<String>) msg.obj;
					if (imgPath != null && imgPath.size() > 0)
					{
						File[] newFile = new File[imgPath.size()];
						//压缩图片
						for (int i = 0; i < imgPath.size(); i++)
						{
							// Each source image is compressed to its own temp path keyed by index
							// i, so files in one batch don't overwrite each other.
							String tempImgPath = PhotoUtils.getTempImagePath(i);
							ImageUtil.compressImage(imgPath.get(i), tempImgPath);
							newFile[i] = new File(tempImgPath);
							AppLogger.logVerbose("--ffff i = " + i + " outPath = " + tempImgPath);
						}
						// The dialog is closed again by onResponse or onFailure in uploadimge.
						showProgressDialog();
						uploadimge(newFile[0]);
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Clears Glide's memory cache and closes the popup before PhotoUtils starts the capture.
	 */
	private void OpenCamera()
	{
		AngImageGlideUtils.getInstance().clearMemory(mContext);
		mPopupWindow.dismiss();
		PhotoUtils.startCameraCapture(this);
	}
	
	/**
	 * Builds the application from the trimmed form values and the uploaded image URLs and posts it
	 * as JSON; the prices go out as the strings typed, unparsed.
	 */
	private void addToSupplier(String productName,String retailPrice,String supplyPrice,boolean isStock){
		NewProductApplyBean newProductApplyBean = new NewProductApplyBean();
		newProductApplyBean.setProductName(productName);
		newProductApplyBean.setRetailPrice(retailPrice);
		newProductApplyBean.setSupplyPrice(supplyPrice);
		newProductApplyBean.setStock(isStock);
		ArrayList<String> data = new ArrayList<>(mGrid);
		if (data.size()>0&&data.get(data.size()-1).contains("drawable:")){
			data.remove(data.size()-1);
		}
		newProductApplyBean.setImages(data);
		RequestBuilder requestBuilder = ApiClient.createJsonRequest("api/v1/users/newProductApply",newProductApplyBean);
		ApiClient.enqueue(requestBuilder,new ResponseCallback<MiniBean>() {
			// On a network failure the base callback's handling runs, then the progress dialog
			// closes; the form is kept for another try.
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable throwable) {
				super.onFailure(call, throwable);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(MiniBean bean, int statusCode, Object rawData, Headers responseHeaders) {
				dismissProgressDialog();
				// A success status replaces this screen with UpdateOKActivity; otherwise the
				// server's message is shown and the form stays.
				if(bean.isStatusSuccess()){
					finish();
					Intent intent = new Intent(mContext,UpdateOKActivity.class);
					startActivity(intent);

				}else{
					showToast(bean.getMsg());
				}

			}
		});
	}
	
	/**
	 * Asks for confirmation before leaving; only the confirm listener finishes the activity.
	 */
	private void applyCancel(){
		dialog = CommonDialogUtils.showCommonDialogText(this,"", getString(R.string.apply_cancle), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.dismiss();
					finish();
				}
			}
		});
	}
	
	/**
	 * Sets up everything that needs the bound views: the back-arrow confirmation, the picker
	 * popup, the add entry and the grid with its click handling. It must run after
	 * ButterKnife.bind and after the state restore in onCreate.
	 */
	private void init()
	{
		setBackImageView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyCancel();
			}
		});

		// This activity is the popup's click listener, so its buttons arrive in onClick carrying
		// the three ids above.
		mPopupWindow = new PopupButtonWindow(AngApplication.getContext(), null, null, new int[] { select_album, select_photograph, select_cancel }, new String[] { getResources().getString(R.string.select_album),
				getResources().getString(R.string.photograph), getResources().getString(R.string.cancel) }, UpdateNewActivity.this);
		
		// a restored list already holds its own "add" item, or is full
		if (mGrid.isEmpty())
		{
			mGrid.add("drawable://" + R.drawable.refund_add);
		}
		// The adapter receives the same list object, not a copy, so later changes to mGrid only
		// need notifyDataSetChanged().
		mGridAdapter = new GridAdapter(mContext, mGrid);
		
		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// Closes any keyboard left open by the text fields before a popup or toast
				// appears.
				hideSoftInput();
				
				// The last cell is the add item while it holds the drawable. mGrid.size() - 1 is the
				// number of images before it, and the picker opens only while that is under 6.
				if (position == mGrid.size() - 1 && mGrid.get(position).contains("drawable:")) {
					
					// For example, [u1..u5, add] gives 5 < 6 and opens the popup; only six URLs
					// still followed by an add entry reach the limit toast.
					if (mGrid.size() - 1 < 6) {
						mPopupWindow.showAtLocation(v,Gravity.BOTTOM, 0, 0);

					} else {
						showToast(R.string.uploadImage_max_6);
					}
				} else {
					ArrayList<String> imgUrl = new ArrayList<>();
					for (int i = 0; i < mGrid.size() - 1; i++) {
						imgUrl.add(i, mGrid.get(i));
					}

				}
			}
		});
	}

	/**
	 * 上传图片
	 */

	private void uploadimge(File f){
		// Posts one file as multipart form data under the field "refund". On a response the dialog
		// closes, the JSON body is parsed into UploadImgBean and the returned URL is placed into
		// mGrid by a short delayed task. An IOException while reading the body is only printed,
		// and mGrid stays as it was.
		RequestBuilder requestBuilder = ApiClient.createRequest("api/v1/utils/uploadImg", RequestMethod.POST);
		requestBuilder.addFile("refund", f).setMediaType(okhttp3.MediaType.parse("multipart/form-data"));
		ApiClient.enqueueUpload(requestBuilder, new UploadCallback() {
			@Override
			public void onResponse(okhttp3.Call call, Response response) {
				dismissProgressDialog();
				String fileDataResult = null;
				try {
					fileDataResult = response.body().string();
					final UploadImgBean uploadResult = new Gson().fromJson(fileDataResult, UploadImgBean.class);
					DelayedTaskExecutor.getInstance().delay(10).execute(new Runnable() {

						@Override
						public void run() {
							//remove "Add Item" which plus image ,and put new image as the last item, then re-add "Add Item".
							String addItem = mGrid.get(mGrid.size() - 1);
							// Keeps the add entry last: [u1, add] becomes [u1, u2, add]. From
							// [u1..u5, add] the list grows to seven, so the trailing add entry is
							// dropped, leaving six URLs and no add cell, and the picker then stays
							// closed.
							if (mGrid.size() <= 6) {
								mGrid.remove(mGrid.size() - 1);
								mGrid.add(uploadResult.getData().getUrl());
								mGrid.add(addItem);
								if (mGrid.size() > 6) {
									mGrid.remove(mGrid.size() - 1);
								}
								mGridAdapter.notifyDataSetChanged();
							}
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
				AppLogger.logDebug("onResponse" + fileDataResult);
			}

			// A failed upload only closes the dialog and logs; mGrid is untouched.
			@Override
			public void onFailure(okhttp3.Call call, Throwable throwable) {
				dismissProgressDialog();
				AppLogger.logDebug("onFailure");
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize, boolean done) {
				AppLogger.logDebug("onResponse" + totalSize + "done>" + done);
			}
		});
	}

	/**
	 * Code 2 with RESULT_OK compresses the file from PhotoUtils.getPhotoFile(true) to the upload
	 * temp path and uploads it. Code 36 with result 1 replaces mGrid with the returned
	 * "mPhotoUrls" list and appends an add entry when that list holds at most 6 items.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 2 && resultCode == RESULT_OK)
		{
			File tempFile = PhotoUtils.getPhotoFile(true);
			if (tempFile != null)
			{
                String uploadTempPath = PhotoUtils.getUploadTempPath();
                ImageUtil.compressImage(tempFile.getAbsolutePath(), uploadTempPath);
                File[] newFile = new File[]{new File(uploadTempPath)};
                uploadimge(newFile[0]);
                showProgressDialog();
			}
		}
		//multiple select image and switch activity
		else if (requestCode == 36 && data != null && resultCode == 1) {
			ArrayList<String> imgUrls = data.getStringArrayListExtra("mPhotoUrls");
			int selectIndex = data.getIntExtra("ITEM_INDEX", 0);
			mGrid.clear();
			mGrid.addAll(imgUrls);
			if (imgUrls.size() <= 6) {
				mGrid.add("drawable://" + R.drawable.refund_add);
			}
			mGridAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Album closes the popup and then asks for storage read and write; if both are granted, it
	 * opens PreviewImageDialog with mHandler. Camera asks for camera plus storage access, and
	 * OpenCamera() closes the popup itself. On denial the never-ask-again toast depends only on
	 * the read permission for album and the camera permission for photograph.
	 */
	@Override
	public void onClick(View v)
	{
		
		hideSoftInput();
		
		switch (v.getId())
		{
			case select_album:
				mPopupWindow.dismiss();
				DynamicPermissionEmitter dynamicPermissionEmitter = new DynamicPermissionEmitter(this);
				String[] permissionGroup = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE };
				dynamicPermissionEmitter.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
					@Override
					public void applyPermissionResult(Map<String, PermissionState> permissionStateMap) {
						PermissionState readState = permissionStateMap.get(Manifest.permission.READ_EXTERNAL_STORAGE);
						PermissionState writeState = permissionStateMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
						// Every permission asked for must be granted; any denial falls into the
						// toast branch.
						if (readState.isGranted() && writeState.isGranted()) {
							new PreviewImageDialog(mContext, mHandler, 1)
									.show();
						} else {
							if (readState.isNeverAskAgain()) {
								showToast(R.string.permission_reject_no_again);
								mPopupWindow.dismiss();
							} else {
								showToast(R.string.permission_reject);
								mPopupWindow.dismiss();

							}
						}
					}
				}, permissionGroup);
				break;
			case select_photograph:
				dynamicPermissionEmitter = new DynamicPermissionEmitter(this);
				permissionGroup = new String[] { Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE };
				dynamicPermissionEmitter.applyPermissions(
						new DynamicPermissionEmitter.ApplyPermissionsCallback() {
							@Override
							public void applyPermissionResult(Map<String, PermissionState> permissionStateMap) {
								PermissionState cameraState = permissionStateMap.get(Manifest.permission.CAMERA);
								PermissionState readState = permissionStateMap.get(Manifest.permission.READ_EXTERNAL_STORAGE);
								PermissionState writeState = permissionStateMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
								if (cameraState.isGranted() && readState.isGranted() && writeState.isGranted()) {
									OpenCamera();
								} else {
									if (cameraState.isNeverAskAgain()) {
										showToast(R.string.permission_reject_no_again);
										mPopupWindow.dismiss();
									} else {
										showToast(R.string.permission_reject);
										mPopupWindow.dismiss();
									}
								}
							}
						}, permissionGroup);
				break;
			case select_cancel:
				mPopupWindow.dismiss();
				break;
		}
	}

	/**
	 * Adapter over the activity's own list: one cell per entry, add entry included, with the
	 * position used as the id.
	 */
	public class GridAdapter extends BaseAdapter
	{
		private Context mContext;
		
		private ArrayList<String> mGrid;
		
		public GridAdapter(Context context, ArrayList<String> grid)
		{
			mContext = context;
			mGrid = grid;
		}
		
		@Override
		public int getCount()
		{
			return mGrid.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return mGrid.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			
			if (convertView == null)
			{
				holder = new ViewHolder();
				
				convertView = LayoutInflater.from(mContext).inflate(R.layout.upload_image_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.evaluate_image_1);
				holder.evaluateLayout = (LinearLayout) convertView.findViewById(R.id.ll_evaluate_image_1);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			String imgUrl = mGrid.get(position);
			
			AngImageGlideUtils.loadImage(mContext, imgUrl, holder.imageView,R.drawable.refund_add,true);

			return convertView;
		}
		
		public class ViewHolder
		{
			public LinearLayout evaluateLayout;
			
			public ImageView imageView;
		}
	}
	
	/**
	 * Stops with a toast when any of the three trimmed fields is empty, or when the first grid
	 * entry is the add entry, meaning no image has been uploaded. Otherwise it sends the form with
	 * the stock checkbox state.
	 */
	@OnClick({ R.id.tv_sure})
	public void onViewClicked(View view)
	{
		
		switch (view.getId())
		{

			case R.id.tv_sure:
				String proName = metName.getText().toString().trim();
				String retailPrice = metPrice.getText().toString().trim();
				String supplyPrice = metPrice2.getText().toString().trim();
				
				if (TextUtils.isEmpty(proName)||TextUtils.isEmpty(retailPrice)
						||TextUtils.isEmpty(supplyPrice)){
					showToast("请完善资料");
					return;
				}
				if (mGrid.size()>0 && mGrid.get(0).contains("drawable:")){
					showToast("请上传产品图片");
					return;
				}
				addToSupplier(proName,retailPrice,supplyPrice,mcbIsDefault.isChecked());
				break;

		}
	}
}
