/*
 * A process-wide singleton that opens the shop dialog. showDialog builds a new EshopDialog on the
 * given Activity and shows it each time it is called.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.app.Activity;

import com.ralbetec.jalnoren.eshop.dialog.EshopDialog;

public class EshopDialogManager {
    private static volatile EshopDialogManager instance;

    /**
     * Double-checked locking on a volatile field: the lock is taken only while the instance is
     * null, and later calls only read the field.
     */
    public static EshopDialogManager getInstance() {
        if (instance == null) {
            synchronized (EshopDialogManager.class) {
                if (instance == null) {
                    instance = new EshopDialogManager();
                }
            }
        }
        return instance;
    }

    public void prepareDialog(Activity activity) {
    }

    public void hideDialog(Activity activity) {
    }

    public void onDialogCancel(Activity activity) {
    }

    public void showDialog(Activity activity) {
        new EshopDialog(activity).show();

    }
}
