/*
 * Checks that JwtUtils.decodeJwtPayload returns the JSON text of a token's middle dot-separated
 * segment, which Gson then maps onto UserTokenInfoBean. A token with no dots gives an empty
 * string.
 */
package com.solverex.perk.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.google.gson.Gson;
import com.solverex.perk.task.bean.UserTokenInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class JwtUtilsTest {
    @Test
    public void readsTheNameAndAvatarFromTheTokensPayload() {
        String payload = "{\"nickname\":\"小明?\",\"avatar\":\"http://a/b.png\",\"mobile\":\"13800000000\"}";
        // The segment is Base64 URL-safe with no padding or line breaks, the form JWT segments
        // use. The payload's non-ASCII name and '?' check that UTF-8 decoding is correct.
        String segment = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // Only the middle segment matters here. The first and last parts are fixed placeholders
        // around it.
        String json = JwtUtils.decodeJwtPayload("eyJhbGciOiJIUzI1NiJ9." + segment + ".sig");
        UserTokenInfoBean info = new Gson().fromJson(json, UserTokenInfoBean.class);
        assertEquals("小明?", info.getNickname());
        assertEquals("http://a/b.png", info.getAvatar());
        assertEquals("13800000000", info.getMobile());
    }

    @Test
    public void aTokenWithoutPayloadGivesNothing() {
        // A token with no separators has no payload segment, and the method gives "" rather than
        // null or an exception.
        assertEquals("", JwtUtils.decodeJwtPayload("no-dots-here"));
    }
}
