package com.jalnoren.aiolos.interfaces;

/** Result of DatabaseManager2.batchInsert. */
public interface BatchInsertCallback {
    void onSuccess(int inserted, long now);

    void onFailure();
}
