/*
 * Key-value storage contract for primitives, strings, string sets, byte arrays and Parcelables,
 * with named spaces obtained through obtainPersist; each typed write reports its result as a
 * boolean.
 */
package com.ralbetec.android.base.module;

import android.os.Parcelable;

import java.util.Set;

public interface IPersistAvatars {

    /**
     * Java picks the overload by static type, so a literal 1 goes to the int variant and 1L to the
     * long one; read the value back with the get of the same type.
     */
    boolean set(String key, float value);
    boolean set(String key, double value);
    boolean set(String key, long value);
    boolean set(String key, int value);
    boolean set(String key, boolean value);

    boolean set(String key, String value);
    boolean set(String key, Set<String> value);
    boolean set(String key, Parcelable value);
    boolean set(String key, byte[] value);

    float get(String key, float defaultValue);
    double get(String key, double defaultValue);
    long get(String key, long defaultValue);
    int get(String key, int defaultValue);
    boolean get(String key, boolean  defaultValue);

    String get(String key, String defaultValue);
    Set<String> get(String key, Set<String> defaultValue);
    byte[] get(String key, byte[] defaultValue);

    Parcelable get(String key, Parcelable defaultValue);

    void delete(String key);

    /**
     * Returns a store for the named space.
     */
    IPersistAvatars obtainPersist(String spaceName);

    void clear();

    boolean has(String key);

    /**
     * 已经废弃
     * @param key key
     * @param value value
     */
    @Deprecated
    default void set(String key, Object value){

    }

    /**
     * 已经废弃
     * @param key key
     * @param value value
     * @param encode encode
     */
    @Deprecated
    default void set(String key, Object value, boolean  encode){

    }


    String[] allKeys();
}
