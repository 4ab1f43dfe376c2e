package com.ralbetec.jalnoren.base.interfaces;

/**
 * Extends IBBPersist; useCommit returns this interface, so calls can be chained.
 */
public interface ISharePreference extends IBBPersist {
    ISharePreference useCommit();
}
