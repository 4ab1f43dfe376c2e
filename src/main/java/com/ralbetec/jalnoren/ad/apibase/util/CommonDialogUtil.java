/*
 * Shows a non-cancelable confirm/cancel alert dialog and remembers the most recent one so that it
 * can be checked or dismissed later. The dialog is attached to the current activity when one is
 * known, and otherwise to the given context. Either button reports to the optional callback and
 * then dismisses the dialog. If building or showing fails, the callback is told the user
 * confirmed.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.ralbetec.jalnoren.ad.apibase.interfaces.CommonDialogInterface;
import com.ralbetec.jalnoren.ad.core.internal.util.UIUtil;

import java.lang.ref.WeakReference;

public class CommonDialogUtil {
    /**
     * Weak, so a dismissed dialog or its activity can still be garbage-collected; it is set only
     * after a successful show.
     */
    public static WeakReference<AlertDialog> alertDialogWeakReference;

    /**
     * Does nothing when no dialog was shown, when it has been collected, or when it is already
     * hidden.
     */
    public static void cancelDialog() {
        if (alertDialogWeakReference != null && alertDialogWeakReference.get() != null && alertDialogWeakReference.get().isShowing()) {
            alertDialogWeakReference.get().dismiss();
        }
    }

    public static boolean isShowing() {
        return alertDialogWeakReference != null && alertDialogWeakReference.get() != null && alertDialogWeakReference.get().isShowing();
    }

    public static void showDialog(Context context, String text, CommonDialogInterface commonDialogInterface, boolean replaceFlags) {
        try {
            // The current activity takes precedence over the passed context, which is used only
            // when there is no activity.
            if (UIUtil.getCurrentActivity() != null) {
                context = UIUtil.getCurrentActivity();
            }
            AlertDialog alertDialog = new AlertDialog.Builder(context, 5).create();
            alertDialog.setMessage(text);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (commonDialogInterface != null) {
                        commonDialogInterface.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (commonDialogInterface != null) {
                        commonDialogInterface.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            // Back presses and outside taps cannot close it, so only the two buttons can end the
            // dialog.
            alertDialog.setCancelable(false);

            //避免调出对话框时虚拟键显示出来：show之前先设为不可聚焦，show之后隐藏虚拟键再清除该flag
            Window window = null;
            // The window is fetched only in this mode, so the post-show step below runs only when
            // the flag was actually set.
            if (replaceFlags) {
                window = alertDialog.getWindow();
                if (window != null) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }

            alertDialog.show();
            if (replaceFlags && window != null) {
                VirtualKeyUtil.hideVirtualKeyWindow(window);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            // Stored after show, so a failed show leaves the previous reference in place.
            alertDialogWeakReference = new WeakReference<>(alertDialog);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller's flow continues down the confirm path, so a missing
            // window never blocks it.
            if (commonDialogInterface != null) {
                commonDialogInterface.onConfirm();
            }
        }
    }

}
