/*
 * Base for activities shown as dialogs. On setContentView it runs a fade-in transition plus a show
 * animation on the subclass's main and mask views, and on finish it runs a dismiss animation with
 * a fade-out. Both the enter and the exit effects depend on isEnablePendingTransition.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.animation.Animator;
import android.view.View;

import com.ralbetec.jalnoren.baseservice.R;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    public void setContentView(View view) {
        // The layout is set first so the main and mask views exist before the animation is
        // attached to them.
        super.setContentView(view);
        configShowAnimation();
    }

    /**
     * 配置显示的动画
     * <p>
     * 子类可重写该方法来配置自定义动画。
     * </p>
     */
    protected void configShowAnimation() {
        // When transitions are disabled this returns early, so the view animation is skipped as
        // well as the window transition.
        if (isEnablePendingTransition()) {
            overridePendingTransition(R.anim.common_dialog_fade_in, R.anim.slide_null);
        } else {
            return;
        }
        // A null listener from the default getShowAnimatorListener means the show animation runs
        // without callbacks.
        Animator.AnimatorListener animatorListener = getShowAnimatorListener();
        BBAnimatorUtil.dialogShowAnimation(getDialogMainView(), getDialogMaskView(), animatorListener);
    }

    @Override
    protected void configFinishAnimation() {
        if (isEnablePendingTransition()) {
            // No listener is passed to the dismiss animation, so nothing is notified when it ends.
            BBAnimatorUtil.dialogDismissAnimation(null);
            overridePendingTransition(R.anim.slide_null, R.anim.common_dialog_fade_out);
        }
    }

    /**
     * 默认允许过渡动画
     */
    @Override
    protected boolean isEnablePendingTransition() {
        // On by default, so both the enter and exit effects run unless a subclass returns false.
        return true;
    }

    /**
     * 展示动效的监听
     *
     * @return {@link Animator.AnimatorListener} or null
     */
    protected Animator.AnimatorListener getShowAnimatorListener() {
        return null;
    }

    /**
     * @return 返回的View是弹框的主体View，用于展示弹框动效
     */
    public abstract View getDialogMainView();

    /**
     * @return 返回的View是弹框的背景遮罩，用于展示遮罩渐变动效
     */
    public abstract View getDialogMaskView();
}
