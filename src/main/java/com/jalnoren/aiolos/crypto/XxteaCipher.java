/*
 * Decrypts XXTEA-style data. The bytes are packed little-endian into ints and run backwards
 * through the mixing rounds with a 16-byte key, then unpacked to the length held in the last int.
 * decryptToString adds Base64 decoding and UTF-8 conversion for both the key and the result. Only
 * decryption is provided here.
 */
package com.jalnoren.aiolos.crypto;

import com.jalnoren.aiolos.util.Base64Util;

import java.io.UnsupportedEncodingException;

/**
 * XXTEA encrypted information encapsulated in the package to facilitate the use of
 */
public final class XxteaCipher {
    private static final int DELTA = 0x9e3779b9;

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        // p & 3 ^ e parses as (p & 3) ^ e, which always lands in 0..3, matching the four ints of
        // the padded key.
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
    }

    public final static byte[] decryptBytes(byte[] data, byte[]
            key) {
        // Empty input is returned as the same array; null input throws.
        if (data.length == 0) {
            return data;
        }

        return intsToBytes(
                decodeInts(bytesToInts(data, false),
                        bytesToInts(padKey(key), false)), true);
    }

    public final static byte[] decryptBytesUtf8(byte[] data, String
            key) {
        try {
            return decryptBytes(data, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public final static String decryptToString(String data, String key) {
        try {
            byte[] d1 = Base64Util.decode(data);
            byte[] d2 = decryptBytesUtf8(d1, key);
            return d2 == null ? null : new String(d2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private static int[] decodeInts(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int z;
        int y = v[0];
        int delta = DELTA;
        // The round count shrinks as data grows: 4 ints give n = 3 and q = 6 + 52 / 4 = 19. sum
        // starts at delta * q, wrapping like int arithmetic, and loses one delta per round, so it
        // reaches 0 after exactly q rounds.
        int e, p, q = 6 + 52 / (n + 1);
        int sum = delta * q;
        while (sum != 0) {
            e = (sum >>> 2) & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                // Words are updated in place from last to second, each using the freshly updated
                // neighbour; the array was newly built by bytesToInts, so the caller's bytes are
                // untouched.
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            // After the inner loop p is 0, so the first word is mixed with key index e.
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= delta;
        }
        return v;
    }

    private static byte[] padKey(byte[] key) {
        // Shorter keys are zero-filled to 16 bytes and longer ones are cut to their first 16.
        if (key.length == 16) {
            return key;
        }
        byte[] rtn = new byte[16];
        if (key.length < 16) {
            System.arraycopy(key, 0, rtn, 0, key.length);
        } else {
            System.arraycopy(key, 0, rtn, 0, 16);
        }
        return rtn;
    }


    private static int[] bytesToInts(byte[] buf, boolean includeLength) {
        // Rounds up to whole ints: 5 bytes need 2 ints, byte 4 going into the low bits of the
        // second.
        int length = (buf.length & 3) == 0 ? buf.length >>> 2 : (buf.length >>> 2) + 1;
        int[] rtn;
        if (includeLength) {
            rtn = new int[length + 1];
            rtn[length] = buf.length;
        } else {
            rtn = new int[length];
        }
        for (int i = 0; i < buf.length; ++i) {
            rtn[i >>> 2] |= (buf[i] & 0x000000ff) << ((i & 3) << 3);
        }
        return rtn;
    }

    private static byte[] intsToBytes(int[] buf, boolean
            includedLength) {
        int length = buf.length << 2;
        if (includedLength) {
            int m = buf[buf.length - 1];
            // The stored length must fall within the last four bytes of payload: with 4 ints (16
            // bytes) m must be 9..12, else null signals a wrong key or corrupt data.
            if (m < length - 7 || m > length - 4) {
                return null;
            }
            length = m;
        }
        byte[] rtn = new byte[length];
        for (int i = 0; i < length; ++i) {
            rtn[i] = (byte) ((buf[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
        }
        return rtn;
    }
}
