/*
 * Static logging entry points, one per level plus exception and key-value variants, and a shared
 * yyyy-MM-dd HH:mm:ss formatter; every method body is empty, so each call returns without writing
 * anything.
 */
package com.solverex.perk.util;

import java.text.SimpleDateFormat;

public class AppLogger {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void logException(String detailMessage, Exception e) {
    }

    public static void logPair(String key, String value) {
    }


    public static void logVerbose(String msg) {
    }

    public static void logDebug(String msg) {
    }

    public static void logInfo(String msg) {
    }

    public static void logWarn(String msg) {
    }

    public static void error(String msg) {
    }

    public static void logWtf(String msg) {
    }

    public static void logTrace(String msg) {
    }
}
