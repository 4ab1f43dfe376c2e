/*
 * Loads a native library and exposes two strings it returns. The static loaded flag guards the
 * native calls, so calls made before the library is in place get "" instead.
 */
package com.jalnoren.aiolos;

public class CodeKey {
    public static boolean loaded;

    public static void loadNativeLib() {
        // Reset first so the flag is only true once loadLibrary has returned without throwing.
        loaded = false;
        System.loadLibrary("aiolos-native-lib");
        loaded = true;
    }

    /**
     * Returns at once; until the background thread finishes, both getters return "".
     */
    public static void loadNativeLibAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadNativeLib();
            }
        }).start();
    }

    public static String getAesSeed() {
        try {
            if (loaded)
                return stringForAesSeed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getMd5Seed() {
        try {
            if (loaded)
                return stringForMd5();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    public native static String stringForAesSeed();

    public native static String stringForMd5();
}
