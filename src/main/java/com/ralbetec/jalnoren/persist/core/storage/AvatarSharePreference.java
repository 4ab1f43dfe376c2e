/*
 * Extends the shared-preference interface with Parcelable, string-set and byte-array values. It
 * adds getPersistAvatars, which PersistModuleForPlatform.obtainPersist uses to hand out the
 * platform adapter.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.os.Parcelable;

import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;

import java.util.Set;

public interface AvatarSharePreference extends ISharePreference {

    boolean set(String key, Parcelable value);
    boolean set(String key, Set<String> value);
    boolean set(String key, byte[] value);

    Parcelable get(String key, Parcelable defaultValue);
    Set<String> get(String key, Set<String> defaultValue);
    byte[] get(String key, byte[] defaultValue);

    IPersistAvatars getPersistAvatars();
}
