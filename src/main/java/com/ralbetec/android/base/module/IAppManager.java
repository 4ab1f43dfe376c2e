package com.ralbetec.android.base.module;

import android.os.Bundle;

/**
 * 应用管理页
 */
public interface IAppManager {

    /**
     * 跳转应用管理页
     */
    void turnToAppManagerActivity(Bundle paramBundle);
}
