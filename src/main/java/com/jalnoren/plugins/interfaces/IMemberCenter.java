/*
 * Opens the member center from an activity, with a purpose string.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;

/**
 * 会员中心化接口
 */
public interface IMemberCenter {
    void toMemberCenter(Activity activity, String purpose);
}
