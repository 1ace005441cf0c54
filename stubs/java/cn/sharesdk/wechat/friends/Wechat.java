// Stand-in for ShareSDK's WeChat platform cn.sharesdk.wechat.friends.Wechat (ShareSDK is not served
// by the registry). It holds one WeChat account (open id, union id, nickname, avatar) and signs it
// in when asked, so the app's own login path (server call, phone binding) runs.
package cn.sharesdk.wechat.friends;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    protected Map<String, String> account() {
        Map<String, String> account = new HashMap<>();
        account.put("userID", "oStandInOpenId0001");
        account.put("unionid", "oStandInUnionId0001");
        account.put("nickname", "stand-in WeChat user");
        account.put("icon", "http://127.0.0.1/wechat/avatar/132");
        account.put("gender", "m");
        account.put("city", "");
        account.put("country", "");
        account.put("province", "");
        account.put("privilege", "");
        return account;
    }
}
