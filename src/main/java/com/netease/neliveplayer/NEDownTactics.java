/*
 * Fetches playback tuning rules for a stream from a remote rules service and hands them to an
 * NEMediaPlayer. setInfo must run first, because getDownTactics reads the static SDK version and
 * network type it stores. getDownTactics then POSTs a JSON request, parses the "ret" string of the
 * reply as a second JSON object, copies each recognised key into its matching field, and calls
 * back either onDownTacticsFinished with all of those values or onDownTacticsError. The call
 * blocks until the exchange completes or fails.
 */
package com.netease.neliveplayer;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class NEDownTactics {

    /**
     * Log priority values, in increasing order of priority.
     */
    public static final int NELP_LOG_UNKNOWN = 0;
    /**
     * getDownTactics writes its error log only when mLogLevel is at or below NELP_LOG_ERROR (6),
     * so a level of 7 or 8 suppresses it.
     */
    public static final int NELP_LOG_DEFAULT = 1;
    public static final int NELP_LOG_VERBOSE = 2;
    public static final int NELP_LOG_DEBUG = 3;
    public static final int NELP_LOG_INFO = 4;
    public static final int NELP_LOG_WARN = 5;
    public static final int NELP_LOG_ERROR = 6;
    public static final int NELP_LOG_FATAL = 7;
    public static final int NELP_LOG_SILENT = 8;

    private static final String TAG = "NEDownTactics";

    public JSONObject value;

    /**
     * The raw rules string taken from the "ret" field of the server response.
     */
    public String rules;
    /**
     * Each m_ field starts at 0 and is overwritten only when its key (the name without "m_") is in
     * the rules, so a key missing from a later reply keeps the value an earlier call on the same
     * instance set.
     */
    private int m_launch_delay;
    private int m_buffer_time;
    private int m_jitter_buffer_size;
    private int m_jitter_buffer_min;
    private int m_jitter_buffer_max;
    private int m_jitter_buffer_up_duration;
    private int m_jitter_buffer_down_duration;
    private int m_jitter_buffer_up_h;
    private int m_jitter_buffer_up_l;
    private int m_jitter_buffer_down;
    private int m_flush_buffer_size;
    private int m_flush_buffer_duration_h;
    private int m_flush_buffer_duration_m;
    private int m_flush_buffer_duration_l;
    /**
     * This group mirrors the one above and is filled from the keys carrying an "a_" prefix.
     */
    private int m_a_buffer_time;
    private int m_a_jitter_buffer_size;
    private int m_a_jitter_buffer_min;
    private int m_a_jitter_buffer_max;
    private int m_a_jitter_buffer_up_duration;
    private int m_a_jitter_buffer_down_duration;
    private int m_a_jitter_buffer_up_h;
    private int m_a_jitter_buffer_up_l;
    private int m_a_jitter_buffer_down;
    private int m_a_flush_buffer_size;
    private int m_a_flush_buffer_duration_h;
    private int m_a_flush_buffer_duration_m;
    private int m_a_flush_buffer_duration_l;
    private boolean m_use_ip_center_schedule = false;//表明是否使用IP智能调度

    /**
     * Static, so setFileName on any instance changes it for all of them.
     */
    private static String mFilePath;

    private NEMediaPlayer mPlayer;
    /**
     * Static and shared by all instances; both are set by setInfo, and mNetworkType must be
     * non-null before getDownTactics, or the NullPointerException lands in the generic catch and
     * reports onDownTacticsError.
     */
    private static String mSDKVersion;
    private static String mNetworkType;
    private int mLogLevel;

    /**
     * Runs the whole exchange on the calling thread, for up to 30 s to connect plus 30 s per read.
     * On success it passes 28 values (the boolean plus 27 ints) to onDownTacticsFinished. A
     * non-200 status or any exception leads to onDownTacticsError instead. If
     * onDownTacticsFinished itself throws, the catch blocks also call onDownTacticsError.
     */
    public void getDownTactics(NEMediaPlayer player, int LogLevel, String domainUrl) {

        this.mPlayer = player;
        this.mLogLevel = LogLevel;

        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream is = null;
        try {
            URL url = new URL("http://tactics.example/sdkrules");

            JSONObject obj = new JSONObject();
            obj.put("domainUrl", domainUrl);
            obj.put("sdk_type", 1);
            obj.put("sdk_version", mSDKVersion);

            // contentEquals is exact and case-sensitive: "WIFI" maps to 1 and "2G"/"3G"/"4G" map
            // to 2/3/4, while anything else, such as "wifi" or "5G", maps to 0.
            if (mNetworkType.contentEquals("WIFI")) {
                obj.put("network", 1);
            } else if (mNetworkType.contentEquals("2G")) {
                obj.put("network", 2);
            } else if (mNetworkType.contentEquals("3G")) {
                obj.put("network", 3);
            } else if (mNetworkType.contentEquals("4G")) {
                obj.put("network", 4);
            } else {
                obj.put("network", 0);
            }

            obj.put("platform", 2);

            String str = obj.toString();

            //这样写字符串，就可以忽视转义字符
            str = str.replace("\\/", "/");

            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);

            out = conn.getOutputStream();
            // The stream is closed here so the body is complete before getResponseCode waits for
            // the reply.
            out.write(str.getBytes());
            out.flush();
            out.close();

            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // takes the error branch.
            if (conn.getResponseCode() == 200) {

                is = conn.getInputStream();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Reads in 1024-byte chunks until read returns -1. bos.toString then decodes the
                // bytes with the platform default charset.
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                String result = bos.toString();

                bos.close();
                is.close();

                JSONObject jsonRules = new JSONObject(result);


                // Without a "ret" key, rules keeps whatever an earlier call left in it, and that
                // value is what gets parsed next.
                if (jsonRules.has("ret")) {
                    this.rules = (String) jsonRules.get("ret");
                }


                // The rules are a JSON document nested as a string, so they are parsed a second
                // time. For example, {"ret":"{\"buffer_time\":3}"} yields buffer_time 3.
                JSONObject jsonObject = new JSONObject(this.rules);


                if (jsonObject.has("ip_center_schedule")) {
                    // The value must be a JSON string: exactly "true" enables the flag and any
                    // other string clears it. A JSON boolean fails the String cast and ends in the
                    // generic catch.
                    String is_open = (String) jsonObject.get("ip_center_schedule");
                    if (is_open.equals("true")) {
                        m_use_ip_center_schedule = true;
                    } else {
                        m_use_ip_center_schedule = false;
                    }
                }


                if (jsonObject.has("launch_delay")) {
                    // Each (Integer) cast requires a JSON integer that fits in an int. A value
                    // such as 1.5, "3" or 5000000000 throws ClassCastException, which the generic
                    // catch turns into onDownTacticsError, so none of the values reach the player.
                    m_launch_delay = (Integer) jsonObject.get("launch_delay");
                }
                if (jsonObject.has("buffer_time")) {
                    m_buffer_time = (Integer) jsonObject.get("buffer_time");
                }
                if (jsonObject.has("jitter_buffer_size")) {
                    m_jitter_buffer_size = (Integer) jsonObject.get("jitter_buffer_size");
                }
                if (jsonObject.has("jitter_buffer_min")) {
                    m_jitter_buffer_min = (Integer) jsonObject.get("jitter_buffer_min");
                }
                if (jsonObject.has("jitter_buffer_max")) {
                    m_jitter_buffer_max = (Integer) jsonObject.get("jitter_buffer_max");
                }
                if (jsonObject.has("jitter_buffer_up_duration")) {
                    m_jitter_buffer_up_duration = (Integer) jsonObject.get("jitter_buffer_up_duration");
                }
                if (jsonObject.has("jitter_buffer_down_duration")) {
                    m_jitter_buffer_down_duration = (Integer) jsonObject.get("jitter_buffer_down_duration");
                }
                if (jsonObject.has("jitter_buffer_up_h")) {
                    m_jitter_buffer_up_h = (Integer) jsonObject.get("jitter_buffer_up_h");
                }
                if (jsonObject.has("jitter_buffer_up_l")) {
                    m_jitter_buffer_up_l = (Integer) jsonObject.get("jitter_buffer_up_l");
                }
                if (jsonObject.has("jitter_buffer_down")) {
                    m_jitter_buffer_down = (Integer) jsonObject.get("jitter_buffer_down");
                }
                if (jsonObject.has("flush_buffer_size")) {
                    m_flush_buffer_size = (Integer) jsonObject.get("flush_buffer_size");
                }
                if (jsonObject.has("flush_buffer_duration_h")) {
                    m_flush_buffer_duration_h = (Integer) jsonObject.get("flush_buffer_duration_h");
                }
                if (jsonObject.has("flush_buffer_duration_m")) {
                    m_flush_buffer_duration_m = (Integer) jsonObject.get("flush_buffer_duration_m");
                }
                if (jsonObject.has("flush_buffer_duration_l")) {
                    m_flush_buffer_duration_l = (Integer) jsonObject.get("flush_buffer_duration_l");
                }
                if (jsonObject.has("a_buffer_time")) {
                    m_a_buffer_time = (Integer) jsonObject.get("a_buffer_time");
                }
                if (jsonObject.has("a_jitter_buffer_size")) {
                    m_a_jitter_buffer_size = (Integer) jsonObject.get("a_jitter_buffer_size");
                }
                if (jsonObject.has("a_jitter_buffer_min")) {
                    m_a_jitter_buffer_min = (Integer) jsonObject.get("a_jitter_buffer_min");
                }
                if (jsonObject.has("a_jitter_buffer_max")) {
                    m_a_jitter_buffer_max = (Integer) jsonObject.get("a_jitter_buffer_max");
                }
                if (jsonObject.has("a_jitter_buffer_up_duration")) {
                    m_a_jitter_buffer_up_duration = (Integer) jsonObject.get("a_jitter_buffer_up_duration");
                }
                if (jsonObject.has("a_jitter_buffer_down_duration")) {
                    m_a_jitter_buffer_down_duration = (Integer) jsonObject.get("a_jitter_buffer_down_duration");
                }
                if (jsonObject.has("a_jitter_buffer_up_h")) {
                    m_a_jitter_buffer_up_h = (Integer) jsonObject.get("a_jitter_buffer_up_h");
                }
                if (jsonObject.has("a_jitter_buffer_up_l")) {
                    m_a_jitter_buffer_up_l = (Integer) jsonObject.get("a_jitter_buffer_up_l");
                }
                if (jsonObject.has("a_jitter_buffer_down")) {
                    m_a_jitter_buffer_down = (Integer) jsonObject.get("a_jitter_buffer_down");
                }
                if (jsonObject.has("a_flush_buffer_size")) {
                    m_a_flush_buffer_size = (Integer) jsonObject.get("a_flush_buffer_size");
                }
                if (jsonObject.has("a_flush_buffer_duration_h")) {
                    m_a_flush_buffer_duration_h = (Integer) jsonObject.get("a_flush_buffer_duration_h");
                }
                if (jsonObject.has("a_flush_buffer_duration_m")) {
                    m_a_flush_buffer_duration_m = (Integer) jsonObject.get("a_flush_buffer_duration_m");
                }
                if (jsonObject.has("a_flush_buffer_duration_l")) {
                    m_a_flush_buffer_duration_l = (Integer) jsonObject.get("a_flush_buffer_duration_l");
                }

                // Argument order is fixed: the flag, launch_delay, the unprefixed buffer values,
                // then the a_ values in the same order as the fields.
                this.mPlayer.onDownTacticsFinished(m_use_ip_center_schedule, m_launch_delay, m_buffer_time, m_jitter_buffer_size, m_jitter_buffer_min, m_jitter_buffer_max,
                        m_jitter_buffer_up_duration, m_jitter_buffer_down_duration, m_jitter_buffer_up_h, m_jitter_buffer_up_l, m_jitter_buffer_down, m_flush_buffer_size,
                        m_flush_buffer_duration_h, m_flush_buffer_duration_m, m_flush_buffer_duration_l, m_a_buffer_time, m_a_jitter_buffer_size, m_a_jitter_buffer_min, m_a_jitter_buffer_max,
                        m_a_jitter_buffer_up_duration, m_a_jitter_buffer_down_duration, m_a_jitter_buffer_up_h, m_a_jitter_buffer_up_l, m_a_jitter_buffer_down, m_a_flush_buffer_size,
                        m_a_flush_buffer_duration_h, m_a_flush_buffer_duration_m, m_a_flush_buffer_duration_l);


            } else {
                // A non-200 reply logs the same text as the IOException path, so the log alone
                // does not tell the two apart.
                this.mPlayer.onDownTacticsError();

                if (mLogLevel <= NELP_LOG_ERROR) {
                    Log.i(TAG, "liveplayer down tactics error:IOException");
                }
            }
        } catch (IOException e) {
            this.mPlayer.onDownTacticsError();

            if (mLogLevel <= NELP_LOG_ERROR) {
                Log.i(TAG, "liveplayer down tactics error:IOException");
            }
        } catch (Exception e) {
            // This covers JSON parse errors, the cast failures above and a null network type.
            this.mPlayer.onDownTacticsError();

            if (mLogLevel <= NELP_LOG_ERROR) {
                Log.i(TAG, "liveplayer down tactics error:Exception:" + e);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * set log file name.
     */
    public void setFileName(String FileName) {
        // Only stores the name in the static field; nothing else in this class reads it.
        mFilePath = FileName;
    }


    /**
     * set SDK version and network type.
     *
     * @param SdkVersion SDK version
     * @param NetWorkType Network type
     */
    public void setInfo(String SdkVersion, String NetWorkType) {
        // Both values are static, so the last call from any instance applies to every later
        // request.
        mSDKVersion = SdkVersion;
        mNetworkType = NetWorkType;
    }
}
