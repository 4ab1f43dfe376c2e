package com.jalnoren.aiolos.interfaces;

/** Result of a DatabaseManager2 delete: the rows affected. */
public interface DbCallback {
    void onResult(long rowsAffected);
}
