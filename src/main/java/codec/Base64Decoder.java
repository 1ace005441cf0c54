/*
 * Decodes Base64 text with Android's default flags back into raw bytes.
 */
package codec;

import android.util.Base64;

public class Base64Decoder {

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
