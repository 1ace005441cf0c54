/*
 * Static device and environment helpers: a fixed channel string, a network check, the image
 * directory from AppPaths, a machine id and the device's IPv4 address. The methods are independent
 * and share no state.
 */
package com.solverex.perk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import x.AppPaths;

public class ChannelUtils {

    /**
     * The distribution channel this build is published under.
     */
    private static final String CHANNEL = "10001_1";

    public static String getChannel() {
        return CHANNEL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, as does having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getPhotoDir() {
        File dir = new File(AppPaths.imageDir);
        // Creates the directory when absent, then returns its path whether or not mkdirs
        // succeeded.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Unlike getPhotoDir, this does not create the directory.
     */
    public static File getImageCacheDir() {
        return new File(AppPaths.imageDir);
    }

    /**
     * An id made from the device's build properties, the same on every run.
     */
    public static String getMachineId() {
        String device = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.DEVICE + Build.BOARD + Build.HARDWARE;
        // nameUUIDFromBytes makes a version 3 UUID from an MD5 hash of the bytes, so the same
        // properties always give the same id, and two devices of one model give the same id too.
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }

    /**
     * The first IPv4 address of this device that is not the loopback one, or "" when offline.
     */
    public static String getIp(Context context) {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, and
            // the first match wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4; IPv6 addresses have 16 bytes, so they are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including getNetworkInterfaces returning null so Collections.list
            // throws, is logged and ends in the empty string.
            AppLogger.logException("getIp", e);
        }
        return "";
    }
}
