/*
 * Offers three signing helpers. One decodes text in native code only when it has the "jalnoren"
 * prefix. Another returns this package's first signature through the package manager. The last
 * opens the APK as a jar, requires every signed entry to carry the same certificate set, and
 * returns the first certificate in lowercase hex.
 */
package com.ralbetec.android.sign.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.android.sign.SignatureVerify;

import java.io.File;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SignatureUtil {

    /**
     * Empty or null input gives "". Only text starting with "jalnoren" goes to native decoding;
     * anything else is returned unchanged.
     */
    public static String decode(String content) {
        if (TextUtils.isEmpty(content)) return "";
        if (content.startsWith("jalnoren")) {
            return SignatureVerify.decode(content);
        }
        return content;
    }

    public static String getSign(Context context) {
        // Lists every installed package to find this one; returns null if it is absent and uses
        // only its first signature.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(context.getPackageName())) {
                return packageInfo.signatures[0].toCharsString();
            }
        }
        return null;
    }

    /**
     * Returns null when an entry has no certificates or a different certificate set; exceptions
     * are printed and also give null.
     */
    public static String getApkSignByApk(Context context) {
        String s = null;
        JarFile jarFile = null;
        // One buffer is reused for every entry, because reading only has to drain each stream.
        byte[] readBuffer = new byte[8192];
        try {
            /** 通过包名获取到该包的具体信息 */
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            String apkPath = applicationInfo.sourceDir;
            File file = new File(apkPath);
            jarFile = new JarFile(file);
            Certificate[] certs = null;
            Enumeration entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                Log.i("sign-test", "while1");
                JarEntry je = (JarEntry) entries.nextElement();
                Log.i("sign-test", "while1.1");
                if (je.isDirectory())
                    continue;
                // Entries under META-INF hold the signature data itself and are not signed, so
                // they are skipped.
                if (je.getName().startsWith("META-INF/"))
                    continue;
                // A null here means an unsigned entry or a read failure, and either one ends the
                // scan.
                Certificate[] localCerts = loadCertificates(jarFile, je, readBuffer);
                if (localCerts == null) {
                    jarFile.close();
                    return null;
                }
                System.out.println("File " + apkPath + " entry " + je.getName()
                        + ": certs=" + certs + " (" + (certs != null ? certs.length : 0) + ")");
                // The first signed entry sets the reference certificate set, and each later entry
                // is compared with it.
                if (certs == null) {
                    certs = localCerts;
                } else {
                    for (int i = 0; i < certs.length && localCerts != null; i++) {
                        boolean found = false;
                        for (int j = 0; j < localCerts.length; j++) {
                            if (certs[i] != null && certs[i].equals(localCerts[j])) {
                                found = true;
                                break;
                            }
                        }
                        // Each reference certificate must be found and the lengths must match. For
                        // example, reference {A,B} against entry {A} fails on length.
                        if (!found || certs.length != localCerts.length) {
                            /** apk包的签名验证没有通过！*/
                            jarFile.close();
                            return null;
                        }
                    }
                }
                Log.i("sign-test", "while2");
            }
            jarFile.close();
            // If every entry was a directory or under META-INF, certs is still null here, so this
            // throws and the catch leaves the result null.
            s = new String(toChars(certs[0].getEncoded()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry je,
                                                  byte[] readBuffer) {
        try {
            InputStream is = jarFile.getInputStream(je);
            while (is.read(readBuffer, 0, readBuffer.length) != -1) ;
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Exception reading " + je.getName() + " in "
                    + jarFile.getName() + ": " + e);
        }
        return null;
    }

    private static char[] toChars(byte[] mSignature) {
        byte[] sig = mSignature;
        final int N = sig.length;
        final int N2 = N * 2;
        char[] text = new char[N2];
        for (int j = 0; j < N; j++) {
            byte v = sig[j];
            // Masking with 0xf removes sign extension. For example, byte 0xA3 (-93) gives high
            // nibble 10 → 'a' and low nibble 3 → '3'.
            int d = (v >> 4) & 0xf;
            text[j * 2] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
            d = v & 0xf;
            text[j * 2 + 1] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
        }
        return text;
    }
}
