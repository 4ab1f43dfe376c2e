package com.jalnoren.app;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;

/**
 * Constants of the app: where files are kept.
 */
public class C {

    public static class Path {
        /**
         * The app's own files folder, ending with a separator.
         */
        public static final String SELF_PATH = root(false);
        /**
         * The public folder used when App.writeSDCard is set, ending with a separator.
         */
        public static final String PUBLIC_PATH = root(true);
        public static final String SDCARD_SELF_PATH = SELF_PATH;
        public static final String MP4_PATH = SELF_PATH + "mp4/";
        public static final String MP = MP4_PATH;
        public static final String APK_PATH = SELF_PATH + "apk/";
        public static final String JAR_PATH = SELF_PATH + "jar/";
        public static final String AUDIO_PATH = SELF_PATH + "audio/";

        private static String root(boolean external) {
            Context context = BBHelper.getAppContext();
            if (context == null) {
                return "";
            }
            File dir = external ? context.getExternalFilesDir(null) : null;
            if (dir == null) {
                dir = context.getFilesDir();
            }
            return dir.getAbsolutePath() + File.separator;
        }
    }
}
