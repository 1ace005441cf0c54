/*
 * Keeps a navigation stack of BackableFragment objects in the content container, with stackIndex
 * pointing at the entry being shown. Each startFragment variant creates the fragment class
 * reflectively, adds it to the container, pushes it and shows it, hiding every other entry. Going
 * back lowers stackIndex at once, while UiHandler removes the fragments above it after a delay.
 * The bottom bar container holds a separate tab fragment that is never on the stack, and it is
 * shown only while the visible entry reports isBackHidden. Results saved with setFragmentResult
 * reach a fragment through onActivityResult when it is shown again and its position is not -1.
 */
package com.solverex.perk.framework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solverex.perk.R;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.BackableFragment;
import app.ui.BaseFragment;
import app.ui.MainTabFragment;

/**
 * UI框架基类, 管理 Fragment 栈
 */
public abstract class UiFrameworkActivity extends BaseActivity {

    /**
     * Compared in startFragment to skip reopening the shown class; popAllFragment resets it to ""
     * so the next start is not blocked.
     */
    private String mCurrentFragmentClassName = ""; //当前正在显示的fragment
    /**
     * Set by startMenuFragment; backFragment uses it to return to the current tab's entry.
     */
    private String mCurrentFooterFragmentClassName = ""; //当前正在显示的tab fragment
    /**
     * -1 only before the first push or after popAllFragment; after a back press it can sit below
     * size - 1 until the delayed removal runs.
     */
    private int stackIndex = -1;//当前在栈的位置
    /**
     * Position 0 is the root and the last element is the top; pushOneFragment trimming never
     * removes position 0.
     */
    private ArrayList<BackableFragment> mFragmentStack = new ArrayList<BackableFragment>();
    private int mFooterTabIndex;
    private UiHandler mUiHandler;
    private View contentFragmentView;
    private View footMenuFragmentView;
    private boolean isAwake = false;
    private Intent data;
    private int resultCode = RESULT_CANCELED;

    /**
     * Delay in milliseconds before popLeastFragment's removal message runs.
     */
    private static final int REMOVE_FRAGMENT_OVER_TIME = 550;

    /**
     * With stackIndex in step with size, the twelfth push goes past this limit and is trimmed back
     * to 11 entries.
     */
    private static final int FD_UI_FRAME_STACK_MAX_LENGTH = 10;//栈的容量

    /**
     * Floors at 0, so popping never brings the index back to -1.
     */
    private void decreaseStackIndex() {
        if (stackIndex - 1 >= 0) {
            stackIndex--;
        }
    }

    private void increaseStackIndex() {
        stackIndex++;
    }

    /**
     * isAwake makes the two subclass hooks run once per instance; the bar and content views are
     * looked up only after them, so they are null while the hooks run.
     */
    private void init() {
        mUiHandler = new UiHandler();
        if (!isAwake) {
            initMainFragment();
            initBottomBarFragment();
            footMenuFragmentView = findViewById(R.id.frame_bottom_bar_container);
            contentFragmentView = findViewById(R.id.frame_fragment_container);
            isAwake = true;
        }
    }

    public abstract void initMainFragment();

    public abstract void initBottomBarFragment();

    /**
     * ifAnim false gives no custom animation; isNext picks the left-slide pair for forward moves
     * and the right-slide pair for going back.
     */
    private FragmentTransaction obtainFragmentTransaction(boolean ifAnim, boolean isNext) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // 如果是主界面不执行动画
        if (ifAnim) {
            if (isNext) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        }
        return fragmentTransaction;
    }

    /**
     * Only the list and counters are reset; the fragments stay in the FragmentManager.
     */
    public void popAllFragment() {
        mFragmentStack.clear();
        stackIndex = -1;
        mCurrentFragmentClassName = "";
    }

    /**
     * Removes entries from the top down to position 1, running each removal at once so the list
     * and FragmentManager stay matched. A one-entry stack is left as it is.
     */
    private void popAllFragmentButOne() {
        if (mFragmentStack != null && mFragmentStack.size() != 1) {
            for (int i = mFragmentStack.size() - 1; i > 0; i--) {
                getSupportFragmentManager().beginTransaction().remove(mFragmentStack.get(i)).commit();
                getSupportFragmentManager().executePendingTransactions();
                mFragmentStack.remove(i);
            }
            stackIndex = 0;
            mCurrentFragmentClassName = mFragmentStack.get(0).getClass().getName();
        }
    }

    /**
     * Returns the new top index, which startFragment passes to showFragmentByIndex.
     */
    private int pushOneFragment(BackableFragment fragment) {
        if (mFragmentStack != null) {
            mFragmentStack.add(fragment);
            increaseStackIndex();
        }
        //超出栈的容量时 移除栈底之上的第一个
        Log.i("test", "移除超出长度前 stackindex:" + stackIndex);
        // Position 1 is removed instead of 0 so the root survives.
        if (stackIndex > FD_UI_FRAME_STACK_MAX_LENGTH) {
            getSupportFragmentManager().beginTransaction().remove(mFragmentStack.get(1)).commit();
            getSupportFragmentManager().executePendingTransactions();
            mFragmentStack.remove(1);
            decreaseStackIndex();
            Log.i("test", "移除超出长度后 stackindex:" + stackIndex);
        }
        // Resyncs the index to the top, because a pending back press may have left stackIndex
        // below size - 1 before this push.
        stackIndex = mFragmentStack.size() - 1;
        return stackIndex;
    }

    /**
     * 根据类名移除 fragment
     *
     * @param name
     */
    private void removeFragmentByName(String name) {
        // Matches on uniqueTag, not class name, and removes only the first match.
        int size = mFragmentStack.size();
        try {
            for (int i = 0; i < size; i++) {
                if (i >= mFragmentStack.size()) {
                    return;
                }
                BackableFragment fragment = mFragmentStack.get(i);
                if (fragment.uniqueTag().equals(name)) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    getSupportFragmentManager().executePendingTransactions();
                    mFragmentStack.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clamps the index into the list, because the removal may have shrunk it. Example: size 3,
        // index 2, top removed by message 3 gives size 2 and index 1.
        if (stackIndex <= 0) {
            stackIndex = 0;
        }
        if (mFragmentStack.size() > 0 && stackIndex >= mFragmentStack.size()) {
            stackIndex = mFragmentStack.size() - 1;
        }
        mCurrentFragmentClassName = mFragmentStack.get(stackIndex).getClass().getName();
        AppLogger.logDebug("mCurrentFragmentClassName==" + mCurrentFragmentClassName);
    }

    /**
     * 根据堆栈游标 移除Fragment
     */
    private void removeFragmentByStackIndex() {
        // Counts the entries above stackIndex; each pass removes the one just above it. Example:
        // size 4, index 1 removes two entries, both taken from position 2.
        int howManyfragmentBeRemoved = mFragmentStack.size() - stackIndex -1;
        for (int i = 0; i < howManyfragmentBeRemoved; i++) {
            Log.i("test", "移除中size:" + mFragmentStack.size() + " stackindex:" + stackIndex);
            if (mFragmentStack.size() > 0 && mFragmentStack.size() > stackIndex + 1) {
                getSupportFragmentManager().beginTransaction().remove(mFragmentStack.get(stackIndex + 1)).commit();
                getSupportFragmentManager().executePendingTransactions();
                mFragmentStack.remove(stackIndex + 1);
            }
            Log.i("test", "移除后 size:" + mFragmentStack.size());
        }
        // The root is then recorded as current when the index is 0.
        if (stackIndex <= 0) {
            stackIndex = 0;
        }
        mCurrentFragmentClassName = mFragmentStack.get(stackIndex).getClass().getName();
    }

    /**
     * Animated start with no result position; a fragment of the shown class is skipped.
     */
    public void startFragment(Fragment fragment, Class<?> fragmentClass, Bundle bundle, boolean isAddToRootFragment) {
        startFragment(null, fragmentClass, bundle, isAddToRootFragment, true);
    }

    /**
     * The position is stored on the current fragment and later passed back to it as the
     * requestCode of onActivityResult.
     */
    public void startFragmentForResult(Fragment fragment, Class<?> fragmentClass, Bundle bundle, int position) {
        startFragment(null, fragmentClass, bundle, false, true, position);
    }

    public void startFragmentForResult(Class<?> fragmentClass, Bundle bundle, int position) {
        startFragment(null, fragmentClass, bundle, false, true, position);
    }

    public void startFragment(Class<?> fragmentClass, Bundle bundle) {
        startFragment(null, fragmentClass, bundle, false, true);
    }

    //    tab
    public void startFragmentToBottomBar(Class<?> fragmentClass, Bundle bundle) {
        try {
            BackableFragment fragment = (BackableFragment) fragmentClass
                    .newInstance();
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = obtainFragmentTransaction(false, true);
            fragmentTransaction.add(R.id.frame_bottom_bar_container,
                    fragment, fragment.uniqueTag());
            fragmentTransaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击footer tab 切换fragment
     * @param fragmentClass
     * @param bundle
     */
    public void startMenuFragment(Class<?> fragmentClass, Bundle bundle) {
        // An entry of this class already on the stack is shown without animation, and stackIndex
        // is left unchanged. Otherwise a new one is started without animation.
        if (fragmentClass == null) {
            return;
        }
        mCurrentFooterFragmentClassName = fragmentClass.getName();
        for (int i = 0; i < mFragmentStack.size(); i++) {
            if (mFragmentStack.get(i).getClass().getName().equals(fragmentClass.getName())) {
                showFragmentByIndex(i, false,false);
                return;
            }
        }
        startFragment(null, fragmentClass, bundle, false, false);
    }

    private void startFragment(Fragment fragment, Class<?> fragmentClass,
                                 Bundle bundle, boolean isAddToRootFragment, boolean isFooterTabStartFragment) {
        startFragment(fragment, fragmentClass, bundle, isAddToRootFragment, isFooterTabStartFragment, -1);
    }

    private void startFragment(Fragment fragment, Class<?> fragmentClass,
                                 Bundle bundle, boolean isAddToRootFragment, boolean isFooterTabStartFragment, int position) {
        // Skips a start of the shown class unless it goes to the root or isCanOpen allows it; the
        // base isCanOpen returns false.
        if (mCurrentFragmentClassName.equals(fragmentClass.getName()) && !isAddToRootFragment
            && !isCanOpen(fragmentClass.getName())) {
            return;
        }
        try {
            BackableFragment newFragment = (BackableFragment) fragmentClass
                    .newInstance();
            // A null bundle becomes an empty one, so arguments are never null.
            newFragment.setArguments(bundle == null ? new Bundle() : bundle);

            // Rewinds to the root before the new fragment is pushed on top of it.
            if (isAddToRootFragment) {
                popAllFragmentButOne();
            }

            // Sets the position on the fragment in the content container before the new one is
            // added, so the result goes to the caller.
            if (position != -1) {
                BaseFragment currentFragment = (BaseFragment) getCurrentFragment();
                if(currentFragment!=null) {
                    currentFragment.setPosition(position);
                }
            }

            if (fragment != null) {
                newFragment.setTargetFragment(fragment, 0);
            }

            //当前要显示的 fragment 为BackHide时 不用显示 动画
            mCurrentFragmentClassName = fragmentClass.getName();
            // Ordinary starts animate and tab starts do not; backHidden fragments never animate.
            boolean ifAnim = isFooterTabStartFragment;
            if(newFragment.isBackHidden()){
                ifAnim = false;
            }
            switchFootMenuFragment(newFragment);
            FragmentTransaction fragmentTransaction = obtainFragmentTransaction(ifAnim, true);
            fragmentTransaction.add(R.id.frame_fragment_container, newFragment,
                newFragment.uniqueTag());
            // showFragmentByIndex commits its show and hide transactions before the add below is
            // committed; executePendingTransactions then runs them all in commit order.
            showFragmentByIndex(pushOneFragment(newFragment), true);
            fragmentTransaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException("startFragment", e);
        }
    }
    /**
     * Created in init on the activity's thread. Code 1 removes everything above stackIndex, code 2
     * removes by tag, and code 3 removes by tag and then shows the top. Exceptions are printed and
     * swallowed.
     */
    public class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1: //销毁栈游标之上的Fragment
                        removeFragmentByStackIndex();
                        break;
                    case 2: //根据类名销毁
                        removeFragmentByName((String) msg.obj);
                        break;
                    case 3: //根据类名销毁 并显示栈顶的Fragment
                        removeFragmentByName((String) msg.obj);
                        // Shows the last element, not stackIndex, using the back animation.
                        if(mFragmentStack.size() >= 1) {
                            showFragmentByIndex(mFragmentStack.size() - 1, false);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Animates by default.
     */
    private void showFragmentByIndex(int index, boolean isNext) {
        showFragmentByIndex(index, isNext, true);
    }

    /**
     * 显示 index
     *
     * @param index
     */
    private void showFragmentByIndex(int index, boolean isNext , boolean ifAnim) {

        try {
            // Commits one transaction per entry. The target also gets onResume and any pending
            // result. Other entries are hidden, and onPause is called only on forward moves for
            // entries that are visible and not paused. An out-of-range index hides everything and
            // leaves the bar unchanged.
            for (int i = 0; i < mFragmentStack.size(); i++) {
                BackableFragment fragment = mFragmentStack.get(i);

                FragmentTransaction fragmentTransaction = obtainFragmentTransaction(ifAnim, isNext);

                if (index == i) {
                    if (fragment.isAdded()) {
                        if(fragment.getPosition() != -1 ) {
                            // resultCode and data hold the values from the latest
                            // setFragmentResult call.
                            fragment.onActivityResult(fragment.getPosition(),this.resultCode, this.data);
                        }
                        fragment.onResume();
                    }
                    fragmentTransaction.show(fragment);
                } else {
                    // 暂停
                    if (fragment.isAdded() && fragment.isHidden() == false && fragment.isPaused() == false && isNext) {
                        fragment.onPause();
                    }
                    fragmentTransaction.hide(fragment);
                }
                fragmentTransaction.commit();
            }
            if(index >= 0 && index < mFragmentStack.size()) {
                //footer menu 相关
                switchFootMenuFragment(mFragmentStack.get(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换底部不同的Fragment footer menu
     *
     * @param fragment
     */
    public void switchFootMenuFragment(BackableFragment fragment) {
        // The bar shows only for fragments reporting isBackHidden and is hidden for all others.
        if (fragment.isBackHidden()) {
            setFootMenuFragmentViewVisible(true);
            return;
        }
        setFootMenuFragmentViewVisible(false);
    }

    public void popVideoFragment() {

    }

    /**
     * 移除栈顶, 返回当前 索引
     */
    public int popLeastFragment(String currentFragmentTag) {
        // An isBackHidden entry at stackIndex in a stack of more than one is not popped, and the
        // unchanged index is returned.
        if (mFragmentStack != null && mFragmentStack.size() > 1 && stackIndex >= 0 && stackIndex < mFragmentStack.size()
            && mFragmentStack.get(stackIndex).isBackHidden()) {
            return stackIndex;
        }

        if (mFragmentStack != null && mFragmentStack.size() > 1) {

            if (TextUtils.isEmpty(currentFragmentTag)) {
                // An empty tag removes everything above the lowered index; otherwise only the
                // fragment with that tag is removed, 550 ms later in both cases.
                mUiHandler.sendEmptyMessageDelayed(1, REMOVE_FRAGMENT_OVER_TIME); //延时销毁栈游标之上的Fragment
            } else {
                Message message = new Message();
                message.what = 2;
                message.obj = currentFragmentTag;
                mUiHandler.sendMessageDelayed(message, REMOVE_FRAGMENT_OVER_TIME); //根据当前类名 销毁Fragment
            }

            // Lowered now, before the delayed removal, so the caller can show the returned index
            // immediately.
            decreaseStackIndex();// 栈减小
        }
        return stackIndex;
    }

    /**
     * 返回栈中Fragment
     *
     * @param currentFragmentTag
     */
    public void backFragment(String currentFragmentTag) {
        // Acts only when stackIndex > 0. If the entry to return to is backHidden but not the
        // current tab's class, it switches to that tab's entry when one is on the stack.
        int index = 0;
        if (stackIndex > 0) {
            index = popLeastFragment(currentFragmentTag);
            if (mFragmentStack.size() > index && index >= 0) {
                BackableFragment fragment = mFragmentStack.get(index);
                if (fragment != null && fragment.isBackHidden() && !fragment.getClass().getName().equals(mCurrentFooterFragmentClassName)) {
                    for (int i = 0 ; i < mFragmentStack.size(); i++) {
                        if (mFragmentStack.get(i).getClass().getName().equals(mCurrentFooterFragmentClassName)) {
                            index = i;
                            break;
                        }
                    }
                }
            }
            showFragmentByIndex(index, false);
        }
    }

    /**
     * 移除指定栈
     *
     * @param currentFragmentTag
     */
    public void removeFragment(String currentFragmentTag) {
        //处理栈移除 Fragment
        Message message = new Message();
        message.what = 3;
        message.obj = currentFragmentTag;
        mUiHandler.sendMessage(message);
    }

    /**
     * 返回当前显示的Fragment
     *
     * @return
     */
    public Fragment getCurrentFragment() {
        // Looked up by container id in the FragmentManager, separate from stackIndex; hidden
        // fragments stay added there, so it need not be the visible one.
        return getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
    }

    public Fragment getCurrentShowFragment() {
        // Returns the lowest visible entry in stack order.
        for (int i = 0; i < mFragmentStack.size(); i++) {
            BackableFragment fragment = mFragmentStack.get(i);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }


    public Fragment getCurrentVisibleFragment() {
        // Scans every FragmentManager fragment, skipping the MainTabFragment bar.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && !(fragment instanceof MainTabFragment)) {
                return fragment;
            }
        }
        return null;
    }
    /**
     * 返回底部栏Fragment
     *
     * @return
     */
    public MainTabFragment getFooterBarFragment() {
        return (MainTabFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frame_bottom_bar_container);
    }

    public void setFooterIndex(int footerTabIndex) {
        this.mFooterTabIndex = footerTabIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_frame_activity);
        init();
        // Only the tab index is restored; the stack is rebuilt by init.
        if (savedInstanceState != null) {
            mFooterTabIndex = savedInstanceState.getInt("mFooterTabIndex");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logWarn("onActivityResult onActivityResult=====");
        // Forwards only to the first visible stacked fragment.
        Fragment fragment = getCurrentShowFragment();
        if (fragment != null && fragment.isVisible()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("mFooterTabIndex", mFooterTabIndex);
    }

    @Override
    public void onBackPressed() {
        // Exceptions from the default back handling are printed and swallowed.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return true to allow reopening the class already shown.
     */
    public boolean isCanOpen(String fragmentName) {
        return false;
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed removals so none run after destruction.
        mUiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    public int getStackIndex() {
        return stackIndex;
    }

    /**
     * 设置footer menu 栏是否可见
     *
     * @param visible
     */
    public void setFootMenuFragmentViewVisible(boolean visible) {
        //如果舞台为空 返回
        if (footMenuFragmentView == null) {
            return;
        }
        //如果需要隐藏 且 视图为可见 隐藏
        if (!visible && footMenuFragmentView.getVisibility() == View.VISIBLE) {
            footMenuFragmentView.setVisibility(View.GONE);
            if (contentFragmentView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFragmentView.getLayoutParams();
                params.bottomMargin = 0;
            }
        } else if (visible && footMenuFragmentView.getVisibility() != View.VISIBLE) {
            footMenuFragmentView.setVisibility(View.VISIBLE);
            if (contentFragmentView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFragmentView.getLayoutParams();
                params.bottomMargin = ScreenUtils.dpToPx(getApplicationContext(), 55.0F);
            }
        }
    }

    public int getFooterIndex() {
        return mFooterTabIndex;
    }

    /**
     * RESULT_CANCELED and RESULT_FIRST_USER are kept, and any other value becomes RESULT_OK; for
     * example, 2 becomes RESULT_OK.
     */
    public void setFragmentResult(int result, Intent intent){
        this.data = intent;
        if(result == RESULT_CANCELED || result == RESULT_FIRST_USER){
            this.resultCode = result;
        }else{
            this.resultCode = RESULT_OK;
        }
    }

    /**
     * The Intent stored by an earlier call is kept.
     */
    public void setFragmentResult(int result){
        if(result == RESULT_CANCELED || result == RESULT_FIRST_USER){
            this.resultCode = result;
        }else{
            this.resultCode = RESULT_OK;
        }
    }
}
