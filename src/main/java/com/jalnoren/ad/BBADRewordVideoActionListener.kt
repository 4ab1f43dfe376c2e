/*
 * Callback for a rewarded video ad closing, carrying the isAward flag.
 */
package com.jalnoren.ad

/**
 * 关闭激励视频广告界面时回调
 */
interface BBADRewordVideoActionListener {
    fun onADDismiss(isAward: Boolean)
}
