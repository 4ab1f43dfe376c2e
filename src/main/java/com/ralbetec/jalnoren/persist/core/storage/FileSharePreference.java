/*
 * Base preference backed by a ProviderPreferences store. The registry builds it for multi-process
 * names that do not use MMKV.
 */
package com.ralbetec.jalnoren.persist.core.storage;

public class FileSharePreference extends BaseSharePreference {

    public ProviderPreferences storage;

    public FileSharePreference(String name) {
        storage = new ProviderPreferences(name);
    }

    @Override
    public Storage getStorage() {
        return storage;
    }
}
