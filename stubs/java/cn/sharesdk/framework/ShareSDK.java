// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (ShareSDK is not served by the registry):
// gives the platform of a name (Wechat.NAME, WechatMoments.NAME).
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
