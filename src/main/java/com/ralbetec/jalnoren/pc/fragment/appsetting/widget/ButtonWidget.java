package com.ralbetec.jalnoren.pc.fragment.appsetting.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonCustomLayout;

/**
 * A settings row with icon, title and description; with a listener the row is clickable and
 * shows an arrow. -1 means no resource.
 */
public class ButtonWidget extends BaseWidget {

    private final int iconResId;
    private final String title;
    private final String des;
    private final View.OnClickListener listener;

    public ButtonWidget(int iconResId, int titleResId, int desResId, View.OnClickListener listener) {
        this(iconResId, string(titleResId), string(desResId), listener);
    }

    public ButtonWidget(int iconResId, String title, String des, View.OnClickListener listener) {
        this.iconResId = iconResId;
        this.title = title;
        this.des = des;
        this.listener = listener;
    }

    private static String string(int resId) {
        return resId == -1 ? null : BBHelper.getAppContext().getString(resId);
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    /** A view shown at the row's end in place of the arrow; null keeps the arrow. */
    public View getCustomEnterView(ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(Context context) {
        return new ButtonCustomLayout(context, this);
    }
}
