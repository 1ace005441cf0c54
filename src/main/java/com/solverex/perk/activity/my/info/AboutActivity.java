/*
 * Shows the app version on the about screen and logs it when the version text is tapped. onCreate
 * reads versionName from the package manager, writes it into tv_version and keeps it in
 * mVersionName, which the click handler later logs. The class also holds a bubble sort over a
 * fixed array that logs its result. It also holds a binary search over a fixed array that returns
 * an index.
 */
package com.solverex.perk.activity.my.info;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.util.AppLogger;

public class AboutActivity extends BaseCommonTitleActivity {
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * Stays null if the package lookup fails, and the click log then ends in the text null.
     */
    public String mVersionName;


    /**
     * 排序 相互交换算法
     */
    private void Test(){
        // Bubble sort: each outer pass i moves the largest remaining value to index length-1-i, so
        // the inner loop skips the tail already in place. {100,80,232,5,1} ends as 1,5,80,100,232.
        final int[] arr = {100, 80, 232, 5, 1};
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = 0; j < arr.length - 1 - i; j++) {
                if (arr[j] > arr[j + 1]) {
                    int temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
        // Logs the sorted values in ascending order, one warning entry each.
        for (int i = 0; i < arr.length; i++) {
            AppLogger.logWarn("排序>>>" + arr[i]);
        }
    }

    /**
     * 二分搜索法 （有序数组）
     */

    private static int halfSearch() {
        final int[] a={0,1,2,3,4,5,6,66,77,88,99,100,111,222,333,444,555,666,777,888,999};
        final int key=111;
        // A key below the first element or above the last cannot be present, so the loop is
        // skipped.
        if(key<a[0]||key>a[a.length-1]){
            return -1;
        }
        int low=0;
        int high=a.length-1;
        while(low<=high){
            // The unsigned shift halves the sum without turning negative if low+high overflows
            // int. For key 111 over these 21 values: middle 10 (99) moves low to 11, middle 15
            // (444) moves high to 14, then middle 12 holds 111 and 12 is returned.
            int middle=(low+high)>>>1;
            if(a[middle]>key){
                high=middle-1;
            }else if(a[middle]<key){
                low=middle+1;
            }else{
                return middle;
            }
        }
        return -1;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setCommonTitleText("关于外快蜂");
        try {
            PackageManager manager = this.getPackageManager();
            // Flag 0 requests basic package info for the app's own package, which is enough for
            // versionName.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            ((TextView) findViewById(R.id.tv_version)).setText("v " + info.versionName);
            mVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_version)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_version:
                // Logged at the wtf level with the value read in onCreate.
                AppLogger.logWtf("当前版本为" + mVersionName);
                break;
            default:
                break;
        }
    }

}
