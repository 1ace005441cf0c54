package com.solverex.perk.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import w3.c_2;
import w3.d_2;

public class PinyinUtils {
    public static String toPinyin(String str) {
        String ret = "";
        w3.b_2 outputFormat = new w3.b_2();
        outputFormat.e(w3.a_2.c);
        outputFormat.f(c_2.c);
        outputFormat.g(d_2.c);
        char[] chars = str.trim().toCharArray();
        try {
            for (char c : chars) {
                // Only characters in U+4E00..U+9FA5 are converted, using the first reading for
                // characters with several. Everything else is copied unchanged.
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    ret += v3.c_2.c(c, outputFormat)[0];
                } else {
                    ret += Character.toString(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Input that is empty or only whitespace gives "#unknown".
        return TextUtils.isEmpty(ret) ? "#unknown" : ret;
    }
}
