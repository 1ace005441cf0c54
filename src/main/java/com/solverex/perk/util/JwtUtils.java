/*
 * Extracts a JWT's middle segment and decodes it from URL-safe Base64 as UTF-8 text, giving ""
 * when the token has no second segment.
 */
package com.solverex.perk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class JwtUtils {
    /**
     * 解析jwt的信息
     */
    public static String decodeJwtPayload(String jwt){
        String payload = "";
        try{
            // A null token or bad Base64 throws out of this method, since only the encoding
            // exception is caught.
            String[] split = jwt.split("\\.");
            if(split.length > 1){
                payload = decodeBase64Utf8(split[1]);
            }
        }catch (UnsupportedEncodingException e){

        }
        return payload;
    }

    public static String decodeBase64Utf8(String src) throws UnsupportedEncodingException{
        byte[] decode = Base64.decode(src,Base64.URL_SAFE);
        return new String(decode,"UTF-8");
    }


}
