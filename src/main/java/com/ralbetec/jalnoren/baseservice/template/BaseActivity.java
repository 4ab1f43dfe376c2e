/*
 * Base screen that sets up immersive full-screen display, keeps notch insets and audio focus in
 * step with the activity lifecycle, and forwards activity and permission results to
 * AppModuleManager. Subclasses opt into notch tracking and music handling by returning true from
 * registerOrientationEventListener and registerAudioFocusChangeListener; with both false the notch
 * and music paths stay idle. Notch data flows from refreshNotch, a cancellable ThreadManager task,
 * into notchRect and then through a HandlerUtil post to onNotchUpdate and each registered
 * listener, such as BaseFragment. Audio focus is requested in onResume and abandoned in onPause,
 * and safeToResumeMusic restores it on the next key, touch or window focus gain.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.R;
import com.ralbetec.jalnoren.baseservice.core.BBAudioManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BaseActivity extends AppCompatActivity implements
    BBAudioManager.OnAudioFocusChangeListener {

  /**
   * Handle of the latest refreshNotch task; it is cancelled before each new run and in onDestroy,
   * so this class has at most one pending.
   */
  private TaskDisposable taskDisposable;
  /**
   * Last display rotation (0 to 3) accepted by refreshNotch; -1 until the first accepted run, and
   * that value forces a notify.
   */
  private int rotation = -1;
  /**
   * Notch size stored together with rotation; while it is 0, onAttachedToWindow also tries a
   * refresh.
   */
  private int notchSize = 0;
  /**
   * Last computed insets, with the notch size on the edge where the notch sits for the stored
   * rotation; null until the first notifying refresh.
   */
  private Rect notchRect;
  private OrientationEventListener orientationEventListener;
  /**
   * Becomes false for good once a sensor listener reports it cannot detect orientation, and
   * onResume then stops creating listeners.
   */
  private boolean canDetectOrientation = true;
  private boolean enablePendingTransition = false;
  /**
   * Set the first time the system bars become visible, when the visibility listener also removes
   * itself.
   */
  private boolean hasHideNavigation = false;
  /**
   * False between onMusicPause and the next resume; it starts true, so nothing is resumed before a
   * pause.
   */
  private boolean hasAudioFocused = true;

  /**
   * Notified in insertion order by onNotchUpdate; duplicates are not filtered, so a listener added
   * twice is called twice.
   */
  private List<onNotchUpdateListener> notchUpdateListeners = new ArrayList<>();

  public interface onNotchUpdateListener {
    void onNotchUpdate(int left, int top, int right, int bottom);
  }

  /**
   * Acts only if music was paused by a focus loss and the subclass opted in; the flag is set
   * before the task runs, so repeated touches start only one resume.
   */
  private void safeToResumeMusic() {
    if (!hasAudioFocused && registerAudioFocusChangeListener()) {
      hasAudioFocused = true;
      ThreadManager.run(new Runnable() {
        @Override
        public void run() {
          BBAudioManager.getInstance().requestAudioFocus();
          resumeMusic();
        }
      });
    }
  }

  /**
   * A listener added after a rect exists gets the current insets at once through a post, so a
   * subscriber that arrives after the first refresh still receives values.
   */
  public void addNotchUpdateListener(final onNotchUpdateListener listener) {
    notchUpdateListeners.add(listener);
    if (notchRect != null) {
      HandlerUtil.post(new Runnable() {
        @Override
        public void run() {
          listener.onNotchUpdate(notchRect.left, notchRect.top, notchRect.right, notchRect.bottom);
        }
      });
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Any key press counts as user activity that may restore audio focus lost earlier.
    safeToResumeMusic();
    // A subclass returns true from onInterceptKeyEvent to consume the event before normal
    // dispatch.
    if (onInterceptKeyEvent(event)) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    safeToResumeMusic();
    return super.dispatchTouchEvent(event);
  }

  protected void enableDefaultPendingTransition(boolean enable) {
    enablePendingTransition = enable;
  }

  @Override
  public void finish() {
    super.finish();
    // Must follow super.finish so the override applies to the closing transition.
    configFinishAnimation();
  }

  /**
   * The transition played when the screen finishes.
   */
  protected void configFinishAnimation() {
    if (isEnablePendingTransition()) {
      overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
    }
  }

  protected boolean isEnablePendingTransition() {
    return enablePendingTransition;
  }

  protected void forceRefreshNotch() {
    refreshNotch(true);
  }

  protected void hideNavigation() {
    // The immersive sticky flag needs API 19 (KitKat), so older devices keep their bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      setSystemUiInVisibilityHide();
    }
  }

  protected boolean isOrientationLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded after the framework handling so AppModuleManager sees every result that reaches
    // this screen.
    AppModuleManager.get().onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    NotchScreenUtil.updateCutModeHeight(this);
    // Tries an early notch measurement only for opted-in subclasses and only while no nonzero size
    // has been stored.
    if (notchSize == 0 && registerOrientationEventListener()) {
      refreshNotch(false);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Setup failures are printed and swallowed in release builds, but rethrown when
    // BBHelper.isDebug() is true.
    try {
      NotchScreenUtil.openNotchSupport(this);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && translucentNavigation()) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        getWindow().getDecorView().setForceDarkAllowed(false);
      }
      hideNavigation();
      getWindow().getDecorView()
          .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
              // Reacts once: the first time the bars become visible (visibility 0), the listener
              // detaches itself and posts one more hideNavigation; later reveals rely on
              // onWindowFocusChanged and onResume.
              if (visibility == 0 && !hasHideNavigation) {
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
                hasHideNavigation = true;
                HandlerUtil.post(new Runnable() {
                  @Override
                  public void run() {
                    hideNavigation();
                  }
                });
              }
            }
          });
      // Hardware volume keys adjust the music stream while this screen is in front.
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      setAutoLayout();
      // Only opted-in subclasses receive onMusicPause and onMusicResume from BBAudioManager.
      if (registerAudioFocusChangeListener()) {
        BBAudioManager.getInstance().addListener(this);
      }
    } catch (Throwable e) {
      e.printStackTrace();
      if (BBHelper.isDebug()) {
        throw e;
      }
    }
  }

  @Override
  protected void onDestroy() {
    // A pending notch task is cancelled so it does not run against a destroyed screen.
    if (taskDisposable != null) {
      taskDisposable.cancel();
    }
    BBAudioManager.getInstance().removeListener(this);
    super.onDestroy();
  }

  protected boolean onInterceptKeyEvent(KeyEvent event) {
    return false;
  }

  /**
   * Called on audio focus loss; runs the pauseMusic hook through ThreadManager and marks focus as
   * lost for the resume paths.
   */
  @Override
  public void onMusicPause() {
    ThreadManager.run(new Runnable() {
      @Override
      public void run() {
        pauseMusic();
      }
    });
    hasAudioFocused = false;
  }

  @Override
  public void onMusicResume() {
    // The guard keeps resumeMusic from running twice when this callback and safeToResumeMusic both
    // fire.
    if (!hasAudioFocused) {
      hasAudioFocused = true;
      ThreadManager.run(new Runnable() {
        @Override
        public void run() {
          resumeMusic();
        }
      });
    }
  }

  protected void onNotchUpdate(int left, int top, int right, int bottom) {
    // An empty list returns at once; otherwise listeners are called by index in the order they
    // were added.
    if (notchUpdateListeners == null || notchUpdateListeners.size() <= 0) {
      return;
    }
    for (int i = 0; i < notchUpdateListeners.size(); i++) {
      onNotchUpdateListener listener = notchUpdateListeners.get(i);
      listener.onNotchUpdate(left, top, right, bottom);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The sensor listener lives only between onResume and onPause; nulling it lets the next
    // onResume build a new one.
    if (orientationEventListener != null) {
      orientationEventListener.disable();
      orientationEventListener = null;
    }
    try {
      // Focus is given up whenever the screen leaves the foreground; errors are only printed.
      BBAudioManager.getInstance().abandonFocus();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    AppModuleManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    hideNavigation();
    try {
      if (NotchScreenUtil.hasNotch(this)) {
        // Sensor tracking starts only on notched devices, for opted-in subclasses, while
        // orientation detection has not been ruled out and no listener is active.
        if (canDetectOrientation && registerOrientationEventListener()
            && orientationEventListener == null) {
          // Measures once right away, so insets exist before any sensor event arrives.
          refreshNotch(false);
          orientationEventListener = new OrientationEventListener(this,
              SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
              // Maps the stored rotation to a sensor angle: rotation 1 gives 270, 2 gives 180 and
              // 3 gives 90. A reading of 150 against 270 differs by 120, which is more than 90, so
              // a refresh is requested; refreshNotch notifies only if rotation or size really
              // changed.
              int curOrientation = 360 - rotation * 90;
              if (Math.abs(curOrientation - orientation) > 90) {
                LogUtil.e("BaseActivity",
                    "**************屏幕发生旋转************** orientation = " + orientation + ";curOrientation = "
                        + curOrientation);
                refreshNotch(false);
              }
            }
          };
          // If the sensor cannot report orientation, the listener is dropped and
          // canDetectOrientation stays false on later resumes.
          canDetectOrientation = orientationEventListener.canDetectOrientation();
          if (canDetectOrientation) {
            orientationEventListener.enable();
          } else {
            orientationEventListener.disable();
            orientationEventListener = null;
          }
        }
      }
      // Re-requests focus each time the screen comes back, pairing with abandonFocus in onPause.
      if (registerAudioFocusChangeListener()) {
        BBAudioManager.getInstance().requestAudioFocus();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  protected void onStart() {
    super.onStart();
    // Recomputes the AutoLayout design size on each start, because orientation may have changed
    // while the screen was stopped.
    setAutoLayout();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      hideNavigation();
    }
    // Regaining window focus is another chance to restore music paused by an earlier focus loss.
    if (hasFocus && registerAudioFocusChangeListener()) {
      safeToResumeMusic();
    }
  }

  /**
   * Hook run when audio focus is lost; empty by default.
   */
  protected void pauseMusic() {

  }

  /**
   * 屏幕发送旋转时保存不同旋转角度的刘海屏大小的相关信息
   *
   * @param forceRefresh 是否强制刷新刘海
   */
  synchronized protected void refreshNotch(final boolean forceRefresh) {
    LogUtil.e("BaseActivity","**************调用方法  refreshNotch**************"+getClass().getSimpleName());
    // Only the newest measurement matters, so a pending task is cancelled first; synchronized
    // keeps the cancel and replace steps of two callers from interleaving.
    if (taskDisposable != null) {
      taskDisposable.cancel();
    }
    taskDisposable = ThreadManager.run(new Runnable() {
      @Override
      public void run() {
        try {

          // These locals shadow the fields of the same names; the fields are reached through
          // BaseActivity.this.
          int rotation = getWindowManager().getDefaultDisplay().getRotation();
          int notchSize = NotchScreenUtil.getNotchSize(BaseActivity.this);
          // Skips the run when configuration and display rotation disagree, such as a landscape
          // configuration with rotation 0, so insets are computed only when both report the same
          // orientation.
          if (isOrientationLandscape()) {
            if (rotation == 0 || rotation == 2) {
              return;
            }
          } else {
            if (rotation == 1 || rotation == 3) {
              return;
            }
          }

          // Notifies on a forced refresh, on the first accepted run (rotation -1), or when
          // rotation or notch size changed; otherwise the run does nothing.
          if (forceRefresh || BaseActivity.this.rotation == -1
              || rotation != BaseActivity.this.rotation || notchSize != BaseActivity.this.notchSize) {
            LogUtil.e("BaseActivity", "**************屏幕发生旋转**************:" + rotation);
            BaseActivity.this.rotation = rotation;
            BaseActivity.this.notchSize = notchSize;

            // A size of 0 or less gives an all-zero rect, so listeners can clear their insets.
            if (BaseActivity.this.notchSize <= 0) {
              notchRect = new Rect(0, 0, 0, 0);
            } else {
              // The notch edge follows the rotation: 0 top, 1 left, 2 bottom, 3 right. With size
              // 80 and rotation 1 the rect is (80, 0, 0, 0).
              notchRect = new Rect(
                  BaseActivity.this.rotation == 1 ? BaseActivity.this.notchSize : 0,
                  BaseActivity.this.rotation == 0 ? BaseActivity.this.notchSize : 0,
                  BaseActivity.this.rotation == 3 ? BaseActivity.this.notchSize : 0,
                  BaseActivity.this.rotation == 2 ? BaseActivity.this.notchSize : 0);
            }
            // The posted runnable reads notchRect when it runs, so it delivers the newest rect
            // even if another refresh replaced it in between.
            HandlerUtil.post(new Runnable() {
              @Override
              public void run() {
                onNotchUpdate(notchRect.left, notchRect.top, notchRect.right, notchRect.bottom);
              }
            });
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Opt-in for audio focus handling; false leaves the music hooks and focus requests inactive.
   */
  protected boolean registerAudioFocusChangeListener() {
    return false;
  }

  /**
   * Opt-in for notch measurement and sensor tracking; BaseFragment has a matching switch for
   * subscribing.
   */
  protected boolean registerOrientationEventListener() {
    return false;
  }

  public void removeNotchUpdateListener(onNotchUpdateListener listener) {
    notchUpdateListeners.remove(listener);
  }

  /**
   * Hook run when audio focus returns; empty by default.
   */
  protected void resumeMusic() {

  }

  /**
   * 初始化分辨率
   */
  protected void setAutoLayout() {
    int width, height;
    if (isOrientationLandscape()) {
      width = 1920;
      height = 1080;

    } else {
      width = 1080;
      height = 1920;
    }

    // Height is passed first, so landscape sends (1080, 1920, LANDSCAPE) and portrait sends (1920,
    // 1080, PORTRAIT).
    AutoLayout.setUISizeAndScreenOrientation(height, width,
        isOrientationLandscape() ? AutoLayout.ScreenOrientation.LANDSCAPE
            : AutoLayout.ScreenOrientation.PORTRAIT);
  }

  protected void setSystemUiInVisibilityHide() {
    // Immersive sticky mode hides both bars and lays content out behind them; a swipe shows the
    // bars only briefly.
    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  /**
   * The default true adds FLAG_TRANSLUCENT_NAVIGATION in onCreate; override with false to keep an
   * opaque navigation bar.
   */
  protected boolean translucentNavigation() {
    return true;
  }


}
