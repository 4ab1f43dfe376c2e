/*
 * Two int flags, 0 and 1, that tell whether a config count is computed as a percentage. They are
 * grouped under an IntDef so annotated sites accept only these values.
 */
package com.ralbetec.android.config.library.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置计数是否计算百分比的模式
 */
public class ConfigDataCalculatePercentMode {

    public static final int CALCULATE_PERCENT_NOT = 0;

    public static final int CALCULATE_PERCENT_SURE = 1;


    @IntDef(value = {CALCULATE_PERCENT_NOT, CALCULATE_PERCENT_SURE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

}
