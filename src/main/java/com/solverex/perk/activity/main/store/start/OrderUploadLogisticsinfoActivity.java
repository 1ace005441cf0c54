/*
 * Collects return-shipment details for a refund. It shows the first product of the order, lets the
 * user pick a logistics company from a wheel dialog and enter or scan in a tracking number, and
 * lets them attach up to three photos. Album picks go through a PreviewImageDialog that is handed
 * mHandler, and camera shots come back through onActivityResult. Each file is compressed,
 * uploaded, and its returned URL is placed in mGrid ahead of the add tile. Submitting sends
 * mGrid's URLs without the tile, plus order id, tracking number and company, and a successful
 * status finishes the screen.
 */
package com.solverex.perk.activity.main.store.start;

import android.Manifest;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import network.ResponseCallback;
import callback.UploadCallback;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.retrofit.RequestBuilder;
import com.solverex.perk.retrofit.RequestMethod;
import com.solverex.perk.task.bean.ExpressBean;
import com.solverex.perk.task.bean.OrderDetailBean;
import com.solverex.perk.task.bean.UploadImgBean;
import com.solverex.perk.task.bean.UploadLogistics;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.PhotoUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.PopupButtonWindow;
import com.solverex.perk.widget.PreviewImageDialog;
import com.solverex.perk.widget.crop.ImageUtil;
import com.solverex.perk.widget.dialog.SingleSelectWheelDialog;
import com.google.gson.Gson;
import com.mj.permission.DynamicPermissionEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import permission.PermissionState;

import retrofit2.Call;

/**
 * 功能描述：Activity 申请退款（上传物流信息）
 */
public class OrderUploadLogisticsinfoActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private String tag = OrderUploadLogisticsinfoActivity.class.getName();

    /**
     * Products from the "DATA" extra; onCreate replaces this list with that value, and only its
     * first entry is displayed.
     */
    public ArrayList<OrderDetailBean.Data.Products> mList = new ArrayList<OrderDetailBean.Data.Products>();
    //状态
    public static int state = 0;
    public static String total = "total";
    private int cancleCauseType;
    //图片选择器
    private PopupButtonWindow mLeerPopup_1;

    /* 选择从相册 */
    public final static int select_album = 100;
    /* 选择拍照 */
    public static final int select_photograph = 200;
    /* 取消选择 */
    public static final int select_cancel = 300;

    private GridView mGridView;
    private ArrayList<String> mGrid = new ArrayList<String>();
    private GridAdapter mGridAdapter;
    private RelativeLayout mrl_info;
    private Button mbtn_refund;
    private int type;
    /**
     * Taken from the "ORDER_ID" extra and sent with the express upload.
     */
    private String orderId;
    /**
     * mtv_reason shows the chosen logistics company name, and its text is the company value that
     * is submitted; empty text blocks submission.
     */
    private TextView mtv_name, mtv_sku, mtv_price, mtv_count, mtv_reason;
    private EditText mtv_info_no;
    private ImageView miv_productImage;
    private Dialog mDialog1;
    private String mPhotoPath;
    private String postData;
    /**
     * Index of the company last picked in the wheel dialog; the submitted company is read from
     * mtv_reason's text, not from this index.
     */
    private int canclType;


    /**
     * Bundle key under which mGrid is saved in onSaveInstanceState and read back in onCreate.
     */
    private String saveKey = "mList";

    /**
     * Request code matched in onActivityResult, where a result code of 3 copies the returned
     * "content" string into the tracking number field.
     */
    private static final int BACK_FROM_SCAN_QR = 12;


    /**
     * Clears the image memory cache and closes the picker popup before PhotoUtils starts the
     * capture; onActivityResult later reads the photo through PhotoUtils.getPhotoFile.
     */
    private void OpenCamera() {
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        mLeerPopup_1.dismiss();
        PhotoUtils.startCameraCapture(this);
    }

    /**
     * Binds the views and click listeners, builds the three-button picker popup, and seeds mGrid
     * with the add tile so the grid starts with one clickable cell.
     */
    private void initView(){
        setCommonTitleText(R.string.refund_upload_title);
        mtv_reason = (TextView) findViewById(R.id.tv_reason);
        mtv_info_no = (EditText) findViewById(R.id.tv_info_no);
        mrl_info = (RelativeLayout) findViewById(R.id.rl_logistics_info);
        mbtn_refund = (Button) findViewById(R.id.btn_refund);
        mtv_name = (TextView) findViewById(R.id.tv_name);
        mtv_sku = (TextView) findViewById(R.id.tv_sku);
        mtv_price = (TextView) findViewById(R.id.tv_price);
        mtv_count = (TextView) findViewById(R.id.tv_count);
        miv_productImage = (ImageView) findViewById(R.id.iv_productImage);

        mrl_info.setOnClickListener(this);
        mbtn_refund.setOnClickListener(this);

        // The id and label arrays pair by position (album, photograph, cancel), and this activity
        // is passed as the listener, so those buttons land in onClick under the select_* cases.
        mLeerPopup_1 = new PopupButtonWindow(AngApplication.getContext(), null, null, new int[]{select_album, select_photograph, select_cancel}, new String[]{getResources().getString(R.string.select_album), getResources().getString(R.string.photograph), getResources().getString(R.string.cancel)}, this);
        mGridView = (GridView) findViewById(R.id.grid_image);
        // Default content; onCreate may replace the whole list afterwards with saved state.
        mGrid.add("drawable://" + R.drawable.refund_add);
        mGridAdapter = new GridAdapter(mContext, mGrid);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                hideSoftInput();
                // The last cell is the add tile while it holds the drawable, and mGrid.size() - 1
                // is the number of images before it. The picker opens only while fewer than three
                // images are held.
                if (position == mGrid.size() - 1 && mGrid.get(position).contains("drawable:")) {
                    if ((mGrid.size() - 1) < 3) {
                        mLeerPopup_1.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    } else
                        showToast(R.string.uploadImage_max);
                } else {
                    ArrayList<String> dataList = new ArrayList<>();
                    for (int i = 0; i < mGrid.size() - 1; i++) {
                        dataList.add(i, mGrid.get(i));
                    }
                }
            }
        });
    }

    /**
     * Fills the product card from the first product only, and an empty list leaves the card
     * untouched. The SKU row is hidden when the SKU title is empty, and the count is turned into a
     * String before formatting.
     */
    private void setData(ArrayList<OrderDetailBean.Data.Products> mList) {
        if(mList.size() == 0)return;
        AngImageGlideUtils.loadImage(mContext, mList.get(0).getProductImage(), miv_productImage);
        mtv_name.setText(mList.get(0).getProductTitle());
        if(!TextUtils.isEmpty(mList.get(0).getSkuTitle())){
            mtv_sku.setText(mList.get(0).getSkuTitle());
            mtv_sku.setVisibility(View.VISIBLE);
        }else{
            mtv_sku.setVisibility(View.GONE);
        }
        mtv_price.setText(CommonUtils.getStringFormatted(R.string.order_price_count, mList.get(0).getUnitPrice()));
        mtv_count.setText(CommonUtils.getStringFormatted(R.string.order_count, mList.get(0).getProductCount()+""));
    }

    @Override
    public void onClick(View v) {

        hideSoftInput();

        // Popup buttons and layout views share this switch: the select_* values are the ids handed
        // to PopupButtonWindow, and the R.id cases are views bound in initView.
        switch (v.getId()) {
            case select_album:
                mLeerPopup_1.dismiss();
                DynamicPermissionEmitter emitter = new DynamicPermissionEmitter(this);
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // Both storage permissions must be granted to open PreviewImageDialog with
                // mHandler. The never-ask-again toast is chosen from the read permission's state
                // alone, and any other denial shows the generic toast; both denial paths close the
                // popup.
                emitter.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> permissionResults) {

                        PermissionState state = permissionResults.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState state2 = permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (state.isGranted() && state2.isGranted()) {
                            new PreviewImageDialog(mContext, mHandler, 1).show();

                        } else if (state.isNeverAskAgain()) {
                            showToast(R.string.permission_reject_no_again);
                            mLeerPopup_1.dismiss();
                        } else {
                            showToast(R.string.permission_reject);
                            mLeerPopup_1.dismiss();
                        }
                    }
                }, permissions);
                break;
            case select_photograph:
                DynamicPermissionEmitter emitter2 = new DynamicPermissionEmitter(this);
                String[] permissions2 = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                // Same pattern with the camera permission added: all three grants open the camera,
                // and only the camera permission's state selects the never-ask-again message.
                emitter2.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> permissionResults) {

                        PermissionState state = permissionResults.get(Manifest.permission.CAMERA);
                        PermissionState state2 = permissionResults.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState state3 = permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (state.isGranted() && state2.isGranted() && state3.isGranted()) {
                            OpenCamera();
                        } else if (state.isNeverAskAgain()) {
                            showToast(R.string.permission_reject_no_again);
                            mLeerPopup_1.dismiss();
                        } else {
                            showToast(R.string.permission_reject);
                            mLeerPopup_1.dismiss();
                        }
                    }
                }, permissions2);
                break;
            case select_cancel:
                mLeerPopup_1.dismiss();
                break;
            case R.id.rl_logistics_info:
                // The wheel starts at index 0. On select, the company name at that index is shown
                // in mtv_reason and the index is kept in canclType.
                final String[] logisticsCompanies = getResources().getStringArray(R.array.my_order_refund_log_info);
                mDialog1 = new SingleSelectWheelDialog(mContext).setData(logisticsCompanies, 0, new SingleSelectWheelDialog.OnWheelSelectListener() {
                    @Override
                    public void onSelect(int position, int value) {
                        mtv_reason.setText(logisticsCompanies[value]);
                        canclType = value;
                    }
                }).setTitle("物流公司");
                if (!mDialog1.isShowing()){
                    mDialog1.show();
                }
                break;
            case R.id.btn_refund:
                // The company is checked first, then the tracking number; each value that is empty
                // after trimming shows its own toast and stops the submit.
                if (TextUtils.isEmpty(mtv_reason.getText().toString().trim())) {
                    showToast(R.string.pay_my_order_refund_select_info);
                    return;
                }
                if (TextUtils.isEmpty(mtv_info_no.getText().toString().trim())) {
                    showToast(R.string.pay_my_order_refund_select_no);
                    return;
                }
                updateExpress(orderId, mtv_info_no.getText().toString().trim(), mtv_reason.getText().toString().trim());
                break;
        }
    }

    /**
     * Posts the refund express data as a request body, where trim is the tracking number and s is
     * the company name. Both callbacks dismiss the progress dialog, and only a success status
     * finishes the screen and shows the toast.
     */
    private void updateExpress(String orderId, String trim, String s) {
        UploadLogistics uploadLogistics = new UploadLogistics();
        uploadLogistics.setOrderId(orderId);
        uploadLogistics.setExpressNo(trim);
        uploadLogistics.setExpressCompany(s);
        ArrayList<String> images = new ArrayList<>(mGrid);
        // Drop the trailing add tile from a copy so only uploaded URLs are sent and the grid keeps
        // its tile.
        if (images.size()>0 && images.get(images.size() - 1).contains("drawable:")){
            images.remove(images.size()-1);
        }
        uploadLogistics.setImages(images);
        RequestBuilder reqest = ApiClient.buildBodyRequest("api/v1/orders/updateRefundExpress", uploadLogistics);
        ApiClient.enqueue(reqest, new ResponseCallback<ExpressBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ExpressBean json, int responseCode, Object handlingData,
                                  Headers response_headers) {
                dismissProgressDialog();
                if (json.isStatusSuccess()) {
                    finish();
                    showToast("上传物流成功~");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras must be read before initView and setData, because setData reads the product
        // list they provide.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_logisticsinfo_layout);
        if (getIntent() != null) {
            mList = (ArrayList<OrderDetailBean.Data.Products>) getIntent().getExtras().getSerializable("DATA");
            orderId = getIntent().getExtras().getString("ORDER_ID");
            type = getIntent().getExtras().getInt("FROM_TAG");

        }

        initView();
        setData(mList);

        onListener();

        // Saved state is applied after initView so the adapter already exists and the saved list
        // replaces the seeded tile; an empty or missing saved list keeps the seed.
        if (savedInstanceState != null) {
            ArrayList<String> mSaveGrid = (ArrayList<String>) savedInstanceState.getSerializable(saveKey);
            if (null != mSaveGrid && mSaveGrid.size() > 0) {
                mGrid.clear();
                mGrid.addAll(mSaveGrid);
                mGridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of -1 equals Activity.RESULT_OK. This branch compresses the PhotoUtils
        // photo into the upload temp path, uploads it, and returns before the switch below.
        if (requestCode == 2 && resultCode == -1) {
            File photoFile = PhotoUtils.getPhotoFile(true);
            if (null != photoFile) {
                String fileUrl = PhotoUtils.getUploadTempPath();
                ImageUtil.compressImage(photoFile.getAbsolutePath(), fileUrl);
                File[] mFiles = new File[1];
                mFiles[0] = new File(fileUrl);
                uploadimge(mFiles[0]);
                showProgressDialog();
            }
            return;
        }
        switch (requestCode) {
            // Replaces the grid with the returned "mPhotoUrls" list and adds the tile back when
            // the list holds three or fewer; for example, two URLs give [u1, u2, tile].
            case 36:
                if (data != null && resultCode == 1) {
                    List<String> list = data.getStringArrayListExtra("mPhotoUrls");
                    int index = data.getIntExtra("ITEM_INDEX", 0);
                    mGrid.clear();
                    mGrid.addAll(list);
                    if (list.size() <= 3) {
                        mGrid.add("drawable://" + R.drawable.refund_add);
                    }
                    mGridAdapter.notifyDataSetChanged();
                }
                break;
            case BACK_FROM_SCAN_QR:
                if (3 == resultCode) {
                    //扫码成功 返回
                    final String content = data.getStringExtra("content");
                    mtv_info_no.setText(content + "");
                }
                break;
            default:
                break;
        }

    }

    public class GridAdapter extends BaseAdapter {

        private ArrayList<String> mGrid;
        private Context mContext;

        public GridAdapter(Context context, ArrayList<String> grid) {
            mContext = context;
            mGrid = grid;
        }

        @Override
        public int getCount() {
            return mGrid.size();
        }

        @Override
        public Object getItem(int position) {

            return mGrid.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // 重用convertView
            if (convertView == null) {
                // A new cell caches its child views in a ViewHolder stored as the tag, so recycled
                // cells skip the findViewById lookups.
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.upload_image_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.evaluate_image_1);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_evaluate_image_1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String item = mGrid.get(position);
            AngImageGlideUtils.loadImageWithPlaceholder(mContext, item, holder.image, R.drawable.refund_add, true);

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public LinearLayout layout;
        }
    }

    private void onListener() {
    }


    @Override
    public void onDestroy() {
        // Clears the image memory cache and empties mGrid, which the adapter shares.
        super.onDestroy();
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        mGrid.clear();
    }

    /**
     * Handles message 3, whose obj is an ArrayList of image paths; this handler is the one passed
     * to PreviewImageDialog. Every path is compressed to its own temp file indexed by position,
     * then the progress dialog is shown and contents[0] is uploaded.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    ArrayList<String> paths = (ArrayList<String>) msg.obj;
                    if (paths != null && paths.size() > 0) {
                        File[] contents = new File[paths.size()];
                        int i = 0;
                        while (i < paths.size()) {
                            String outPath = PhotoUtils.getTempImagePath(i);
                            ImageUtil.compressImage(paths.get(i), outPath);
                            contents[i] = new File(outPath);
                            AppLogger.logVerbose("--ffff i = " + i + " outPath = " + outPath);
                            i++;
                        }
                        showProgressDialog();
                        uploadimge(contents[0]);
                    }
                    break;
            }
        }
    };

    /**
     * Sends one file as the multipart part "refund" to the image upload endpoint; failure only
     * dismisses the progress dialog and logs.
     */
    private void uploadimge(File mFiles) {
        String apiPath = "api/v1/utils/uploadImg";

        RequestBuilder reqest = ApiClient.buildRequest(apiPath, RequestMethod.POST);
        reqest.addFile("refund", mFiles).setMediaType(MediaType.parse("multipart/form-data"));
        ApiClient.enqueueUpload(reqest, new UploadCallback() {
            @Override
            public void onFailure(okhttp3.Call call, Throwable t) {
                dismissProgressDialog();
                AppLogger.logDebug("onFailure");
            }

            @Override
            public void onProgress(long id, long count, boolean isSuccess) {
                AppLogger.logDebug("onResponse" + count + "done>" + isSuccess);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                dismissProgressDialog();
                String upload_succ = null;
                try {
                    upload_succ = response.body().string();
                    final UploadImgBean jsonBean = new Gson().fromJson(upload_succ, UploadImgBean.class);
                    // Deferred through DelayedTaskExecutor, the returned URL is inserted before
                    // the last cell while the grid has at most three cells, and a resulting fourth
                    // cell is dropped. For example, [tile] becomes [u1, tile], and [u1, u2, tile]
                    // becomes [u1, u2, u3], so the tile is gone at three images.
                    DelayedTaskExecutor.getInstance().withDelay(10).execute(new Runnable() {
                        @Override
                        public void run() {
                            String mCacheImage = mGrid.get(mGrid.size() - 1);
                            if (mGrid.size() <= 3) {
                                mGrid.remove(mGrid.size() - 1);
                                mGrid.add(jsonBean.getData().getUrl());
                                mGrid.add(mCacheImage);
                                if(mGrid.size()>3) {
                                    mGrid.remove(mGrid.size() - 1);
                                }
                                mGridAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppLogger.logDebug("onResponse" + upload_succ);
            }
        });
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current cells, tile included, so onCreate can rebuild the grid after the
        // activity is recreated.
        outState.putSerializable(saveKey, mGrid);
        super.onSaveInstanceState(outState);
    }
}
