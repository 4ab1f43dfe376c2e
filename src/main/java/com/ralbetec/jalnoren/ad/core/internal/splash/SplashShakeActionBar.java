/*
 * Builds the splash screen's shake-to-click bar and drives its animations and vibration. init
 * inflates the layout, keeps its ShakeView, and starts the idle shake animation once the view is
 * first laid out. onClick acts only on its first call: it cancels the idle animator and, when
 * triggered by a shake, plays an after-shake animation and vibrates. When that animation ends, the
 * view is cleaned up and the caller's runnable is run. pause and resume forward to whatever
 * animator the ShakeView currently holds, and destroy stops the view and unregisters any sensor
 * listener.
 */
package com.ralbetec.jalnoren.ad.core.internal.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.R;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.PermissionUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.ScreenUtil;
import com.ralbetec.jalnoren.ad.core.internal.widget.ShakeView;

import java.util.ArrayList;
import java.util.List;

/**
 * classDescription 个性化开屏摇一摇按钮
 */
public class SplashShakeActionBar implements ISplashActionBar {

    private Vibrator mVibrator;
    private ShakeView mShakeView;
    // 传感器管理器
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;
    private ViewGroup mViewGroup;
    /**
     * Set by the first onClick and never cleared, so every later click or shake is ignored.
     */
    private boolean mHasClick;

    /**
     * Cancels any running animator before making a new one, so two animators never drive the same
     * image; the view's own listener adapter is attached to each newly created animator.
     */
    private void start(ShakeView shakeView) {
        if (shakeView.mAnimator != null) {
            shakeView.mAnimator.cancel();
        }
        if (shakeView.mImageView != null) {
            shakeView.mAnimator = ShakeView.getAnimatorStart(shakeView.mImageView);
        }
        if (shakeView.mAnimator != null) {
            shakeView.mAnimator.addListener(shakeView.mAnimatorListenerAdapter);
            shakeView.mAnimator.start();
        }
    }

    @Override
    public void destroy() {
        // Stops the view and clears the image's animation before releasing the sensor listener.
        if (mShakeView != null) {
            mShakeView.stop();
            if (mShakeView.mImageView != null) {
                mShakeView.mImageView.clearAnimation();
            }
        }
        if (mSensorEventListener != null && mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            // Clearing the reference makes a second destroy call skip the unregister.
            mSensorEventListener = null;
        }
    }

    @Override
    public List<View> getClickViewList() {
        // Needs init to have succeeded first, because mViewGroup is null until then; findViewById
        // gives null for any id the layout lacks.
        List<View> viewList = new ArrayList<>();
        viewList.add(mViewGroup.findViewById(R.id.ad_shake_view)); //摇一摇图标
        viewList.add(mViewGroup.findViewById(R.id.ad_shake_text)); //摇一摇提示文字
        viewList.add(mViewGroup.findViewById(R.id.ad_shake_action)); //摇一摇激励文字
        return viewList;
    }

    @Override
    public View getRootView() {
        return mViewGroup;
    }

    @Override
    public void init(Context context, IBaseNativeViewListener baseNativeViewListener) {
        try {
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Inflated with no parent, so the root stays detached until the caller adds
            // getRootView to a container.
            mViewGroup = (ViewGroup) View.inflate(context, R.layout.ad_core_splash_shake_layout, null);
            mShakeView = mViewGroup.findViewById(R.id.ad_shake_view);
            // 布局完成后开始摇一摇动画
            mShakeView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                // The listener removes itself on its first callback, so the idle
                                // animation starts only once and not on every later layout pass.
                                mShakeView.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                                if (mShakeView != null) {
                                    start(mShakeView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(boolean byShake, Runnable runnable) {
        if (!mHasClick) {
            mHasClick = true;
            if (mShakeView == null) {
                return;
            }
            // This listener is attached only to the after-shake animator, so the runnable runs
            // only when byShake is true and the image exists; a plain click just stops the idle
            // animation.
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The cancel, clear and callback steps are posted through
                    // ThreadHelper.postUiThread with 500 rather than run inside the animation
                    // callback.
                    ThreadHelper.postUiThread(() -> {
                        if (mShakeView.mAnimator != null) {
                            mShakeView.mAnimator.cancel();
                        }
                        if (mShakeView.mImageView != null) {
                            mShakeView.mImageView.clearAnimation();
                        }
                        if (runnable != null) {
                            runnable.run();
                        }
                    }, 500);
                }
            };
            // The stop flag is set before the idle animator is cancelled, and this happens whether
            // or not the click came from a shake.
            mShakeView.mStop = true;
            if (mShakeView.mAnimator != null) {
                mShakeView.mAnimator.cancel();
            }
            if (mShakeView.mImageView != null && byShake) {
                Animator animator =
                    ShakeView.getAnimatorAfterShake(mShakeView.mImageView,
                        ScreenUtil.dip2px(mShakeView.getContext(), 8));
                animator.addListener(animatorListenerAdapter);
                animator.start();
                // Vibration needs both the service and the VIBRATE permission; on API 26 and later
                // a 400 ms one-shot effect at default amplitude is used, and below that the older
                // vibrate(long) call is used.
                if (mVibrator != null
                        && PermissionUtil.hasPermission(mShakeView.getContext(),
                        android.Manifest.permission.VIBRATE)) {
                    //Android8.0+ 新增
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mVibrator.vibrate(VibrationEffect.createOneShot(400,
                            VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        mVibrator.vibrate(400);
                    }
                }
            }
        }
    }

    @Override
    public void pause() {
        if (mShakeView != null) {
            // Does nothing before the first layout creates an animator; resume below follows the
            // same rule.
            if (mShakeView.mAnimator != null) {
                mShakeView.mAnimator.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (mShakeView != null) {
            if (mShakeView.mAnimator != null) {
                mShakeView.mAnimator.resume();
            }
        }
    }
}
