/*
 * Both methods share one key and one transformation, so a text decrypts only if encrypt produced
 * it under the same key. A new Cipher is made on each call rather than shared between threads.
 */
package com.calvatro.user.model.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;

/**
 * 加密解密工具类: AES of the personal data kept in the database (mobile, card numbers, ...),
 * written as upper-case hex. A text that is not such a cipher is read back as it is.
 */
public class AESUtil3 {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * The key is read once, at class load, from system property ouser.aes.key, with a built-in
     * fallback. Its UTF-8 byte length must be 16, 24 or 32, or init fails on every call.
     */
    private static final byte[] KEY = System.getProperty("ouser.aes.key", "calvatro.ouser.k").getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String content) {
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, ALGORITHM));
            // false selects upper-case hex. Each 16-byte block gives 32 characters, so a 5-byte
            // text becomes one padded block of 32 hex characters.
            return Hex.encodeHexString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), false);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String decrypt(String content) {
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, ALGORITHM));
            return new String(cipher.doFinal(Hex.decodeHex(content)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | DecoderException e) {
            // Bad hex, a wrong key and bad padding all land here and return the input, so a
            // failure cannot be told apart from plain text.
            return content;
        }
    }
}
