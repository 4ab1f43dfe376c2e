/*
 * Tracks one experiment identified by testKey and testVar. requestData first loads the stored JSON
 * from SpUtil and then asks AiolosAnalytics to request it. getResult, getValue and isNeedReport
 * each pull the current result string from AiolosAnalytics, parse it into ABTestBean with Gson and
 * store it back under a per-experiment key. The bean's status is state shared by all these calls:
 * once it reads "3", every public method stops fetching and answers from what it already holds.
 */
package com.jalnoren.abtest

import android.text.TextUtils
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.bean.ABTestBean
import com.jalnoren.utils.SpUtil
import com.google.gson.Gson

/**
 * AB Test 具体业务逻辑类
 */
class AiolosABTestLogic(private val testKey: String, private val testVar: String) {

    /** 保存结果在SP中的key */
    private val SP_AB_TEST_RESULT_KEY = "bb_abtest_result_${testKey}_$testVar"

    /** json字符串结果的bean */
    private var abTestResultBean = ABTestBean()

    /** json字符串结果 */
    private var resultJson = ""

    /**
     * 处理解析数据，并存在到SP中
     */
    private fun handleResultJson() {
        resultJson = AiolosAnalytics.get().getABTestResultNew(testKey, testVar)
        // Parsing happens before saving, so if Gson throws, the string is not written to SpUtil.
        parseJson(resultJson)
        //保存在SP中
        SpUtil.putString(SP_AB_TEST_RESULT_KEY, resultJson)
    }

    /**
     * 解析json
     */
    private fun parseJson(json: String) {
        if (TextUtils.isEmpty(json)) {
            // Empty input resets the current bean rather than calling Gson.
            abTestResultBean.reset()
            return
        }
        abTestResultBean = Gson().fromJson(json, ABTestBean::class.java)
    }

    /***********************对外接口************************/

    /**
     * 获取实验配置结果
     */
    fun getResult(): String {
        if (TextUtils.equals(abTestResultBean.status, "3")) {
            // 如果结果作废，直接返回
            return resultJson
        }
        handleResultJson()
        return resultJson
    }

    /**
     * 获取实验配置结果中的value
     */
    fun getValue(): String {
        if (TextUtils.equals(abTestResultBean.status, "3")) {
            // 如果结果作废，直接返回
            return abTestResultBean.value
        }
        handleResultJson()
        return abTestResultBean.value
    }

    /**
     * 是否需要上报数据
     * 1: 请求成功	需要
     * 2: 请求失败、解析失败（直接使用默认值）	不需要
     * 3: 背景时切换试验（直接使用默认值） 不需要
     * -1: 重复请求（直接从SP文件中获取结果）	不需要
     */
    fun isNeedReport(): Boolean {
        if (TextUtils.equals(abTestResultBean.status, "3")) {
            // 如果结果作废，直接返回
            return false
        }
        handleResultJson()
        // Only "1" returns true; the other listed statuses and any unknown value return false.
        return when (abTestResultBean.status) {
            "1" -> true
            "2" -> false
            "3" -> false
            "-1" -> false
            else -> false
        }
    }

    /**
     * 发起请求
     */
    fun requestData() {

        //先设置SP中的结果
        resultJson = SpUtil.getString(SP_AB_TEST_RESULT_KEY, "")
        // Parsing the stored copy first lets a status "3" saved earlier cancel the request below.
        parseJson(resultJson)
        if (TextUtils.equals(abTestResultBean.status, "3")) {
            // 如果结果作废，直接返回
            return
        }

        AiolosAnalytics.get().requestABTestNew(testKey, testVar)
    }

}
