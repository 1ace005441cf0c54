// Stand-in for ShareSDK's WeChat Moments platform cn.sharesdk.wechat.moments.WechatMoments
// (ShareSDK is not served by the registry): a share target only; it signs in no account.
package cn.sharesdk.wechat.moments;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    protected Map<String, String> account() {
        return new HashMap<>();
    }
}
