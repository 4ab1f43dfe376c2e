package com.ralbetec.jalnoren.persist.core.sp;

/**
 * The committing form of an SpPreferenceBase: same storage, every write committed at once.
 */
public class CommitPreference extends SpPreferenceBase {
    private final SpPreferenceBase base;

    public CommitPreference(SpPreferenceBase base) {
        this.base = base;
    }

    @Override
    public SpStore getStorage() {
        return base.getStorage();
    }

    @Override
    public boolean isAsyncCommit() {
        return true;
    }
}
