/*
 * Subclasses choose whether the back icon shows through isBackHidden and handle its tap in
 * onBackClick. Calling disableTitleBar before the view is created skips the title-bar lookup
 * entirely. The immersion proxy is built in the constructor, so every forwarded callback can reach
 * it.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solverex.perk.R;
import com.solverex.perk.widget.TitleBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;

import com.gyf.immersionbar.components.SimpleImmersionProxy;

/**
 * Adds a title bar with a back button and forwards lifecycle calls to SimpleImmersionProxy.
 */
public abstract class TitleBarFragment extends BaseFragment implements SimpleImmersionOwner {

    public TitleBar titleBar;

    public SimpleImmersionProxy immersionHelper;

    public boolean titleBarEnabled = true;

    public TitleBarFragment(){
        // Built at construction so the proxy exists before any callback, including a
        // setUserVisibleHint that arrives before the fragment is attached.
        this.immersionHelper = new SimpleImmersionProxy(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionHelper.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionHelper.onHiddenChanged(hidden);
    }

    public abstract void onBackClick();

    /**
     * 是否隐藏Back
     */
    public abstract boolean isBackHidden();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before super.onViewCreated; findView still works because the fragment's own view is
        // already set at this point.
        if (titleBarEnabled) {
            initTitleBar();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        immersionHelper.setUserVisibleHint(visible);
    }

    public final void initTitleBar() {
        // A layout without R.id.titlebar leaves titleBar null, and setBackButtonVisible then does
        // nothing.
        titleBar = (TitleBar) findView(R.id.titlebar);
        if(titleBar != null) {
            titleBar.setBackImageViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // isBackHidden is read once here; later changes need an explicit setBackButtonVisible
        // call.
        if (isBackHidden()) {
            setBackButtonVisible(false);
        } else {
            setBackButtonVisible(true);
        }
    }

    public void setBackButtonVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setBackImageViewVisible(visible);
        }
    }

    public void disableTitleBar(){
        titleBarEnabled=false;
    }

    /**
     * 是否可以使用沉浸式,默认为true
     */
    @Override
    public boolean immersionBarEnabled(){
        // Returns true here, so the proxy applies the immersion bar unless a subclass overrides
        // this.
        return true;
    }
}
