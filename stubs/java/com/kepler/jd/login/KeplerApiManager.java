// Stand-in for JD Kepler's com.kepler.jd.login.KeplerApiManager (the Kepler SDK is not served by
// the registry). The JD app is not there: opening a JD page reports status 3 (not installed) to
// the OpenAppAction, which the app answers with its own message.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerTask;

public class KeplerApiManager {

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KeplerTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                         OpenAppAction action) {
        action.onStatus(3, url);
        return new KeplerTask();
    }
}
