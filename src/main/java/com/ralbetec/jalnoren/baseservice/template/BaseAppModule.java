/*
 * Base for feature modules that gives no-op defaults for application, SDK, page and activity
 * lifecycle hooks, so a subclass overrides only what it needs. Construction registers the module
 * with AppModuleManager under getModuleName() unless autoRegister() returns false. Modules also
 * report version data from BBAppHelper, declare no dependencies by default, and choose whether
 * callbacks and SDK init must run on the UI thread.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 外部模块用的BBModule，提供默认实现
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseAppModule<T> extends BBModule<T> implements IBBHomePageLifecycle {

  private boolean hasInit = false;

  // autoRegister and getModuleName are called from this constructor, so their overrides run before
  // subclass fields are initialized and must not depend on them.
  public BaseAppModule(Context context) {
    if (autoRegister()) {
      AppModuleManager.get().addModule(getModuleName(), this);
    }
  }

  protected boolean autoRegister() {
    return true;
  }


  /**
   * 是否需要用户协议
   *
   * @return 结果
   */
  public boolean needUserAgreement() {
    // Defaults to true, so each module requires the agreement unless it overrides this.
    return true;
  }

  // Source retention makes these constants a lint-checked set only; at run time getModuleType
  // returns a plain int.
  @IntDef({ModuleType.Normal, ModuleType.Analysis, ModuleType.Bug})
  @Retention(RetentionPolicy.SOURCE)
  public @interface ModuleType {

    int Normal = 0;
    int Analysis = 1;
    int Bug = 2;
  }

  /**
   * 设置模块类型
   *
   * @return 结果
   */
  public int getModuleType() {
    // Normal (0) by default; override to return Analysis or Bug.
    return ModuleType.Normal;
  }

  /**
   * 回调时机是否一定要在UI线程 重写覆盖到需要的模块
   *
   * @return 结果
   */
  public boolean callbackOnUIThread() {
    // Defaults to the app-wide setting from BBAppHelper; a module can override it for itself.
    return BBAppHelper.callbackOnUIThread();
  }

  /**
   * 是否强制在UI线程调用SDK初始化方法
   *
   * @return 结果
   */
  public boolean forceInitSDKOnUIThread() {
    return false;
  }

  @Override
  public String getVersionName() {
    return BBAppHelper.getVersionName();
  }

  @Override
  public int getVersionCode() {
    return BBAppHelper.getVersionCode();
  }

  @Override
  public String[] listDependencies() {
    // Returns a new empty array on each call, meaning no dependencies; it is never null.
    return new String[0];
  }


  /**
   * 创建Application的时候
   */
  public void onApplicationCreate() {

  }


  /**
   * 初始化SDK
   */
  public void initSDK() {

  }

  /**
   * SDK初始化完成后发生回调
   */
  public void afterSDKInit() {

  }


  /**
   * 注册SDK
   */
  public void registerSDK() {

  }

  /**
   * SDK注册完成后发生回调
   */
  public void afterSDKRegister() {

  }

  public void onModuleRegistered() {

  }

  // Nothing to free by default.
  @Override
  public void release() {

  }

  /**
   * 第一个Activity创建的时候
   */
  public void onFirstActivityCreate() {

  }

  /**
   * 第一个Activity创建且SDK初始化之后
   */
  public void onFirstActivityCreateAfterSDKInit() {

  }


  /**
   * Activity创建的时候
   *
   * @param activity 页面
   */
  public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
  }

  // These overloads take the page, with or without its saved state, next to the no-argument hooks
  // below; each default does nothing, so a module overrides whichever form it needs.
  public void onHomePageCreate(Activity activity) {

  }

  public void onHomePageStart(Activity activity) {

  }

  public void onHomePageResume(Activity activity) {

  }

  public void onHomePagePause(Activity activity) {

  }

  public void onHomePageStop(Activity activity) {

  }

  public void onHomePageDestroy(Activity activity) {

  }

  /**
   * Activity创建的时候
   */
  public void onHomePageCreate() {

  }

  /**
   * Activity开始的时候
   */
  public void onHomePageStart() {

  }

  /**
   * Activity恢复的时候
   */
  public void onHomePageResume() {

  }
  /**
   * 首页显示的时候
   */
  public void onHomePageShow(boolean isFirst) {

  }

  /**
   * Activity停止的时候
   */
  public void onHomePageStop() {

  }

  /**
   * Activity onAttachedToWindow的时候
   */
  public void onHomePageAttachedToWindow() {

  }

  /**
   * Activity onDetachedFromWindow的时候
   */
  public void onHomePageDetachedFromWindow() {

  }

  @Deprecated
  public void onHomePageFirstShow() {

  }

  /**
   * Activity暂停的时候
   */
  public void onHomePagePause() {

  }

  /**
   * Activity关闭的时候
   */
  public void onHomePageDestroy() {

  }

  /**
   * @return Activity Back键消费事件
   */
  public boolean onHomePageBackPressed() {
    // false means the back press is not consumed, so normal back handling continues.
    return false;
  }

  /**
   * 应用切到后台时触发
   */
  public void onAppBackground() {

  }

  /**
   * 应用切到前台时触发
   */
  public void onAppForeground() {

  }

  /**
   * 程序退出时触发
   */
  public void onExit() {

  }

  /**
   * 进程切到后台时触发
   */
  public void onProcessBackground() {

  }

  /**
   * 进程切到前台时触发
   */
  public void onProcessForeground() {

  }

  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  public void onActivityStarted(Activity activity) {

  }

  public void onActivityResumed(Activity activity) {
  }

  public void onActivityPaused(Activity activity) {

  }

  public void onActivityStopped(Activity activity) {

  }

  public void onActivityDestroyed(Activity activity) {
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  /**
   * @param activity activity
   * @param requestCode 请求码
   * @param resultCode 结果码
   * @param data 数据
   */
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

  }

  // Empty default; override to react to permission results.
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

  }

}
