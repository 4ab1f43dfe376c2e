/*
 * Converts text to Base64 cipher text and back, choosing AES or XXTEA by the EncryptTypeEnum;
 * decryptWith undoes encryptWith only when given the same type and key. XXTEA works on 32-bit
 * words: toInts packs the bytes, the two xxtea methods run the rounds with mx mixing each word
 * with its neighbours and the key, and toBytes unpacks them.
 */
package com.ralbetec.jalnoren.network.util;

import android.text.TextUtils;
import android.util.Base64;

import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts bodies and header strings with a key: AES (ECB, PKCS5 padding, the key's
 * MD5 as the 128-bit key) or XXTEA (the key's first 16 bytes), Base64 text either way. NONE and
 * an empty key leave the text as it is.
 */
public final class EncryptHelper {
    private EncryptHelper() {
    }

    public static String encryptWith(EncryptTypeEnum type, String key, String plain) {
        // A null type or null text also passes through unchanged, so callers get back exactly what
        // they gave.
        if (plain == null || type == null || type == EncryptTypeEnum.NONE || TextUtils.isEmpty(key)) {
            return plain;
        }
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        byte[] out = type == EncryptTypeEnum.AES ? aes(Cipher.ENCRYPT_MODE, key, data) : xxteaEncrypt(data, key);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptWith(EncryptTypeEnum type, String key, String cipherText) {
        if (cipherText == null || type == null || type == EncryptTypeEnum.NONE || TextUtils.isEmpty(key)) {
            return cipherText;
        }
        // NO_WRAP on both sides keeps the text on one line; text that is not valid Base64 makes
        // decode throw IllegalArgumentException.
        byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] out = type == EncryptTypeEnum.AES ? aes(Cipher.DECRYPT_MODE, key, data) : xxteaDecrypt(data, key);
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, String key, byte[] data) {
        try {
            // MD5 always gives 16 bytes, so a key of any length yields an AES-128 key.
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(k, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // XXTEA over little-endian words; the plain text's length is kept as the last word.
    private static final int DELTA = 0x9E3779B9;

    private static byte[] xxteaEncrypt(byte[] data, String key) {
        if (data.length == 0) return data;
        int[] v = toInts(data, true);
        int[] k = keyInts(key);
        // q is the number of full rounds: for a 5-byte text, toInts gives two data words plus the
        // length word, so n is 2 and q is 6 + 52 / 3 = 23.
        int n = v.length - 1, z = v[n], y, sum = 0, e, p, q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            sum += DELTA;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // After the loop p equals n, so the last word is mixed with v[0] as its neighbour,
            // closing the ring.
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return toBytes(v, false);
    }

    private static byte[] xxteaDecrypt(byte[] data, String key) {
        if (data.length == 0) return data;
        int[] v = toInts(data, false);
        int[] k = keyInts(key);
        // Starting sum at q times DELTA, wrapping on overflow, and subtracting DELTA once per
        // round reaches zero after exactly the q rounds that encryption ran.
        int n = v.length - 1, z, y = v[0], e, p, q = 6 + 52 / (n + 1), sum = q * DELTA;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return toBytes(v, true);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    private static int[] keyInts(String key) {
        byte[] kb = new byte[16];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        // Keys shorter than 16 bytes are padded with zero bytes, and longer ones are cut.
        System.arraycopy(raw, 0, kb, 0, Math.min(16, raw.length));
        return toInts(kb, false);
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        int n = (data.length + 3) >>> 2;
        int[] result = new int[withLength ? n + 1 : n];
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        if (withLength) result[n] = data.length;
        return result;
    }

    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            // The last word must hold a length that fits in the words before it; any other value,
            // for example from damaged data or a different key, makes decoding fail.
            if (m < 0 || m > n - 4) throw new IllegalArgumentException("bad XXTEA data");
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
