/*
 * Asked to show a dialog for a given update version code.
 */
package com.ralbetec.android.config.library.interfaces;

public interface IShowDialogListener {
    void showDialog(int updateVersionCode);
}
