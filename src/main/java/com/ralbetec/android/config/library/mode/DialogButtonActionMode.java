/*
 * String action keys for dialog buttons. A StringDef ties them together, so lint accepts only
 * these eight values where the annotation is applied.
 */
package com.ralbetec.android.config.library.mode;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dialog对话框上button的点击后的类型
 */
public class DialogButtonActionMode {

    /**
     * Feedback 一键反馈
     */
    public static final String FEEDBACK = "Feedback";

    /**
     * CloseDialog 关闭对话框
     */
    public static final String CLOSE_DIALOG = "CloseDialog";

    /**
     * TargertInnerURL 跳转到内部地址
     */
    public static final String TARGERT_INNER_URL = "TargertInnerURL";

    /**
     * TargertOutURl 跳转到外部地址
     */
    public static final String TARGERT_OUT_URL = "TargertOutURl";

    /**
     * SoftUpdate 软升级
     */
    public static final String SOFT_UPDATE = "SoftUpdate";

    /**
     * NoRemind 不在提醒
     */
    public static final String NO_REMIND = "NoRemind";

    /**
     * MandatoryUpdate 强制更新
     */
    public static final String MANDATORY_UPDATE = "MandatoryUpdate";

    /**
     * TargetComment 立即评论
     */
    public static final String TARGET_COMMENT = "TargetComment";


    /**
     * The set lists all eight constants. A new action constant must be added here as well, or lint
     * rejects it at annotated sites.
     */
    @StringDef(value = {FEEDBACK, CLOSE_DIALOG, TARGERT_INNER_URL, TARGERT_OUT_URL, SOFT_UPDATE, NO_REMIND, MANDATORY_UPDATE,TARGET_COMMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonAction {
    }

}
