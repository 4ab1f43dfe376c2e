/*
 * Int codes 1 through 5 for package types. They are grouped under a source-only IntDef, so lint
 * flags any int outside this set wherever the annotation is used.
 */
package com.ralbetec.android.config.library.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppPackageTypeMode {

    public static final int PACKAGE_TYPE_STORY = 1;

    public static final int PACKAGE_TYPE_SONG = 2;

    public static final int PACKAGE_TYPE_TIME = 3;

    public static final int PACKAGE_TYPE_HD = 4;

    public static final int PACKAGE_TYPE_XIAODU = 5;

    /**
     * Retention SOURCE keeps the annotation in source only, so reflection cannot read it at
     * runtime.
     */
    @IntDef(value = {PACKAGE_TYPE_STORY, PACKAGE_TYPE_SONG, PACKAGE_TYPE_TIME, PACKAGE_TYPE_HD, PACKAGE_TYPE_XIAODU})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PackageType {
    }
}
