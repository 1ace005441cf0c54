/*
 * Runs the screen for requesting an order refund: it shows the first product passed in the
 * launching intent, lets the user pick a reason from a wheel dialog, enter an amount capped at the
 * order total, write an explanation, and attach photos that are uploaded one at a time. The list
 * mGrid is shared by the activity and GridAdapter and holds uploaded image urls followed by a
 * trailing "drawable:" add entry; uploads insert before that entry, and submission strips it from
 * a copy. The static temptotal carries the normalized amount from the amount watcher to the submit
 * check. onCreate must read the intent extras before setData, because setData uses the total as
 * the amount cap.
 */
package com.solverex.perk.activity.main.store.start;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.retrofit.RequestBuilder;
import com.solverex.perk.retrofit.RequestMethod;
import com.solverex.perk.task.bean.AppRefund;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.OrderDetailBean;
import com.solverex.perk.task.bean.UploadImgBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.PhotoUtils;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.PopupButtonWindow;
import com.solverex.perk.widget.PreviewImageDialog;
import com.solverex.perk.widget.crop.ImageUtil;
import com.solverex.perk.widget.dialog.SingleSelectWheelDialog;
import com.google.gson.Gson;
import com.mj.permission.DynamicPermissionEmitter;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import network.ResponseCallback;
import callback.UploadCallback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import permission.PermissionState;

import retrofit2.Call;

/**
 * 申请退款
 */
public class OrderAppRefundActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    /**
     * Passed to an InputFilter.LengthFilter in initView, so the explanation field accepts at most
     * 200 characters.
     */
    private static final int MAX_COMMENT_LENGTH = 200;
    private static final int MAX_PIC = 4;
    private String tag = OrderAppRefundActivity.class.getName();
    /**
     * Bundle key under which onSaveInstanceState stores mGrid and onCreate reads it back.
     */
    private String saveKey = "mList";
    /**
     * tid and total are overwritten in onCreate with the TID and TOTAL extras; being static, they
     * hold the values of the most recently created instance.
     */
    public static String tid = "tid";
    public static String total = "total";
    public static String fromstate = "fromstate";
    private int type;

    private RelativeLayout mrlCause; //取消原因

    private Button mbtn_refund;
    private TextView mtv_reason;
    private TextView mtv_name;
    private TextView mtv_sku;
    private TextView mtv_price;
    private TextView mtv_count;
    private ImageView miv_productImage;
    private TextView mtv_tips;
    private EditText mtv_total;
    private EditText mtv_explain;
    private PopupButtonWindow mLeerPopup_1;
    private String mPhotoPath;


    /**
     * Action ids handed to PopupButtonWindow with three labels in the same order; onClick matches
     * them against the clicked view's id.
     */
    public static final int select_album = 100;

    public static final int select_photograph = 200;

    public static final int select_cancel = 300;

    /**
     * Rebuilt each time the reason row is tapped, so the wheel always starts at position 0.
     */
    private Dialog mDialog1;

    /**
     * temptotal is static. onCreate clears it, and otherwise it is written only by the amount
     * watcher.
     */
    public static String temptotal;

    public static String fromrefunddetailstatus;
    public static int refunddetailstatus;

    private GridView mGridView;
    private GridAdapter mGridAdapter;
    /**
     * Image entries shown in the grid: uploaded photo urls in upload order, then the "drawable:"
     * add entry while fewer than three photos are present; GridAdapter holds this same instance,
     * so changes appear after notifyDataSetChanged.
     */
    private ArrayList<String> mGrid = new ArrayList<String>();
    public static boolean isadd = true;
    /**
     * Index of the chosen reason in the wheel; the request sends the reason text from mtv_reason
     * instead.
     */
    private int cancleCauseType;//取消原因

    /**
     * Products from the DATA extra; only the first is displayed, and the whole list is forwarded
     * to the refund details screen after a successful request.
     */
    public ArrayList<OrderDetailBean.Data.Products> mList = new ArrayList<>();

    /**
     * Given to PreviewImageDialog when the album is chosen; message 3 carries a list of image
     * paths.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each selected path is compressed into its own temp file indexed by position,
                // then the progress dialog is shown and uploadimge is called with files[0]; the
                // upload callbacks dismiss the dialog.
                case 3:
                    ArrayList<String> src = (ArrayList<String>) msg.obj;
                    if (src != null && src.size() > 0) {
                        File[] files = new File[src.size()];
                        for (int i = 0; i < src.size(); i++) {
                            String outPath = PhotoUtils.getTempImagePath(i);
                            ImageUtil.compressImage(src.get(i), outPath);
                            files[i] = new File(outPath);
                            AppLogger.logVerbose("--ffff i = " + i + " outPath = " + outPath);
                        }
                        showProgressDialog();
                        uploadimge(files[0]);
                    }

            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_order_apply_for_refund_layout);
        // Cleared because the static field could otherwise keep an amount entered on an earlier
        // instance of this screen; while it stays null, the submit check rejects the request.
        temptotal = null;
        // Extras are read before initView and setData, since setData needs total as the cap and
        // mList for the product row.
        if (getIntent() != null) {
            mList = (ArrayList<OrderDetailBean.Data.Products>) getIntent().getExtras().getSerializable("DATA");
            tid = getIntent().getExtras().getString("TID");
            total = getIntent().getExtras().getString("TOTAL");
            type = getIntent().getExtras().getInt("FROM_TAG");
        }
        initView();
        setData(mList, total);
        onListener();

        // A restored list replaces the single add entry that initView just put into mGrid, so the
        // restored entries, including their own trailing add entry, become the grid content.
        if (savedInstanceState != null) {
            ArrayList<String> photoUrls = (ArrayList<String>) savedInstanceState.getSerializable(saveKey);
            if (photoUrls != null && photoUrls.size() > 0) {
                mGrid.clear();
                mGrid.addAll(photoUrls);
                mGridAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        setCommonTitleText(R.string.my_order_apply_for_refund_title);
        mrlCause = (RelativeLayout) findViewById(R.id.rl_version_introduction);
        mbtn_refund = (Button) findViewById(R.id.btn_refund);
        mtv_reason = (TextView) findViewById(R.id.tv_reason);
        mtv_name = (TextView) findViewById(R.id.tv_name);
        mtv_sku = (TextView) findViewById(R.id.tv_sku);
        mtv_price = (TextView) findViewById(R.id.tv_price);
        mtv_count = (TextView) findViewById(R.id.tv_count);
        miv_productImage = (ImageView) findViewById(R.id.iv_productImage);
        mtv_tips = (TextView) findViewById(R.id.tv_tips);
        mtv_total = (EditText) findViewById(R.id.tv_total);
        mtv_explain = (EditText) findViewById(R.id.tv_explain);
        mtv_explain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COMMENT_LENGTH)});
        mrlCause.setOnClickListener(this);
        mbtn_refund.setOnClickListener(this);
        mtv_explain.setOnClickListener(this);
        // The popup is built with three action ids and labels; passing this as the listener routes
        // its taps to onClick.
        mLeerPopup_1 = new PopupButtonWindow(AngApplication.getContext(), null, null,
                new int[]{select_album, select_photograph, select_cancel},
                new String[]{getResources().getString(R.string.select_album), getResources().getString(R.string.photograph), getResources().getString(R.string.cancel)},
                this);
        mGridView = (GridView) findViewById(R.id.grid_image);
        // 最后一项是"添加图片"按钮
        mGrid.add("drawable://2131231428");

        // The adapter gets the same mGrid instance, not a copy, so every later change to mGrid is
        // what the grid renders.
        mGridAdapter = new GridAdapter(mContext, mGrid);
        mGridView.setAdapter(mGridAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftInput();
                // The last position is the add-image entry while the grid still has one.
                if (position == mGrid.size() - 1 && mGrid.get(position).contains("drawable:")) {

                    // mGrid.size() - 1 counts the photos ahead of the add entry: [u1, u2, add]
                    // gives 2, so the popup opens; with three photos the add entry is no longer
                    // present (see uploadimge), and this toast branch is reached only when the
                    // last entry is an add entry after three photos.
                    if (mGrid.size() - 1 < 3) {
                        mLeerPopup_1.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    } else {
                        showToast(R.string.uploadImage_max);
                    }

                } else {

                    ArrayList<String> photoUrls = new ArrayList<String>();
                    for (int i = 0; i < mGrid.size() - 1; i++) {
                        photoUrls.add(i, mGrid.get(i));

                    }

                }

            }
        });
    }

    /**
     * Fills the product row from the first product and attaches the amount watcher; maxPrice is
     * the order total string, used both as the hint and as the cap.
     */
    private void setData(ArrayList<OrderDetailBean.Data.Products> list, final String maxPrice) {

        // With an empty product list nothing is shown and the amount watcher is never attached, so
        // the watcher never updates temptotal on this screen.
        if (list.size() == 0) {
            return;
        }

        AngImageGlideUtils.loadImage(mContext, list.get(0).getProductImage(), miv_productImage);
        mtv_name.setText(list.get(0).getProductTitle());
        if (!TextUtils.isEmpty(list.get(0).getSkuTitle())) {
            mtv_sku.setText(list.get(0).getSkuTitle());
            mtv_sku.setVisibility(View.VISIBLE);
        } else {
            mtv_sku.setVisibility(View.GONE);
        }

        // Price and count text are blanked rather than filled from the product.
        mtv_price.setText("");
        mtv_count.setText("");
        mtv_total.setHint(CommonUtils.getStringFormatted(R.string.order_max_price, maxPrice));
        mtv_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(mtv_total.getText().toString()) && Double.valueOf(mtv_total.getText().toString()) > Double.valueOf(maxPrice)) {
                        mtv_total.setText(maxPrice + "");
                        Selection.setSelection(mtv_total.getText(), mtv_total.getText().length());
                        temptotal = (new BigDecimal(maxPrice).setScale(2, BigDecimal.ROUND_HALF_UP)).toString();
                        showToast("最多" + maxPrice + "元");
                    } else {

                        // Runs for empty text too, where new BigDecimal("") throws and temptotal
                        // keeps its previous value; the submit check therefore also tests the
                        // field itself for emptiness.
                        temptotal = (new BigDecimal(mtv_total.getText().toString().trim()).setScale(2, BigDecimal.ROUND_HALF_UP)).toString();

                    }
                } catch (Exception e) {

                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Image memory is cleared before super.onDestroy, and mGrid is emptied afterwards.
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        super.onDestroy();
        mGrid.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves mGrid together with its trailing add entry, which onCreate restores as is.
        outState.putSerializable(saveKey, mGrid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 with RESULT_OK takes the file from PhotoUtils.getPhotoFile(true), compresses
        // it into the upload temp path and uploads that compressed copy; nothing happens when no
        // file is returned.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            File file = PhotoUtils.getPhotoFile(true);
            if (file != null) {
                String src = file.getAbsolutePath();
                String path = PhotoUtils.getUploadTempPath();
                ImageUtil.compressImage(src, path);
                File[] files = new File[1];

                files[0] = new File(path);
                uploadimge((files[0]));
                showProgressDialog();
            }
        } else if (requestCode == 36) {

            // Request 36 with result code 1 replaces the grid with the returned mPhotoUrls and
            // re-appends the add entry when three or fewer photos come back; for example, two urls
            // give [u1, u2, add].
            if (data != null && resultCode == 1) {
                ArrayList<String> photoUrls = data.getStringArrayListExtra("mPhotoUrls");
                int position = data.getIntExtra("ITEM_INDEX", 0);

                mGrid.clear();
                mGrid.addAll(photoUrls);
                if (photoUrls.size() <= 3) {
                    mGrid.add("drawable://2131231428");

                }
                mGridAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before every action, including popup actions.
        hideSoftInput();
        switch (v.getId()) {

            case R.id.rl_version_introduction:
                // Reasons come from the my_order_refund array; a selection writes both the reason
                // text and its index.
                String[] causes = getResources().getStringArray((R.array.my_order_refund));
                SingleSelectWheelDialog singleselectwheelDialog = new SingleSelectWheelDialog(mContext);
                mDialog1 = singleselectwheelDialog.setData(causes, 0, new SingleSelectWheelDialog.OnWheelSelectListener() {
                    @Override
                    public void onSelect(int oldPos, int newPos) {
                        mtv_reason.setText(causes[newPos]);
                        cancleCauseType = newPos;
                    }
                }).setTitle(getString(R.string.pay_my_order_refund_cause));
                if (!mDialog1.isShowing()) {
                    mDialog1.show();
                }
                break;
            // Checks run in order: a reason is chosen, the order total is above 0, and the amount
            // field is non-empty with temptotal above 0. For example, typing "0" gives temptotal
            // "0.00" and the toast.
            case R.id.btn_refund:
                //退款原因
                if (TextUtils.isEmpty(mtv_reason.getText().toString().trim())) {
                    showToast(R.string.pay_my_order_refund_select_reson);
                    return;
                }

                //如果退款金额大于0则执行退款操作
                if (Double.valueOf(total) <= 0) {
                    showToast(R.string.pay_my_order_refund_select_amount);
                    return;
                }

                //判断输入框的金额
                if (TextUtils.isEmpty(mtv_total.getText().toString().trim()) || TextUtils.isEmpty(temptotal) || Double.valueOf(temptotal) <= 0) {
                    showToast(R.string.pay_my_order_refund_select_amount);
                    return;
                }

                // The amount sent is temptotal, the two-decimal string from the watcher, not the
                // raw field text.
                dealerRefund(tid, mtv_reason.getText().toString().trim(),temptotal,mtv_explain.getText().toString().trim());
                break;
            // Album: the popup is dismissed at once, then both storage permissions are requested;
            // when both are granted, PreviewImageDialog is opened with mHandler, whose message 3
            // compresses and uploads picked images.
            case select_album:
                mLeerPopup_1.dismiss();
                DynamicPermissionEmitter dynamicPermissionEmitter3 = new DynamicPermissionEmitter(this);
                String[] applyPermissionArr3 = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                dynamicPermissionEmitter3.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {

                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> permissionStates) {
                        PermissionState permissionState1 = permissionStates
                                .get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState permissionState2 = permissionStates
                                .get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionState1.isGranted() && permissionState2.isGranted()) {
                            // 成功后的代码
                            PreviewImageDialog d = new PreviewImageDialog(mContext, mHandler, 1);
                            d.show();
                        } else {
                            // 权限仍然没有通过，检查是不是勾选了再也不提醒
                            if (permissionState1.isNeverAskAgain()) {
                                showToast(R.string.permission_reject_no_again);
                                mLeerPopup_1.dismiss();
                            } else {
                                showToast(R.string.permission_reject);
                                mLeerPopup_1.dismiss();
                            }
                        }

                    }
                }, applyPermissionArr3);
                break;
            // Camera: the popup stays open during the permission request and is dismissed by
            // OpenCamera or the denial branches; only the CAMERA permission's never-ask-again
            // state picks the toast.
            case select_photograph:

                DynamicPermissionEmitter dynamicPermissionEmitter = new DynamicPermissionEmitter(this);
                String[] applyPermissionArr = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                dynamicPermissionEmitter.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {

                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> permissionStates) {
                        PermissionState permissionState = permissionStates
                                .get(Manifest.permission.CAMERA);
                        PermissionState permissionState1 = permissionStates
                                .get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState permissionState2 = permissionStates
                                .get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionState.isGranted() && permissionState1.isGranted() && permissionState2.isGranted()) {
                            // 成功后的代码
                            OpenCamera();
                        } else {
                            // 权限仍然没有通过，检查是不是勾选了再也不提醒
                            if (permissionState.isNeverAskAgain()) {
                                showToast(R.string.permission_reject_no_again);
                                mLeerPopup_1.dismiss();
                            } else {
                                showToast(R.string.permission_reject);
                                mLeerPopup_1.dismiss();
                            }


                        }

                    }
                }, applyPermissionArr);


                break;

            case select_cancel:
                mLeerPopup_1.dismiss();
                break;
            case R.id.tv_explain:

                // Tapping the explanation field focuses it and opens the keyboard explicitly.
                mtv_explain.requestFocus();
                showSoftInput();
                break;

            default:
                break;
        }
    }

    private void onListener() {


    }

    /**
     * Renders one cell per mGrid entry; photo urls and the "drawable:" add entry are both loaded
     * as strings through the same image call.
     */
    public class GridAdapter extends BaseAdapter {
        public class ViewHolder {

            public ImageView imageView;
            public LinearLayout layout;

        }

        private Context mContext;
        private ArrayList<String> mGrid;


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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled convertView reuses its ViewHolder from the tag, so findViewById runs only
            // when a cell is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.upload_image_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.evaluate_image_1);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_evaluate_image_1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String url1 = mGrid.get(position);

            // refund_add is used as the placeholder while each entry loads.
            AngImageGlideUtils.loadImageWithPlaceholder(mContext, url1, holder.imageView, R.drawable.refund_add, true);

            return convertView;
        }

    }

    /**
     * Clears image memory and dismisses the popup before starting the camera capture through
     * PhotoUtils.
     */
    private void OpenCamera() {
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        mLeerPopup_1.dismiss();
        PhotoUtils.startCameraCapture(this);

    }


    /**
     * Sends the file as multipart field "refund" to the upload endpoint; a successful response url
     * is inserted into mGrid just before the trailing entry, and both callbacks dismiss the
     * progress dialog.
     */
    private void uploadimge(File file) {

        RequestBuilder requestBuilder = ApiClient.request("api/v1/utils/uploadImg", RequestMethod.POST);

        requestBuilder.addFile("refund", file).setMediaType(MediaType.parse("multipart/form-data"));
        ApiClient.enqueueUpload(requestBuilder, new UploadCallback() {
            @Override
            public void onFailure(okhttp3.Call call, Throwable throwable) {
                dismissProgressDialog();
                AppLogger.logDebug("onFailure");
            }

            @Override
            public void onProgress(long progress, long total, boolean done) {
                AppLogger.logDebug("onResponse" + total + "done>" + done);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                dismissProgressDialog();
                String string = null;
                try {
                    // The body is read once; an IOException is only printed, and the grid is left
                    // unchanged.
                    string = response.body().string();
                    final UploadImgBean uploadImgBean = new Gson().fromJson(string, UploadImgBean.class);
                    DelayedTaskExecutor.getInstance().setDelay(10)
                            .execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Trace: [u1, add] (size 2) becomes [u1, u2, add]; [u1, u2,
                                    // add] (size 3) becomes [u1, u2, u3, add], then the size above
                                    // 3 removes the add entry, leaving [u1, u2, u3]. A grid of
                                    // size 4 or more, or a null bean or data, changes nothing.
                                    final String url = mGrid.get(mGrid.size() - 1);
                                    if (mGrid.size() <= 3 && uploadImgBean != null && uploadImgBean.getData() != null) {
                                        mGrid.remove(mGrid.size() - 1);
                                        mGrid.add(uploadImgBean.getData().getUrl());
                                        mGrid.add(url);
                                        if (mGrid.size() > 3) {
                                            mGrid.remove(mGrid.size()-1);
                                        }
                                        mGridAdapter.notifyDataSetChanged();
                                    }

                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppLogger.logDebug("onResponse" + string);
            }
        });

    }

    /**
     * Builds the AppRefund body from the order id, the reason text, the two-decimal amount and the
     * remark, attaches the photo urls, and posts it.
     */
    private void dealerRefund(String tid, String reason, String amount, String remark) {
        AppRefund refund=new AppRefund();
        refund.setOrderId(tid);
        refund.setAmount(amount);
        refund.setReason(reason);
        refund.setRemark(remark);
        ArrayList<String> list=new ArrayList<>(mGrid);
        // This removes the trailing "drawable:" entry from a copy of mGrid, so only photo urls
        // are sent and the grid keeps its add entry.
        if (list.size()>0&&list.get(list.size()-1).contains("drawable:")){
            list.remove(list.size()-1);
        }
        refund.setImages(list);

        // The images list in the request is a copy of mGrid.
        RequestBuilder b = ApiClient.buildPost("api/v1/orders/applyRefund", refund);
        ApiClient.enqueue(b, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean obj, int statusCode, Object raw, Headers headers) {
                dismissProgressDialog();
                // On success this screen finishes and the details screen opens with the products
                // and order id; otherwise the server message is shown and the user stays here.
                if (obj.isStatusSuccess()) {
                    finish();
                    Intent intent=new Intent(mContext,OrderAppRefundDetailsActivity.class);
                    intent.putExtra("DATA",mList);
                    intent.putExtra("ORDER_ID",tid);
                    startActivity(intent);
                } else {
                    ToastUtils.showMessage(mContext, obj.getMsg());
                }
            }
        });
    }

}
