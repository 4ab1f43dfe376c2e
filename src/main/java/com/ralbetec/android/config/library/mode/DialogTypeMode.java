/*
 * Int codes 1 to 3 for dialog kinds. They are grouped under an IntDef so annotated parameters
 * accept only these values.
 */
package com.ralbetec.android.config.library.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dialog弹窗的类型
 */
public class DialogTypeMode {

    /**
     * 升级弹窗
     */
    public static final int DIALOG_TYPE_UPDATE = 1;

    /**
     * 一键变灰弹窗
     */
    public static final int DIALOG_TYPE_GRAY = 2;

    /**
     * 升级引导好评弹窗
     */
    public static final int DIALOG_TYPE_COMMENT = 3;

    /**
     * Any new dialog type code must be added to this list too, or lint rejects it at annotated
     * sites.
     */
    @IntDef(value = {DIALOG_TYPE_UPDATE, DIALOG_TYPE_GRAY,DIALOG_TYPE_COMMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }

}
