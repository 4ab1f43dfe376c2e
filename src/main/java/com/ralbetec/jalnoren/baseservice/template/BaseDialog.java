/*
 * Dialog base that opens edge to edge: onCreate sets notch support, translucent navigation, the
 * full-screen flag, no forced dark mode and a transparent background. Each setContentView overload
 * then stretches the window to MATCH_PARENT and removes decor padding, unless isFullScreen()
 * returns false. The navigation bar is hidden after show and again on each window focus gain, and
 * autoHideSystemUi() gates both.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;

@SuppressWarnings("unused")
public abstract class BaseDialog extends Dialog {

  public BaseDialog(Context context) {
    super(context);
  }

  public BaseDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  protected BaseDialog(Context context, boolean cancelable,
                       DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }


  /**
   * 对话框显示时是否自动隐藏底部虚拟按键
   *
   * @return true自动隐藏false不自动隐藏
   */
  protected boolean autoHideSystemUi() {
    return true;
  }

  protected void hideNavigation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      setSystemUiInVisibilityHide();
    }
  }

  /**
   * 是否全屏化
   */
  protected boolean isFullScreen() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NotchScreenUtil.openNotchSupport(this.getWindow());

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      getWindow().getDecorView().setForceDarkAllowed(false);
    }
    // The transparent background leaves only the content's own drawing visible in the full-size
    // window.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Re-hides the bars whenever the dialog regains focus, since sticky immersive bars can be
    // revealed in between.
    if (hasFocus && autoHideSystemUi()) {
      hideNavigation();
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    // Runs after super.setContentView, and again each time the content is replaced, so the sizing
    // applies to the window that holds the current content.
    super.setContentView(layoutResID);
    if (isFullScreen()) {
      setFullScreen();
    }
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    if (isFullScreen()) {
      setFullScreen();
    }
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    if (isFullScreen()) {
      setFullScreen();
    }
  }

  protected void setFullScreen() {
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
    // Clearing the decor view's padding lets the content reach the screen edges.
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
  }

  protected void setSystemUiInVisibilityHide() {
    // Same immersive sticky flags as BaseActivity, applied to the dialog's own window.
    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  @Override
  public void show() {
    super.show();
    // Hiding follows super.show, once the dialog window is showing.
    if (autoHideSystemUi()) {
      hideNavigation();
    }
  }
}
