package com.jalnoren.app;

/**
 * Folders of the app's own files.
 */
public class AppPaths {
    public static final Dirs dirs = new Dirs();

    public static class Dirs {
        /**
         * The app's files folder, without a trailing separator.
         */
        public final String root = C.Path.SELF_PATH.endsWith("/") ? C.Path.SELF_PATH.substring(0, C.Path.SELF_PATH.length() - 1) : C.Path.SELF_PATH;
    }
}
