/*
 * Prefixes a title with two spaces and covers the first with an EmojiSpan holding a source icon
 * chosen by type code.
 */
package com.solverex.perk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import com.solverex.perk.R;

public class SearchIconUtils {


    public static SpannableString buildSourceIcon(Context context, int type, String title) {
        title = "  " + title;
        SpannableString spannableString = new SpannableString(title);
        Drawable drawable = null;
        // Codes 0, 1, 2 and 9 each pick their own drawable; any other code falls back to the same
        // drawable as code 1.
        if (type == 0) {
            //淘宝
            drawable = context.getResources().getDrawable(R.drawable.search_goods_icon_taobao);
        } else if (type == 1) {
            //天猫
            drawable = context.getResources().getDrawable(R.drawable.search_goods_icon_tmall);
        } else if (type == 2) {
            //京东
            drawable = context.getResources().getDrawable(R.drawable.search_goods_icon_jd);
        } else if (type == 9) {
            //自营
            drawable = context.getResources().getDrawable(R.drawable.search_goods_icon_ziying);
        } else {
            //其他类型默认为天猫
            drawable = context.getResources().getDrawable(R.drawable.search_goods_icon_tmall);
        }
        // Bounds must be set before a Drawable can draw; intrinsic size keeps the icon unscaled.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        EmojiSpan span = new EmojiSpan(drawable);
        // Only index 0 is replaced, so the second space remains as a gap before the title.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
