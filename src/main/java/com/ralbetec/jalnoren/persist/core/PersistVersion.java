/*
 * Holds the numeric version code that PersistManagerModule reports.
 */
package com.ralbetec.jalnoren.persist.core;

public final class PersistVersion {
    /**
     * 此版本的版本号
     */
    public static final Integer VERSION_CODE = 20208;
}
