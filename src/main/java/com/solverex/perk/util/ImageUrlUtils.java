/*
 * Appends image-processing query text to a URL; a URL that CommonUtils.isBlank rejects, including
 * null, yields an empty string instead.
 */
package com.solverex.perk.util;

public class ImageUrlUtils {

    public static String appendWebpParams(String url) {
        if (CommonUtils.isBlank(url)) {
            return "";
        }
        return url + "?imageMogr2/auto-orient/format/webp/blur/1x0/quality/100";
    }

    public static String concatImageUrl(String url, String params) {
        if (CommonUtils.isBlank(url)) {
            return "";
        }
        return url + params;
    }
}
