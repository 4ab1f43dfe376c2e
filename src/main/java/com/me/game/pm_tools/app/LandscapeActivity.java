/*
 * Hosts a LandscapeDialog: onCreate builds the dialog once and shows it, and onDestroy dismisses
 * it so the dialog does not outlive the activity's window.
 */
package com.me.game.pm_tools.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.me.game.pm_tools.LandscapeDialog;

public class LandscapeActivity extends Activity {

    private LandscapeDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialog == null) {
            dialog = new LandscapeDialog(this);
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }

        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
