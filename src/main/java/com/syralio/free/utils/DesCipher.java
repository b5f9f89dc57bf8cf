/*
 * Decrypts Base64 text with Triple DES under a key passed to the constructor. The secret key and
 * the Cipher are built once there. decrypt re-initialises the cipher for each value and returns
 * null on any failure.
 */
package com.syralio.free.utils;

import android.util.Base64;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class DesCipher {
    private String key = new ScrambledString(new long[]{
            54233370504433150L,
            4898902494104535733L,
            -5807597149084756791L,
            8156855886985688596L
    }).toString();
    private String algorithm = "DESede";
    private KeySpec keySpec = null;
    private SecretKeyFactory keyFactory = null;
    private Cipher cipher = null;
    byte[] keyBytes;
    SecretKey secretKey;

    /**
     * The key string's UTF-8 encoding must be at least 24 bytes, since DESedeKeySpec reads the
     * first 24 and rejects shorter input.
     */
    public DesCipher(String key) throws Exception {
        this.key = key;
        keyBytes = this.key.getBytes("UTF8");
        keySpec = new DESedeKeySpec(keyBytes);
        keyFactory = SecretKeyFactory.getInstance(algorithm);
        cipher = Cipher.getInstance(algorithm);
        secretKey = keyFactory.generateSecret(keySpec);
    }

    public final String decrypt(String value) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encrypted = Base64.decode(value, Base64.DEFAULT);
            // The decrypted bytes are turned into text with the platform default charset.
            value = new String(cipher.doFinal(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }
}
