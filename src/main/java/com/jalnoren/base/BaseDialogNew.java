package com.jalnoren.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.jalnoren.R;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.ViewHelp;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Description： 对话框基础---新版
 */
public class BaseDialogNew<T extends BaseDialogNew> extends Dialog {

    /**
     * 内容 View
     */
    private ViewGroup contentView;

    protected Context mContext;

    /**
     * This constructor sets neither mContext nor contentView, so findViewById searches the whole
     * window until init(layoutId) is called.
     */
    public BaseDialogNew(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    public BaseDialogNew(@NonNull Context context, @StyleRes int themeResId, @LayoutRes int layoutId) {
        super(context, themeResId);
        mContext = context;
        init(layoutId);
    }

    public BaseDialogNew(@NonNull Context context, @LayoutRes int layoutId) {
        this(context, R.style.Dialog, layoutId);
    }

    public BaseDialogNew(@NonNull Context context, View view) {
        this(context, R.style.Dialog, view);
    }

    public BaseDialogNew(@NonNull Context context, @StyleRes int themeResId, View view) {
        super(context, themeResId);
        mContext = context;
        init(view);
    }

    /**
     * The layout is inflated with no parent, and its root must be a ViewGroup or the cast throws.
     */
    public void init(@LayoutRes int layoutId) {
        contentView = (ViewGroup) getLayoutInflater().inflate(layoutId, null);
        init(contentView);
    }


    /**
     * The fixed width comes from LayoutUtil unit 966 and the height wraps the content; cancel on
     * outside touch and a 0.6 dim are the defaults, which callers may override afterwards.
     */
    private void init(View view) {
        //初始化 Window
        UIUtil.setForceDarkAllowedWithLowVersion(getWindow());
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.CENTER);
        getWindow().setDimAmount(0.6f);
        setWindowSize((int) LayoutUtil.getUnitSize(966), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void dismiss() {
        // Hides the soft keyboard before dismissing so it does not stay open after the window
        // goes.
        if (getWindow()!=null&&getWindow().getDecorView()!=null) {
            ViewHelp.hideSoftInput(getWindow().getDecorView());
        }
        super.dismiss();
    }

    /**
     * 在 onCreate 方法调用前可调用
     *
     * @param width  宽度
     * @param height 高度
     * @return self
     */
    public T setWindowSize(int width, int height) {
        // The cast to T is unchecked; this works only when T is the actual subclass, so chained
        // calls return the right type.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        return (T) this;
    }

    /**
     * 在 onCreate 方法调用前可调用
     *
     * @param gravity {@link Gravity}
     * @return self
     */
    public T setGravity(int gravity) {
        getWindow().setGravity(gravity);
        return (T) this;
    }

    /**
     * 设置动画
     *
     * @param animationStyle 动画资源 R.style.导航-动画
     * @return self
     */
    public T setWindowAnimations(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
        return (T) this;
    }


    /**
     * 通过 id 获取 View
     *
     * @param id id
     * @return View
     */
    @Override
    public <V extends View> V findViewById(@IdRes int id) {
        // Searches only the content view, not the whole window; if contentView was never set, it
        // searches the window instead.
        if (contentView == null) {
            return super.findViewById(id);
        }
        return contentView.findViewById(id);
    }

    /**
     * 通过ID获取String
     */
    public String getString(@StringRes int strId) {
        return getContext().getResources().getString(strId);
    }

    /**
     * 通过ID获取Drawable
     */
    public Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }
}
