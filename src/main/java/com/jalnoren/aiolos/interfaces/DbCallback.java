package com.jalnoren.aiolos.interfaces;

/** Result of a DatabaseManager delete: the rows affected. */
public interface DbCallback {
    void onResult(long rowsAffected);
}
