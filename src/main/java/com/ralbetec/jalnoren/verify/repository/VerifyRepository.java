package com.ralbetec.jalnoren.verify.repository;

import com.ralbetec.jalnoren.verify.bean.VerifyPageState;
import com.ralbetec.jalnoren.verify.bean.VerifyProgress;

/**
 * 简介：验证提示
 */
public interface VerifyRepository {

    /**
     * 获取标题提示
     */
    int getTitleRes(int titleKind);

    /**
     * 获取base drawable 数组
     */
    int[] getNumberDrawables();

    /**
     * 获取验证数据
     */
    int[] generateOptions(int[] verifyNumber);

    /**
     * 生成标题信息
     */
    VerifyProgress buildTitleInfo(int titleKind);

    /**
     * 生成验证结果数据
     */
    VerifyPageState buildVerifyResult();
}
