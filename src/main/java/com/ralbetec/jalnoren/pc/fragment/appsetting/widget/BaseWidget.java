package com.ralbetec.jalnoren.pc.fragment.appsetting.widget;

import android.content.Context;
import android.view.View;

/**
 * One row of the app-settings page. forVip marks a VIP feature (badge only); a row added to a
 * group has no card of its own.
 */
public abstract class BaseWidget {

    private boolean forVip;
    private boolean addToGroup;
    protected boolean hideDes;

    public boolean getForVip() {
        return forVip;
    }

    public void setForVip(boolean forVip) {
        this.forVip = forVip;
    }

    /** The description sits behind an icon (popup) instead of under the title. */
    public boolean isHideDes() {
        return hideDes;
    }

    public boolean isAddToGroup() {
        return addToGroup;
    }

    public void setAddToGroup(boolean addToGroup) {
        this.addToGroup = addToGroup;
    }

    /** Called once when the row is first seen on screen. */
    public void onExposure() {
    }

    public abstract View createView(Context context);
}
