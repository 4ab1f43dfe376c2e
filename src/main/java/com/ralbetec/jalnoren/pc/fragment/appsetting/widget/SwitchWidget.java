/*
 * Extends the button row by supplying a Switch as the row's end view in place of the arrow.
 * Subclasses give the current state through isSelected and accept or refuse user changes through
 * onSelectedChange.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * A settings row with a switch at its end. onSelectedChange returns false to refuse the change.
 */
public class SwitchWidget extends ButtonWidget {

    private Switch switchView;

    public SwitchWidget(int iconResId, int titleResId, int desResId) {
        super(iconResId, titleResId, desResId, null);
    }

    public boolean onSelectedChange(boolean isSelected) {
        return true;
    }

    public boolean isSelected() {
        return false;
    }

    @Override
    public View getCustomEnterView(ViewGroup parent) {
        // The same Switch is reused while the parent's context is unchanged. A new one is made
        // when the row is built for another context.
        if (switchView == null || switchView.getContext() != parent.getContext()) {
            switchView = new Switch(parent.getContext());
        }
        // The listener is cleared before setChecked, so syncing the switch to isSelected does not
        // call onSelectedChange.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(isSelected());
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // On refusal the switch is flipped back with its listener detached, so the revert
                // does not call onSelectedChange again. Then this same listener is attached again.
                if (!onSelectedChange(checked)) {
                    button.setOnCheckedChangeListener(null);
                    button.setChecked(!checked);
                    button.setOnCheckedChangeListener(this);
                }
            }
        });
        return switchView;
    }
}
