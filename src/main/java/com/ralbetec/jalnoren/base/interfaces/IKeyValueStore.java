package com.ralbetec.jalnoren.base.interfaces;

/**
 * A shared-preference store whose committing form is a store of the same kind.
 */
public interface IKeyValueStore extends ISharePreference {
    @Override
    IKeyValueStore useCommit();
}
