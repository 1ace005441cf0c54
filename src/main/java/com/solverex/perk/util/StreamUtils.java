/*
 * Reads whole streams into bytes or UTF-8 text and closes streams while ignoring errors; read
 * failures come back as null or "" instead of exceptions.
 */
package com.solverex.perk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * IO流工具类
 */
public class StreamUtils {

    /**
     * 静默关闭数据流
     */
    public static void closeQuietly(InputStream in) {
        if (null == in)
            return;

        try {
            in.close();

        } catch (IOException ex) {
            // 忽略
        }

    }

    /**
     * 静默关闭数据流
     */
    public static void closeQuietly(OutputStream out) {
        if (null == out)
            return;

        try {
            out.close();

        } catch (IOException ex) {
            // 忽略
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, returning null for a null stream or an I/O
     * error. The input stays open, so the caller must close it.
     */
    public static byte[] readBytes(InputStream is) {
        if (is == null)
            return null;

        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while (-1 != (n = is.read(buffer))) {
                output.write(buffer, 0, n);
            }
            output.close();

            byte[] content = output.toByteArray();
            return content;

        } catch (IOException ex) {
            return null;

        } finally {
            closeQuietly(output);
        }
    }

    public static String readString(InputStream inputStream) {
        byte[] readBytes = readBytes(inputStream);

        String readString = "";
        // A null stream, an empty stream or a failed read all give "".
        if (readBytes != null && readBytes.length > 0) {
            try {
                readString = new String(readBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                readString = "";
            }
        }
        return readString;
    }
}
