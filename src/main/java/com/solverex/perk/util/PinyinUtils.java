package com.solverex.perk.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinyinUtils {
    /**
     * Converts each Han character from U+4E00 to U+9FA5 to lowercase pinyin without tones, writing
     * ü as v, and keeps every other character; e.g. "张三 A" gives "zhangsan A".
     */
    public static String toPinyin(String str) {
        String ret = "";
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] chars = str.trim().toCharArray();
        try {
            for (char c : chars) {
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    // For a character with several readings, the first one is used.
                    ret += PinyinHelper.toHanyuPinyinStringArray(c, outputFormat)[0];
                } else {
                    ret += Character.toString(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A format error stops the loop, and what was built so far is returned.
            e.printStackTrace();
        }
        // Empty or all-whitespace input yields "#unknown".
        return TextUtils.isEmpty(ret) ? "#unknown" : ret;
    }
}
