/*
 * Receives batchInsert's outcome: rows stored plus a millisecond time, or failure.
 */
package com.jalnoren.aiolos.interfaces;

/** Result of DatabaseManager.batchInsert. */
public interface BatchInsertCallback {
    void onSuccess(int inserted, long now);

    void onFailure();
}
