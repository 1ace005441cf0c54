/*
 * Collects a supplier application (six text fields, a brand checkbox and up to six product images
 * in a grid) and posts it to the server. mGrid is the list the grid adapter reads: image URLs in
 * order, followed by an add slot whose text contains "drawable:". Uploads, restores and picker
 * results rewrite mGrid and then notify the adapter. Images come from the camera result or from
 * the preview dialog through mHandler. They are compressed and uploaded, and each returned URL is
 * inserted before the add slot. Submit checks the fields and shows the agreement popup; accepting
 * it sends the form with the add slot left out.
 */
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
import com.solverex.perk.task.bean.SupplierApplyBean;
import com.solverex.perk.task.bean.UploadImgBean;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.PhotoUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.PopupButtonWindow;
import com.solverex.perk.widget.PreviewImageDialog;
import com.solverex.perk.widget.crop.ImageUtil;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.solverex.perk.widget.popwindow.SupplierPopupWindow;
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

/**
 * 供应商申请
 */
public class SupplierApplyActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    /**
     * These three values are both the button ids handed to the popup menu in init and the cases
     * onClick switches on, so they must stay distinct from each other.
     */
    public static final int select_album = 100;
    public static final int select_photograph = 200;
    public static final int select_cancel = 300;
    /**
     * Agreement popup built by showPopup; a new one replaces it on each accepted submit.
     */
    public SupplierPopupWindow popupWindow;
    @BindView(R.id.grid_image)
    public GridView mGridView;
    /**
     * Shared by reference with mGridAdapter. After the sixth upload the add slot is removed, so
     * the list can then hold images only.
     */
    private ArrayList<String> mGrid = new ArrayList<String>();
    private GridAdapter mGridAdapter;
    /**
     * Bundle key under which mGrid is saved in onSaveInstanceState and read back in onCreate.
     */
    private String saveKey = "mList";

    /**
     * PopupButtonWindow：选择相册、拍照或取消的弹出菜单
     */
    private PopupButtonWindow mLeerPopup_1;
    @BindView(R.id.et_name)
    public EditText metName;
    @BindView(R.id.et_no)
    public EditText metNo;
    @BindView(R.id.et_person)
    public EditText metPerson;
    @BindView(R.id.et_phone)
    public EditText met_phone;
    @BindView(R.id.et_email)
    public EditText metEmail;
    @BindView(R.id.cb_is_default)
    public CheckBox mcbIsDefault;
    @BindView(R.id.et_main_product)
    public EditText metMainProduct;

    /**
     * Held in a field so the confirm lambda in applyCancel can dismiss the same dialog it belongs
     * to.
     */
    private CommonTextDialog dialog;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mGrid is saved as it stands, including the trailing "drawable:" add-slot entry, so the
        // restore must not append another one. A copy, since onDestroy clears mGrid before a
        // recreated screen reads the same bundle.
        outState.putSerializable(saveKey, new ArrayList<String>(mGrid));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_apply);
        ButterKnife.bind(this);
        setCommonTitleText(R.string.supplier_apply_title);
        // The saved list fills mGrid before init runs, so init sees a non-empty list and adds no
        // second slot. A missing or empty saved list leaves mGrid empty, and init adds the slot.
        if (savedInstanceState != null) {
            ArrayList<String> mList = (ArrayList<String>) savedInstanceState.getSerializable(saveKey);
            if (mList != null && mList.size() > 0) {
                mGrid.clear();
                mGrid.addAll(mList);
                // the adapter is only created in init()
                if (mGridAdapter != null) {
                    mGridAdapter.notifyDataSetChanged();
                }
            }
        }
        // init has to follow ButterKnife.bind, because it sets the adapter on the bound mGridView.
        init();
    }

    @Override
    public void onDestroy() {
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        super.onDestroy();
        mGrid.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        // The title-bar back button asks for confirmation through applyCancel instead of closing
        // the screen at once.
        setBackImageView(v -> {
            applyCancel();
        });
        // 从栏目中选择图片
        mLeerPopup_1 = new PopupButtonWindow(AngApplication.getContext(), null, null,
                new int[]{select_album, select_photograph, select_cancel},
                new String[]{
                        getResources().getString(R.string.select_album),
                        getResources().getString(R.string.photograph),
                        getResources().getString(R.string.cancel)
                }, this);

        // 设置图片; a restored list already holds its own "add" item, or is full
        if (mGrid.isEmpty()) {
            mGrid.add("drawable://2131231428");
        }
        // The adapter gets the same list object, so later edits to mGrid only need
        // notifyDataSetChanged.
        mGridAdapter = new GridAdapter(this.mContext, this.mGrid);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                hideSoftInput();
                // Only a tap on the last cell, while it is still the add slot, opens the picker.
                // With 3 images mGrid has size 4: position 3 qualifies, and 3 < 6 shows the menu.
                if (position == mGrid.size() - 1 && mGrid.get(position).contains("drawable:")) {
                    // mGrid.size() - 1 counts the images in front of the slot; at six images the
                    // limit toast shows instead.
                    if (mGrid.size() - 1 < 6) {
                        mLeerPopup_1.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    } else {
                        showToast(R.string.uploadImage_max_6);
                    }
                } else {
                    ArrayList<String> imagesUrls = new ArrayList<String>();
                    for (int i = 0; i < mGrid.size() - 1; i++) {
                        imagesUrls.add(i, mGrid.get(i));
                    }
                }
            }
        });
    }

    private void addToSupplier(String companyName, String bussinessLicense,
                               String contact, String contactEmail, String contactWay,
                               boolean isDefault, String mainProductInfo) {
        // Field values arrive as captured when Submit was pressed; the images are attached below
        // from mGrid.
        SupplierApplyBean supplierApplyBean = new SupplierApplyBean();
        supplierApplyBean.setCompanyName(companyName);
        supplierApplyBean.setBussinessLicense(bussinessLicense);
        supplierApplyBean.setContact(contact);
        supplierApplyBean.setContactEmail(contactEmail);
        supplierApplyBean.setContactWay(contactWay);
        supplierApplyBean.setHasBrand(isDefault);
        supplierApplyBean.setMainProductInfo(mainProductInfo);
        ArrayList<String> mList = new ArrayList<>();
        // The trailing add slot is left out of a copy of mGrid, and that copy is sent as the
        // images; mGrid keeps its add slot.
        if (mGrid.size() > 0) {
            String tempString = mGrid.get(mGrid.size() - 1);
            if (tempString.contains("drawable:")) {
                mList.addAll(mGrid.subList(0, mGrid.size() - 1));
                supplierApplyBean.setImages(mList);
            } else {
                supplierApplyBean.setImages(mGrid);
            }
        } else {
            supplierApplyBean.setImages(mGrid);
        }

        // Posts the bean to the supplier-apply endpoint. A success status opens the result screen;
        // any other status shows the server's message as a toast.
        ApiClient.enqueue(ApiClient.createPost("api/v1/users/applySupplier", supplierApplyBean), new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean bean, int resId, Object tag, Headers headers) {
                dismissProgressDialog();
                if (bean.isStatusSuccess()) {
                    Intent intent = new Intent(mContext, SupplierApplyOKActivity.class);
                    startActivity(intent);
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void showPopup(String companyName, String bussinessLicense,
                           String contact, String contactEmail, String contactWay,
                           boolean isDefault, String mainProductInfo) {
        String msg = null;
        // The agreement text is the server address for this build's publish_environment joined
        // with the protocol path. Any value other than "formal" or "personal" leaves msg null.
        String publish = mContext.getResources().getString(R.string.publish_environment);

        if ("formal".equals(publish)) {
            String serverStr = mContext.getResources().getString(R.string.server_address_formal);
            String agreeStr = mContext.getResources().getString(R.string.supplier_protocol);
            msg = serverStr + agreeStr;
        } else if ("personal".equals(publish)) {
            String serverStr_1 = mContext.getResources().getString(R.string.server_address_personal);
            String agreeStr_1 = mContext.getResources().getString(R.string.supplier_protocol);
            msg = serverStr_1 + agreeStr_1;
        }

        // The popup receives the brand checkbox and the message. Accepting it sends the values
        // captured at Submit, so edits made while it is open are not sent.
        popupWindow = new SupplierPopupWindow(mContext, mcbIsDefault, msg);
        popupWindow.setOnAutoListener(new SupplierPopupWindow.OnAutoListener() {
            @Override
            public void onOclick() {
                addToSupplier(companyName, bussinessLicense, contact, contactEmail, contactWay, isDefault, mainProductInfo);
            }
        });
    }

    /**
     * 处理拍照及图片列表返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the photo from PhotoUtils.getPhotoFile(true) is compressed into the
        // upload temp path, and the compressed copy is uploaded. The progress dialog shown here is
        // dismissed by the upload callback.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // 相机返回
            File imageFile = PhotoUtils.getPhotoFile(true);
            if (imageFile != null) {
                String uploadtemp = PhotoUtils.getUploadTempPath();
                ImageUtil.compressImage(imageFile.getAbsolutePath(), uploadtemp);
                File file = new File(uploadtemp);
                uploadimge(file);
                showProgressDialog();
            }
        } else if (requestCode == 36 && data != null && resultCode == 1) {
            ArrayList<String> _phots = data.getStringArrayListExtra("mPhotoUrls");
            int index = data.getIntExtra("ITEM_INDEX", 0);
            this.mGrid.clear();
            this.mGrid.addAll(_phots);
            if (_phots.size() <= 6) {
                this.mGrid.add("drawable://2131231428");
            }
            this.mGridAdapter.notifyDataSetChanged();

        }
    }

    //photo----handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                ArrayList<String> mUri = (ArrayList<String>) msg.obj;
                if (mUri != null && mUri.size() > 0) {
                    File[] mFiles = new File[mUri.size()];

                    for (int i = 0; i < mUri.size(); i++) {
                        String uri = mUri.get(i);
                        // Each image is compressed to its own indexed temp path, so the outputs do
                        // not overwrite one another.
                        String outPath = PhotoUtils.getTempImagePath(i);
                        ImageUtil.compressImage(uri, outPath);
                        mFiles[i] = new File(outPath);
                        AppLogger.logVerbose("--ffff i = " + i + " outPath = " + outPath);
                    }
                    showProgressDialog();
                    // The first compressed file is passed to uploadimge.
                    uploadimge(mFiles[0]);// 上传图片

                }
            }
        }
    };

    /**
     * 上传图片
     */
    private void uploadimge(File file) {
        // Multipart POST to the upload endpoint, with the file in the form field "refund".
        RequestBuilder builder = ApiClient.createRequest("api/v1/utils/uploadImg", RequestMethod.POST);
        builder.addFormFile("refund", file).setMediaType(MediaType.parse("multipart/form-data"));

        ApiClient.upload(builder, new UploadCallback() {

            @Override
            public void onFailure(okhttp3.Call call, Throwable throwable) {
                dismissProgressDialog();
                AppLogger.logDebug("onFailure");
            }

            @Override
            public void onProgress(long progress, long total, boolean isDone) {
                AppLogger.logDebug("onResponse" + total + "done>" + isDone);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {

                // Dismissed before parsing, so the dialog closes even when reading the body fails.
                dismissProgressDialog();
                String imgData = null;
                try {
                    imgData = response.body().string();
                    // The body is read once into a string and parsed with Gson. Only
                    // getData().getUrl() is used afterwards.
                    final UploadImgBean uploadImgBean = new Gson().fromJson(imgData, UploadImgBean.class);
                    // The grid change is run through DelayedTaskExecutor with delay(10) rather
                    // than directly in this callback.
                    DelayedTaskExecutor.getInstance().delay(10).execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Example: [a,b,c,d,e,slot] has size 6, so the slot is
                                    // removed, the URL is added and the slot is put back, giving
                                    // size 7. Because 7 > 6, the slot is dropped again, leaving
                                    // six images and no add slot.
                                    String button = mGrid.get(mGrid.size() - 1);
                                    if (mGrid.size() <= 6) {
                                        mGrid.remove(mGrid.size() - 1);
                                        mGrid.add(uploadImgBean.getData().getUrl());
                                        mGrid.add(button);
                                        if (mGrid.size() > 6) {
                                            mGrid.remove(mGrid.size() - 1);
                                        }
                                        mGridAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Logs the raw body; imgData stays null if reading it threw.
                AppLogger.logDebug("onResponse" + imgData);
            }
        });
    }

    // -------------------PHOTO---------------------

    @Override
    public void onClick(View v) {

        // The keyboard is hidden before any popup action so it does not cover the menu or dialogs.
        hideSoftInput();
        switch (v.getId()) {
            // Album needs both storage permissions. Once they are granted, PreviewImageDialog
            // opens with mHandler, whose what 3 message brings back the chosen images. On denial,
            // whether the read permission is marked never-ask-again picks the toast, and the menu
            // closes.
            case select_album:
                // 相册
                mLeerPopup_1.dismiss();
                //启动申请多个权限的过程
                DynamicPermissionEmitter emitter2 = new DynamicPermissionEmitter(this);
                String[] permissions2 = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                emitter2.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> resultMap) {
                        PermissionState permissionReadState = resultMap.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState permissionWriteState = resultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        //读写权限的申请结果
                        if (permissionReadState.isGranted() && permissionWriteState.isGranted()) {
                            new PreviewImageDialog(mContext, mHandler, 1).show();
                        } else {
                            //存在未授权的权限
                            if (permissionReadState.isNeverAskAgain()) {
                                showToast(R.string.permission_reject_no_again);
                                mLeerPopup_1.dismiss();
                            } else {
                                showToast(R.string.permission_reject);
                                mLeerPopup_1.dismiss();
                            }
                        }
                    }
                }, permissions2);
                break;
            // Camera needs the camera permission and both storage permissions. When all are
            // granted, OpenCamera runs. On denial, the camera permission's never-ask-again state
            // picks the toast.
            case select_photograph:
                // 拍照
                DynamicPermissionEmitter emitter = new DynamicPermissionEmitter(this);
                String[] permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                emitter.applyPermissions(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
                    @Override
                    public void applyPermissionResult(Map<String, PermissionState> resultMap) {
                        PermissionState permissionCameraState = resultMap.get(Manifest.permission.CAMERA);
                        PermissionState permissionReadState = resultMap.get(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionState permissionWriteState = resultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        //相机及读写权限的申请结果
                        if (permissionCameraState.isGranted() && permissionReadState.isGranted()
                                && permissionWriteState.isGranted()) {
                            OpenCamera();
                        } else {
                            //存在未授权的权限
                            if (permissionCameraState.isNeverAskAgain()) {
                                showToast(R.string.permission_reject_no_again);
                                mLeerPopup_1.dismiss();
                            } else {
                                showToast(R.string.permission_reject);
                                mLeerPopup_1.dismiss();
                            }
                        }
                    }
                }, permissions);
                break;
            case select_cancel:
                mLeerPopup_1.dismiss();
        }
    }

    /**
     * Clears the Glide memory cache and closes the menu before handing capture to PhotoUtils with
     * this activity.
     */
    private void OpenCamera() {
        AngImageGlideUtils.getInstance().clearMemory(mContext);
        mLeerPopup_1.dismiss();
        PhotoUtils.startCameraCapture(SupplierApplyActivity.this);
    }

    /**
     * GridAdapter定义-----
     *
     */
    public class GridAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> mGrid;

        public GridAdapter(Context context, ArrayList<String> grid) {
            this.mContext = context;
            this.mGrid = grid;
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
            // A recycled cell reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a cell is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.upload_image_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.evaluate_image_1);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_evaluate_image_1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String url = mGrid.get(position);
            // Every entry, image URL or add slot string alike, goes through
            // AngImageGlideUtils.loadImage, with R.drawable.refund_add passed as its drawable
            // argument.
            AngImageGlideUtils.loadImage(mContext, url, holder.image, R.drawable.refund_add, true);
            return convertView;
        }

        public class ViewHolder {
            public LinearLayout layout;
            public ImageView image;
        }
    }

    /**
     * Any trimmed field left empty gives the "请完善资料" toast. If mGrid.get(0) is the add slot, no
     * image has been uploaded yet: [slot] gives the upload toast, while [url, slot] goes on to
     * showPopup.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String name = metName.getText().toString().trim();
        String no = metNo.getText().toString().trim();
        String person = metPerson.getText().toString().trim();
        String phone = met_phone.getText().toString().trim();
        String email = metEmail.getText().toString().trim();
        boolean isDefault = mcbIsDefault.isChecked();
        String mainProduct = metMainProduct.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(no) || TextUtils.isEmpty(person) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(email) || TextUtils.isEmpty(mainProduct)) {
            showToast("请完善资料");
        } else if (mGrid.size() > 0) {
            if (mGrid.get(0).contains("drawable:")) {
                showToast("请上传产品图片");
            } else {
                // Email is passed before phone, matching showPopup's contactEmail, contactWay
                // parameter order.
                showPopup(name, no, person, email, phone, isDefault, mainProduct);
            }
        } else {
            showPopup(name, no, person, email, phone, isDefault, mainProduct);
        }
    }

    /**
     * Shows a confirmation dialog; its confirm action dismisses the dialog and finishes the
     * screen, so nothing is sent.
     */
    private void applyCancel() {

        dialog = CommonDialogUtils.showCommonDialogText(SupplierApplyActivity.this, "", getString(R.string.apply_cancle), v -> {
            if (dialog != null) {
                dialog.dismiss();
                finish();
            }
        });
    }

}
