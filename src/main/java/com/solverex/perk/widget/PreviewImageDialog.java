/*
 * Lets the user pick up to a given number of local images, in three views: a grid of image
 * folders, a grid of one folder's images, and a single enlarged image. On create, a background
 * thread queries the MediaStore, groups image paths by parent directory name and hands the folder
 * list to mHandler, which fills the root grid on the dialog's thread. The field curUi holds the
 * current view; clicks and the back key change it and then call changeUi to switch which views are
 * visible. Both grids and the enlarged view share the selection map mHashMap, with checkSelected
 * keeping the send button and counter in step. Pressing send posts the selected paths to the
 * caller's Handler and dismisses.
 */
package com.solverex.perk.widget;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.AlbumModel.ImageFolder;
import com.solverex.perk.widget.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreviewImageDialog extends Dialog implements View.OnClickListener {
   /**
    * Folder entries shown by the root grid; only mHandler's IMAGE_LOADED branch adds to it.
    */
   private ArrayList<ImageFolder> mList1 = new ArrayList<ImageFolder>();
   /**
    * Paths of the opened folder, bound by the second grid; refilled from mSecDir whenever a folder
    * is tapped, so both lists share the same index order.
    */
   private ArrayList<String> mList2 = new ArrayList<String>();
   private ArrayList<String> mSecDir;
   /**
    * Selected paths, each stored as both key and value; insertion order is kept, so the list sent
    * on confirm follows the order of selection.
    */
   private LinkedHashMap<String, String> mHashMap = new LinkedHashMap<String, String>();
   private GridAdapterRt mAdapter1;
   private GridAdapterSec mAdapter2;
   private int mMaxCount;
   private Handler mainHandler;
   private View mBottomView;
   private GridView mGrid1;
   private GridView mGrid2;
   private Button mBtnSend;
   public View mBigImgView;
   public ImageView mBigIsselected;
   public PhotoView mImageView;
   public TextView mSelectedCount;
   /**
    * Path shown in the enlarged view, which its checkbox adds to or removes from the selection.
    */
   private String curImgPath;
   private final static int IMAGE_LOADED = 1;
   private final static int DIR_ROOT = 0;
   private final static int DIR_SEC = 1;
   private final static int IN_IMG = 2;
   /**
    * Starts at 0, which is DIR_ROOT, so the dialog opens on the folder grid.
    */
   private int curUi;

   private Context mContext;

   private static final int RES_CHEBOX_NORMAL = R.drawable.my_coupon_delete_menu_choose_normal;
   private static final int RES_CHEBOX_SELECTED = R.drawable.comm_list_menu_choose_pressed;
   private final static int FRAME_WIDTH = ScreenUtils.dip2px(AngApplication.getContext(), 60.0F);
   
	
	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * creates the dialog; the scan thread posts here so mList1 and the adapter are changed only on
	 * that thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if(msg.what==IMAGE_LOADED){

				mList1.addAll((ArrayList<ImageFolder>)msg.obj);
				mAdapter1.notifyDataSetChanged();
			}
		};
	};


   /**
    * The Handler passed in receives the final selection; maxcount caps how many paths mHashMap may
    * hold.
    */
   public PreviewImageDialog(Context context,Handler mHandler,int maxcount) {
      super(context, R.style.Dialog);
      this.mContext = context;
      this.mainHandler = mHandler;
      mMaxCount = maxcount;
   }

   public class ViewHolder2 {
      public ImageView img;
      public ImageView isselected;
   }

   /**
    * Binds mList1 to the root grid, showing each folder's cover image, image count and name.
    */
   public class GridAdapterRt extends BaseAdapter {

      @Override
      public int getCount() {
         return mList1.size();
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public ImageFolder getItem(int arg0) {
         return mList1.get(arg0);
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder;
         if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.previewgriditem1, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.size = (TextView) convertView.findViewById(R.id.size);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
         }else{
            holder = (ViewHolder) convertView.getTag();
         }
         ImageFolder item = mList1.get(position);
         AngImageGlideUtils.loadImage(mContext,"file://" + item.coverPath,holder.icon);
         holder.size.setText(String.valueOf(item.count));
         // dirName already holds only the last path segment, so getName returns it unchanged.
         File f = new File(item.dirName);
         holder.name.setText(f.getName());
         return convertView;
      }

      public class ViewHolder {
         public ImageView icon;
         public TextView size;
         public TextView name;
      }
   }


   /**
    * Binds mList2 to the folder grid, with a checkbox per cell reflecting and editing mHashMap.
    */
   public class GridAdapterSec extends BaseAdapter {

      @Override
      public int getCount() {
         return mList2.size();
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public Object getItem(int arg0) {
         return mList2.get(arg0);
      }

      @Override
      public View getView(int position, View convertView,ViewGroup parent) {
         final ViewHolder2 holder;
         if(convertView == null){
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.previewgriditem2, null);
            holder.img = (ImageView)convertView.findViewById(R.id.icon);
            holder.isselected = (ImageView)convertView.findViewById(R.id.isselected);
            convertView.setTag(holder);
         }else{
            holder = (ViewHolder2)convertView.getTag();
         }
         final String value = mList2.get(position);
         AngImageGlideUtils.loadImage(mContext,"file://" + value,holder.img);
         // Recycled cells keep their old checkbox image, so the state is read again from mHashMap
         // on every bind.
         if(mHashMap.containsKey(value)){
            holder.isselected.setImageResource(RES_CHEBOX_SELECTED);
         }else{
            holder.isselected.setImageResource(RES_CHEBOX_NORMAL);
         }
         // A new listener is set on each bind so that it captures this position's path and holder
         // rather than those of an earlier row.
         holder.isselected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
               if(mHashMap.containsKey(value)){
                  mHashMap.remove(value);
                  holder.isselected.setImageResource(RES_CHEBOX_NORMAL);
               }else{
                  // At the cap a toast is shown and nothing is added; for example with mMaxCount 9
                  // and 9 paths selected, a tenth tap only shows the message with "XXXX" replaced
                  // by 9.
                  if(mHashMap.size()>=mMaxCount){
                     String txt = mContext.getResources().getString(R.string.max_photo_selected_count);
                     txt = txt.replace("XXXX",String.valueOf(mMaxCount));
                     ToastUtils.showMessage(AngApplication.getContext(), txt);
                     return;
                  }
                  mHashMap.put(value, value);
                  holder.isselected.setImageResource(RES_CHEBOX_SELECTED);
               }
               checkSelected();
            }
         });
         return convertView;
      }
   }

   /**
    * Shows exactly the views for curUi; the folder view also refreshes its grid and the send
    * state, and the image view sets its checkbox from whether curImgPath is selected.
    */
   private void changeUi(){
      switch (curUi) {
         case DIR_ROOT:
            mBigIsselected.setVisibility(View.GONE);
            mGrid1.setVisibility(View.VISIBLE);
            mGrid2.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mBigImgView.setVisibility(View.GONE);
            break;
         case DIR_SEC:
            mBigIsselected.setVisibility(View.GONE);
            mGrid1.setVisibility(View.GONE);
            mGrid2.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mBigImgView.setVisibility(View.GONE);
            mAdapter2.notifyDataSetChanged();
            checkSelected();
            break;
         case IN_IMG:
            mGrid1.setVisibility(View.GONE);
            mGrid2.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
            mBigIsselected.setVisibility(View.VISIBLE);
            mBigImgView.setVisibility(View.VISIBLE);
            if(mHashMap.containsKey(curImgPath)){
               mBigIsselected.setBackgroundResource(RES_CHEBOX_SELECTED);
            }else{
               mBigIsselected.setBackgroundResource(RES_CHEBOX_NORMAL);
            }
            break;
      }
   }

   /**
    * The send button is white and clickable only while at least one path is selected; the counter
    * shows the number and is hidden at zero.
    */
   private void checkSelected(){
      int selected = mHashMap.size();
      if(selected>0){
         mBtnSend.setTextColor(mContext.getResources().getColor(R.color.white));
         mBtnSend.setClickable(true);
         mSelectedCount.setVisibility(View.VISIBLE);
         mSelectedCount.setText(selected+"");
      }else{
         mBtnSend.setTextColor(mContext.getResources().getColor(R.color.gray));
         mBtnSend.setClickable(false);
         mSelectedCount.setVisibility(View.GONE);
      }
   }

   /**
    * Steps back one level: image view to folder grid, folder grid to root (clearing the
    * selection), and root closes the dialog.
    */
   private void onKeyBack(){
      switch (curUi) {
         case DIR_ROOT:
            dismiss();
            break;
         case DIR_SEC:
            curUi = DIR_ROOT;
            mHashMap.clear();
            break;
         case IN_IMG:
            curUi = DIR_SEC;
            break;
      }
      // Runs in every case, including after dismiss from the root view.
      changeUi();
   }

   @Override
   public void dismiss() {
      super.dismiss();
      // Frees the image loader's memory cache once the dialog closes, since the grids may have
      // loaded many thumbnails.
      AngImageGlideUtils.getInstance().clearMemory(mContext);
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.back_button:
            onKeyBack();
            break;
         case R.id.btnsend:
            int len = mHashMap.size();
            // Keys are walked in insertion order, skipping any null key.
            Iterator<String> iterator = mHashMap.keySet().iterator();
            ArrayList<String> outList = new ArrayList<String>();
            while(iterator.hasNext()){
               String key = iterator.next();
               if(key!=null){
                  outList.add(key);
               }
            }
            // Message what is 3, with the selection size in both arg1 and arg2 and the path list
            // as obj.
            mainHandler.obtainMessage(3, len,len, outList).sendToTarget();
            dismiss();
            break;
         default:
            break;
      }
   }

   /**
    * Wires all views and listeners before starting the media scan, so the adapters exist before
    * any result can arrive.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_preview_image);
      findViewById(R.id.back_button).setOnClickListener(this);
      mBtnSend = (Button) findViewById(R.id.btnsend);
      mBtnSend.setOnClickListener(this);
      mSelectedCount = (TextView) findViewById(R.id.bcount);
      mBigImgView = findViewById(R.id.bimglayout);
      mImageView = (PhotoView) findViewById(R.id.bigimageview);
      mBigIsselected = (ImageView)findViewById(R.id.bisselected);
      mBigIsselected.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(mHashMap.containsKey(curImgPath)){
               mHashMap.remove(curImgPath);
               mBigIsselected.setBackgroundResource(RES_CHEBOX_NORMAL);
            }else{
               if(mHashMap.size()>=mMaxCount){
                  String txt = mContext.getResources().getString(R.string.max_photo_selected_count);
                  txt = txt.replace("XXXX",String.valueOf(mMaxCount));
                  ToastUtils.showMessage(AngApplication.getContext(), txt);
                  return;
               }
               mHashMap.put(curImgPath, curImgPath);
               mBigIsselected.setBackgroundResource(RES_CHEBOX_SELECTED);
            }
            checkSelected();
         }
      });
      mBottomView = findViewById(R.id.bottomview);
      mGrid1 = (GridView) findViewById(R.id.gridimg1);
      mGrid2 = (GridView) findViewById(R.id.gridimg2);
      mAdapter1 = new GridAdapterRt();
      mAdapter2 = new GridAdapterSec();
      mGrid1.setAdapter(mAdapter1);
      mGrid2.setAdapter(mAdapter2);
      // Sets the send button to its empty state before anything is selected.
      checkSelected();

      mGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                 long arg3) {
            ImageFolder val = mList1.get(arg2);
            // Folders without a path list are ignored and the view stays at the root.
            mSecDir = val.imagePaths;
            if(mSecDir==null){
               return;
            }
            curUi = DIR_SEC;
            mList2.clear();
            mList2.addAll(mSecDir);
            changeUi();
         }
      });

      mGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                 long arg3) {
            // mSecDir holds the opened folder's paths in the same order as mList2, so the tapped
            // grid position indexes it directly.
            if(mSecDir!=null){
               curImgPath = mSecDir.get(arg2);
               if(curImgPath==null){
                  return;
               }else{
                  AngImageGlideUtils.loadImage(mContext,"file://" + curImgPath,mImageView);


                  // Opening an image also selects it while under the cap; with mMaxCount 3 and 3
                  // already selected, the image opens but stays unselected.
                  if(mHashMap.size()<mMaxCount){
                     mHashMap.put(curImgPath, curImgPath);
                  }
               }
               curUi = IN_IMG;
               changeUi();
               checkSelected();
            }
         }
      });

      // Both dimensions set to -1, which is MATCH_PARENT, so the dialog fills the screen.
      Window window = this.getWindow();
      //设置布局
      window.setLayout(-1, -1);

      // Reads the whole external image store off the main thread; results reach the UI only
      // through mHandler.
      new Thread(){//扫描所有

         public void run() {

            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = AngApplication.getContext().getContentResolver();
            // A null projection, selection and sort order returns all columns of all rows in the
            // provider's default order.
            Cursor cursor = mContentResolver.query(mImageUri, null,null, null, null);
            HashMap<String,List<String>> mGruopMap = new HashMap<String, List<String>>();
            while(cursor.moveToNext()){
               // The DATA column holds the file system path of each image.
               String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));


               File parentFile = new File(path);
               // Paths with no parent directory cannot be grouped and are skipped.
               if(parentFile.getParentFile()==null){
                  continue;
               }
                  // Groups use only the directory's own name, so two directories with the same
                  // name in different places fall into one group.
                  String dirName = parentFile.getParentFile().getName();

                  if(!mGruopMap.containsKey(dirName)){
                     List<String> chileList = new ArrayList<String>();
                     chileList.add(path);
                     mGruopMap.put(dirName, chileList);
                  }else{
                     mGruopMap.get(dirName).add(path);
                  }
            }

            cursor.close();
            ArrayList<ImageFolder> list = new ArrayList<ImageFolder>();
            Iterator<Map.Entry<String, List<String>>> iterator = mGruopMap.entrySet().iterator();
            while(iterator.hasNext()){
               ImageFolder mImageBean = new ImageFolder();
               Map.Entry<String, List<String>> entry = iterator.next();
               String key = entry.getKey();
               List<String> value = entry.getValue();
               mImageBean.dirName = key;
               // Reversed so that the last row read comes first and becomes the folder's cover.
               Collections.reverse(value);
               mImageBean.imagePaths.addAll(value);
               mImageBean.count = value.size();
               // Each list was created holding at least one path, so index 0 always exists.
               mImageBean.coverPath = value.get(0);
               list.add(mImageBean);
            }
            mGruopMap.clear();
            // Hands the folder list to mHandler, which appends it to mList1 and refreshes the root
            // grid.
            mHandler.obtainMessage(IMAGE_LOADED, list).sendToTarget();
         };

      }.start();
   }
   
   
   
   

   /**
    * Back goes through onKeyBack so it steps through the views like the back button, and returning
    * true consumes every key, including those not handled here.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
	case KeyEvent.KEYCODE_BACK:
        onKeyBack();
		break;
	default:
		break;
    }
    return true;
}
}
