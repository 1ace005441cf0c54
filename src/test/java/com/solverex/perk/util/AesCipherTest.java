/*
 * Checks that AesCipher's shared instance turns a string of Chinese text and digits into something
 * different and decrypts it back to the same string.
 */
package com.solverex.perk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void anEncryptedValueDecryptsBackToItself() {
        String secret = AesCipher.getInstance().encrypt("手机 13800000000");
        // This inequality alone rules out an encrypt that returns its input unchanged.
        assertNotEquals("手机 13800000000", secret);
        assertEquals("手机 13800000000", AesCipher.getInstance().decrypt(secret));
    }
}
