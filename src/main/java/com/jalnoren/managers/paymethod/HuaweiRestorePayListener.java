/*
 * Callback with three argument-free outcomes: success, failure and no data.
 */
package com.jalnoren.managers.paymethod;

public interface HuaweiRestorePayListener {

    void success();

    void failure();

    void noData();
}
