/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the key and iv
 * fields, and carries ciphertext as Base64 text. encrypt turns UTF-8 text into Base64 ciphertext
 * and decrypt reverses it; either returns null when any step throws.
 */
package com.solverex.perk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.Base64Decoder;
import codec.Base64Encoder;

/**
 * 单例实现的Aes加密
 */

public class AesCipher {

    public static AesCipher instance;

    public AesCipher() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    /**
     * AES needs a key of 16, 24 or 32 bytes and CBC an iv of 16 bytes; other lengths make init
     * throw, so both methods return null.
     */
    public String key = "YOUR_AES_KEY_16B";
    public String iv = "YOUR_AES_IV_16B_";

    public String decrypt(String cText) {
        System.currentTimeMillis();
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] original = cipher.doFinal(new Base64Decoder().decode(cText));
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception e) {
            return null;
        }
    }

    public String encrypt(String cleartext) {
        try {
            System.currentTimeMillis();

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = cipher.doFinal(cleartext.getBytes("utf-8"));
            Base64Encoder base64 = new Base64Encoder();

            return base64.encode(encrypted);

        } catch (Exception e) {
            e.printStackTrace();

            AppLogger.logDebug("encrypt" + e);
        }
        return null;
    }
}
