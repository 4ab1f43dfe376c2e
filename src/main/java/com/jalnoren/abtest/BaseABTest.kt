/*
 * Base for experiments whose name, key, var and default value come from subclasses. Each public
 * method forwards the key/var pair to AiolosAnalytics and logs under TAG. preRequest starts the
 * request, getValue reads the result, and isNeedReport asks whether to report.
 */
package com.jalnoren.abtest

import android.text.TextUtils
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.utils.BBLogUtil

/**
 * 基础A/B测试封装类
 */
abstract class BaseABTest {

    companion object {
        const val TAG = "Base_ABTest_TAG"
    }

    /**
     * 获取Log标签
     */
    private fun getLogTag(): String {
        // For name "X", key "k" and var "v" this yields 「X」_「k」_「v」.
        return "「${getABTestName()}」_「${getKey()}」_「${getVar()}」"
    }

    /**
     * 获取AB实验配置结果
     * 若返回结果为空，使用默认值
     */
    fun getValue(): String {
        var result = AiolosAnalytics.get().getABTestResultNew(getKey(), getVar())
        BBLogUtil.d(TAG, getLogTag() + "    请求结果：" + result)
        // A null or empty result becomes getDefaultValue, so the default is used whenever no
        // result is available.
        if (TextUtils.isEmpty(result)) {
            result = getDefaultValue()
            BBLogUtil.d(TAG, getLogTag() + "    请求结果为空，使用默认值：" + result)
        }
        BBLogUtil.d(TAG, getLogTag() + "    最终使用结果：" + result)

        return result
    }

    /**
     * 是否需要上报数据
     */
    fun isNeedReport(): Boolean {
        val isNeedReport = AiolosAnalytics.get().isABTestNeedReport(getKey(), getVar())
        BBLogUtil.d(TAG, getLogTag() + "    是否需要上报数据：" + isNeedReport)
        return isNeedReport
    }

    /**
     * 预请求
     */
    fun preRequest() {
        BBLogUtil.d(TAG, getLogTag() + "    预请求")
        AiolosAnalytics.get().requestABTestNew(getKey(), getVar())
    }

    /***
     * ==========抽象方法==========
     */

    /**
     * 该实验的名称
     */
    protected abstract fun getABTestName(): String

    /**
     * 参数名称
     */
    protected abstract fun getKey(): String

    /**
     * 参数变量值
     */
    protected abstract fun getVar(): String

    /**
     * 默认值
     */
    protected abstract fun getDefaultValue(): String

}
