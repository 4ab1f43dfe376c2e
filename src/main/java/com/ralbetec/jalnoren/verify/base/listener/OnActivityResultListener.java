/*
 * Receiver for a verification result, called by ResultManager after its posted delay with
 * requestCode, resultCode and data.
 */
package com.ralbetec.jalnoren.verify.base.listener;

import android.content.Intent;

public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
