/*
 * Builds request payloads: ordered maps or JSON from pairs of strings, a cached client description
 * as JSON, and the decoded user token payload as a bean. Each JSON conversion uses a new Gson.
 */
package com.solverex.perk.util;

import android.os.Build;
import android.text.TextUtils;

import com.solverex.perk.app.AngApplication;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.task.bean.UserAgentBean;
import com.solverex.perk.task.bean.UserTokenInfoBean;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

public class RequestUtils {

    /**
     * 把成对的键值拼成JSON字符串
     */
    public static String buildJsonParams(String ...kvs){
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        // Arguments alternate key then value, and an odd count throws at kvs[i+1]; a repeated key
        // keeps its first position with the later value. Example: ("a","1","b","2") gives
        // {"a":"1","b":"2"}.
        for(int i = 0;i < kvs.length;i = i + 2){
            map.put(kvs[i],kvs[i+1]);
        }
        String s = toJson2(map);
        AppLogger.logDebug(s);
        return s;
    }

    public static LinkedHashMap<String,Object> buildParamMap(String ...kvs){
        LinkedHashMap<String,Object> map = new LinkedHashMap<>();
        for(int i = 0;i < kvs.length;i = i + 2){
            map.put(kvs[i],kvs[i+1]);
        }
        return map;
    }

    /**
     * Built once on first use and reused, so later changes such as a new IP are not picked up.
     */
    public static UserAgentBean userAgent;
    public static String getUserAgentJson(){
        if(userAgent == null){
            userAgent = new UserAgentBean();
            userAgent.setApp("EG.Bee");
            userAgent.setOs("android");
            userAgent.setOsPlatform(Build.VERSION.RELEASE);
            userAgent.setAppPlatform(AngApplication.versionName);
            // The model name is URL-encoded before it goes into the JSON.
            userAgent.setModel(CommonUtils.urlEncode(Build.MODEL));
            userAgent.setMachineId(ChannelUtils.getMachineId());
            userAgent.setIp(ChannelUtils.getIp(AngApplication.getContext()));
        }
        return toJson2(userAgent);
    }

    public static UserTokenInfoBean getUserTokenInfo(){
        String jwt = AccountManager.getInstance().getToken2();
        String decodeJwtPayload = JwtUtils.decodeJwtPayload(jwt);
        // Null when the token has no payload segment; otherwise Gson maps the payload's JSON
        // fields onto the bean.
        if(!TextUtils.isEmpty(decodeJwtPayload)){
            UserTokenInfoBean userTokenInfoBean = new Gson().fromJson(decodeJwtPayload, UserTokenInfoBean.class);
            return userTokenInfoBean;
        }else{
            return null;
        }
    }

    public static String toJson2(Object obj){
        return new Gson().toJson(obj);
    }

}
