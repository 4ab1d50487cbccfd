package com.valbetro.common.util.EWP_128;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (CBC, PKCS#5 padding) for the site's stored account values, given as Base64 text.
 */
public class EWPAES128 {

    /** The site's key and IV are not part of this code; 16 zero bytes stand here. */
    private static final byte[] KEY = new byte[16];
    private static final byte[] IV = new byte[16];

    public static String AES128decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
