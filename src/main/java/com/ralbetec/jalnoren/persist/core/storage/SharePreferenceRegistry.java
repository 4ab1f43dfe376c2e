/*
 * Caches one preference instance per name in two maps: instances for local use and remoteInstances
 * for multi-process use. The storage method picks the backing type: 1 for MMKV, anything else for
 * file or SharedPreferences. Lookups check both maps, so a name keeps its first instance whatever
 * method later callers pass.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;

import java.util.HashMap;
import java.util.Map;

public class SharePreferenceRegistry {
    public static Map<String, ISharePreference> instances = new HashMap<>();
    public static Map<String, ISharePreference> remoteInstances = new HashMap<>();


    public static ISharePreference getSharePreference(String name, boolean multiProcess, int storageMethod) {
        if (TextUtils.isEmpty(name)) {
            // Null and empty names share the "" entry.
            name = "";
        }
        if (multiProcess) {
            // 主进程中的SP方式直接使用本地实例
            if (storageMethod == 0 && BBHelper.isMainProcess()) {
                // For example, ("cfg", true, 0) in the main process yields a local
                // SharedPreferenceStorage, while in another process it yields a
                // FileSharePreference in remoteInstances.
                return getLocalSharePreference(name, storageMethod);
            }
            if (BBHelper.isDebug() && instances.containsKey(name)) {
                // Debug builds reject a name already registered locally, so one name is not used
                // in both modes.
                throw new RuntimeException("" + name);
            }
            ISharePreference sp = remoteInstances.get(name);
            if (sp == null) {
                sp = instances.get(name);
                if (sp == null) {
                    // Checked again under the map lock so racing callers get one instance.
                    synchronized (remoteInstances) {
                        sp = remoteInstances.get(name);
                        if (sp == null) {
                            if (storageMethod == 1) {
                                sp = new MmkvSharePreference(name, true);
                            } else {
                                sp = new FileSharePreference(name);
                            }
                            remoteInstances.put(name, sp);
                        }
                    }
                }
            }
            return sp;
        } else {
            return getLocalSharePreference(name, storageMethod);
        }
    }

    public static ISharePreference getLocalSharePreference(String name, int storageMethod) {
        // Same debug check in the other direction: a name registered for multi-process use is
        // rejected here.
        if (BBHelper.isDebug() && remoteInstances.containsKey(name)) {
            throw new RuntimeException("" + name);
        }
        ISharePreference sp = instances.get(name);
        if (sp != null) {
            return sp;
        }
        sp = remoteInstances.get(name);
        if (sp != null) {
            return sp;
        }
        synchronized (instances) {
            sp = instances.get(name);
            if (sp != null) {
                return sp;
            }
            if (storageMethod == 1) {
                sp = new MmkvSharePreference(name, false);
            } else {
                sp = new SharedPreferenceStorage(name);
            }
            instances.put(name, sp);
            return sp;
        }
    }

    public static void init() {
    }
}
