package share;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares through ShareSDK to the platform of a name ({@code Wechat.NAME}, {@code WechatMoments.NAME}):
 * an image, whose outcome goes to the caller's listener, or a web page card (title, text, link,
 * thumbnail address).
 */
public class ShareHelper {

    public ShareHelper(Context context) {
    }

    public void share(Bitmap bitmap, String platformName, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    public void share(String title, String content, String url, String imageUrl, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(content);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        ShareSDK.getPlatform(platformName).share(params);
    }
}
