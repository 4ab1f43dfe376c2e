package com.jalnoren.plugins.pao

import com.jalnoren.interfaces.ExtraAnalysisListener
import com.jalnoren.managers.CrashExtraInfoManager

/**
 * 描述：ExtraAnalysis 插件相关 PAO 类
 */
object ExtraAnalysisPao {

    /**
     * 获取 ExtraInfo
     * @return 返回额外信息
     */
    val extraInfo: Map<String, String>
        get() {
            // Forwards straight to CrashExtraInfoManager; this object only keeps callers off the
            // manager directly.
            return CrashExtraInfoManager.extraInfo
        }

    /**
     *  添加监听器
     * @param listener 监听器
     */
    fun addListener(listener: ExtraAnalysisListener) {
        CrashExtraInfoManager.addListener(listener)
    }

    /**
     * 移除监听器
     * @param listener 监听器
     */
    fun removeListener(listener: ExtraAnalysisListener) {
        CrashExtraInfoManager.removeListener(listener)
    }
}
