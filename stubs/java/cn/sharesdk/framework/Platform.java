// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is not served by the registry).
// There is no WeChat here to sign in or share through: showUser() signs in the one account the
// platform holds (Wechat's) and reports it to the listener with ACTION_USER_INFOR; share() reports
// the share as done with ACTION_SHARE. Both answer on the main thread, later, as the SDK would.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean authValid;

    /** The account this platform signs in: "userID", "unionid", "nickname", "icon" ... */
    protected abstract Map<String, String> account();

    public boolean isAuthValid() {
        return authValid;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to sign in without the client app; there is no client app here either way. */
    public void SSOSetting(boolean disableSSO) {
    }

    public void showUser(String account) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> result = new HashMap<>();
                for (Map.Entry<String, String> entry : account().entrySet()) {
                    db.put(entry.getKey(), entry.getValue());
                    result.put(entry.getKey(), entry.getValue());
                }
                authValid = true;
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, result);
                }
            }
        });
    }

    public void share(ShareParams params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What to share: the setters ShareSDK offers for text, web page and image shares. */
    public static class ShareParams {
        private final Map<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }
    }
}
