/*
 * Delegates getStorage to the wrapped preference on every call, so both share one Storage and its
 * data. isCommit answers with the flag fixed at construction rather than the wrapped preference's
 * own flag.
 */
package com.ralbetec.jalnoren.persist.core.storage;

/**
 * Another BaseSharePreference's storage with its own commit flag (useCommit's form).
 */
public class FlaggedStorage extends BaseSharePreference {
    private final BaseSharePreference base;
    private final boolean commit;

    public FlaggedStorage(BaseSharePreference base, boolean commit) {
        this.base = base;
        this.commit = commit;
    }

    @Override
    public Storage getStorage() {
        return base.getStorage();
    }

    @Override
    public boolean isCommit() {
        return commit;
    }
}
