/*
 * A dialog that, when constructed, takes the Eshop dialog style and sets the eshop dialog layout
 * as its content.
 */
package com.ralbetec.jalnoren.eshop.dialog;

import android.content.Context;

import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.eshop.R;

public class EshopDialog extends BaseDialog {
    public EshopDialog(Context context) {
        super(context, R.style.Eshop_Dialog);
        setContentView(R.layout.eshop_layout_dialog);
    }
}
