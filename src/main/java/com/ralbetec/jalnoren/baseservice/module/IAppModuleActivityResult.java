/*
 * Callback that receives the activity and a result Bundle for an intercepted activity result.
 */
package com.ralbetec.jalnoren.baseservice.module;

import android.app.Activity;
import android.os.Bundle;

/**
 * startActivityForResult通用拦截接口
 */
public interface IAppModuleActivityResult {
    void  onActivityResult(Activity context, Bundle data);
}
