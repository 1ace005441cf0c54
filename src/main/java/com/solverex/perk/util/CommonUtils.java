/*
 * Static helpers for email matching, splitting a millisecond duration into padded fields, URL
 * encoding, compact count text with a 万 suffix, blank checks and filling a string resource's XXXX
 * placeholder.
 */
package com.solverex.perk.util;

import com.solverex.perk.app.AngApplication;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * 判断邮箱地址是否正确的工具
     */
    public static boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("[\\w.+-]+@(\\w+\\.){1,3}\\w+");
        Matcher mc = pattern.matcher(email);
        return mc.matches();
    }

    /**
     * 拆分毫秒数转换为各个单位,返回拆分后的数组(分别为:小时,分钟,秒,天)
     * @param duration 需转换的毫秒数
     * @return 返回拆分后的数组(分别为:小时,分钟,秒,天)
     */
    public static String[] splitDuration(long duration) {
        String[] formatValues = new String[]{"00", "00", "00", "00"};
        if (duration<0){
            return formatValues;
        }
        // Example: 90061000 ms is 90061 s, giving hour 1 (25 % 24), minute 1, second 1 and day 1;
        // hours wrap at 24 and days are not padded.
        long countTime = duration / 1000;
        long hour = (countTime / 3600) % 24;  //总小时数/24的余数小时数
        long minute = countTime % 3600 / 60;  //总小时数除不尽余下部分秒/60的商
        long second = countTime % 60; //秒

        String day = String.valueOf(countTime / 3600 / 24);
        String hourStr;
        String minStr;
        String secStr;
        //不足10小时在前面补0
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = String.valueOf(hour);
        }
        //不足10分钟在前面补0
        if (minute < 10) {
            minStr = "0" + minute;
        } else {
            minStr = String.valueOf(minute);
        }
        //不足10秒在前面补0
        if (second < 10) {
            secStr = "0" + second;
        } else {
            secStr = String.valueOf(second);
        }
        //时
        formatValues[0] = hourStr;
        //分
        formatValues[1] = minStr;
        //秒
        formatValues[2] = secStr;
        //天
        formatValues[3] = day;
        return formatValues;
    }


    /**
     * 对数进行url编码
     */
    public static String urlEncode(String param) {
        StringBuffer paramBuffer = new StringBuffer();
        paramBuffer.append(param);
        String str = "";
        try {
            // URLEncoder uses form encoding, so a space becomes + rather than %20; a null param is
            // appended as the text null and encoded as such.
            str = URLEncoder.encode(new String(paramBuffer.toString().getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * 格式化显示值，不足 [1万] 时不做格式化；
     * 否则显示为保留一位小数的[x万]
     */
    public static String formatCount(int count) {
        String text = "0";
        if (count <= 0) {
            return text;
        } else if (count < 10000) {
            // 不足 [1万] 时不做格式化
            return "" + count;
        }
        // Example: 123456 / 10000.0 is 12.3456, rounded half up to 12.3, giving 12.3万; 100000
        // gives 10.0万 since the double prints one decimal.
        BigDecimal bigDecimal = new BigDecimal(count / 10000.0d);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        //保留一位小数
        double roundNoMore = bigDecimal.doubleValue();
        text = roundNoMore + "万";
        return text;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(String str) {
        // The null-word check is not trimmed, so " null " is not blank while "NULL" is.
        if (str == null || "".equals(str.trim()) || "null".equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    public static String getStringFormatted(int strResId, Object args){
        return AngApplication.getContext().getString(strResId).replace("XXXX",  args+"");
    }

}
