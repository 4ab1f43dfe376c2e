/*
 * Decides whether a push rule, given as JSON or as an InstallListRuleBean, applies on this device.
 * The rule's language, platform and channel are checked in that order, and any one that is set but
 * differs rejects the rule. The rule's package list is then compared with the installed package
 * names: ruleType "1" needs every listed package installed, and "2" needs at least one. A null
 * rule or an empty package list passes.
 */
package com.jalnoren.managers.push

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.UIUtil
import com.google.gson.Gson

/**
 * 描述：安装列表实现逻辑
 *
 */
class InstallListRuleLogic {
    /**
     * 校验安装列表是否展示的与非展示的
     *
     * ruleType 为 1 表示需包含全部列表展示
     * 为 2 表示包含列表中之一展示
     */
    private fun checkInstallList(ruleType: String?, apkList: List<InstallListRuleBean.ApkBean?>? = null): Boolean {
        // An empty package list sets no install condition, so the rule passes.
        if (CollectionUtil.isEmpty(apkList)) return true
        val installedJalnoRenAppPackageName = ApkUtil.getInstalledJalnoRenAppPackageName()
        // Once packages are listed, none being reported installed fails the rule even for a
        // ruleType that would otherwise pass.
        if (CollectionUtil.isEmpty(installedJalnoRenAppPackageName)) return false
        if (ruleType == "1") {
            if (apkList != null) {
                for (apk in apkList) {
                    // Example: with the list [a, b] and only a installed, the loop fails at b,
                    // because each entry must equal some installed name.
                    if (!installedJalnoRenAppPackageName.any { TextUtils.equals(apk?.apk, it) }) {
                        return false
                    }
                }
                return true
            }
        } else if (ruleType == "2") {
            if (apkList != null) {
                for (apk in apkList) {
                    for (packageName in installedJalnoRenAppPackageName) {
                        if (TextUtils.equals(apk?.apk, packageName)) {
                            return true
                        }
                    }
                }
                // Reached only when no listed package equals any installed name.
                return false
            }
        }
        // Any ruleType other than "1" or "2", including null, adds no install condition.
        return true
    }

    /**
     * 满足推送规则
     */
    fun isMeetRequire(json: String?): Boolean {
        // Gson returns null for null input, and the overload below treats a null rule as passing.
        var lists = Gson().fromJson(json, InstallListRuleBean::class.java)
        return isMeetRequire(lists)
    }

    /**
     * 满足推送规则
     */
    fun isMeetRequire(lists: InstallListRuleBean?): Boolean {
        if (lists == null) {
            return true
        }
        // 语言
        if (!TextUtils.isEmpty(lists.language) && !TextUtils.equals(lists.language, "${UIUtil.getLanguage()}")) {
            return false
        }

        // 平台
        val platform = "2"
        // Only a rule with an empty platform or exactly "2" gets past this step.
        if (!TextUtils.isEmpty(lists.platform) && !TextUtils.equals(lists.platform, platform)) {
            return false
        }

        // 渠道
        if (!TextUtils.isEmpty(lists.channel) && !TextUtils.equals(lists.channel, App.get().channel)) {
            return false
        }

        val ruleType = lists.ruleType
        val apkList = lists.apkList
        //校验已安装包列表
        if (!checkInstallList(ruleType, apkList)) return false
        return true
    }
}
