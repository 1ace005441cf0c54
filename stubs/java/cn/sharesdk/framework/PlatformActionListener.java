// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (ShareSDK is not served by
// the registry): receives the outcome of a platform action (user info, share).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
