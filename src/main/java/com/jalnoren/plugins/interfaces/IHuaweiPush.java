/*
 * Takes an Intent to be handled for Huawei push.
 */
package com.jalnoren.plugins.interfaces;

import android.content.Intent;

public interface IHuaweiPush {
    void dealWithIntent(Intent intent);
}
