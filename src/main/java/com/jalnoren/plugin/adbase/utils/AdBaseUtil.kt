/*
 * Provides stateless static helpers. They map an ad position code to its exposure log tag,
 * truncate text with an ellipsis, and release an ad position's audio through AudioHelper. They
 * also style a TextView as the WeMedia ad tag, using WeMediaHelper's global UI settings.
 */
package com.jalnoren.plugin.adbase.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

class AdBaseUtil {

    companion object {

        /**
         * 获取曝光日志对应的广告位标识
         */
        fun getADPositionLogTag(integer: Int?): String {
            var adPositionLogTag = ""
            // Unknown codes and null match no branch, so the result is the empty string.
            when (integer) {
                17 -> {
                    adPositionLogTag = "Banner"
                }
                30 -> {
                    adPositionLogTag = "BannerB1"
                }
                31 -> {
                    adPositionLogTag = "BannerB2"
                }
                32 -> {
                    adPositionLogTag = "BannerB3"
                }
                21 -> {
                    adPositionLogTag = "INTERSTITIAL"//插屏广告位。广告位枚举 = "21"
                }
                23 -> {
                    adPositionLogTag = "REWARD_VIDEO"//视频广告位。广告位枚举 = "23"
                }
                10 -> {
                    adPositionLogTag = "Rest"//休息广告位。广告位枚举 = "10"
                }
            }
            return adPositionLogTag
        }


        /**
         * 获取带有省略符号的文字.默认的长度为10
         */
        fun getEndWithEllipsisString(string: String?): String {
            return getEndWithEllipsisString(string, 10)
        }

        /**
         * 获取带有省略符号的文字
         * @param string 需要处理的字符串
         * @param length 至多的文字
         */
        fun getEndWithEllipsisString(string: String?, length: Int): String {
            if (string.isNullOrEmpty()) return ""
            // The limit counts UTF-16 chars, and the ellipsis adds 3 more: "abcdefghijkl" with the
            // default 10 becomes "abcdefghij..." (13 chars).
            return if (string.length > length) {
                "${string.substring(0, length)}..."
            } else {
                string
            }
        }

        /**
         * 调用AudioHelper的release方法关闭对应广告位的语音
         */
        fun releaseAudio(adPosition: Int) {
            // AudioHelper is keyed by the position's string form, so 23 becomes "23".
            AudioHelper.getDefault().release(adPosition.toString())
        }

        /**
         * 显示自媒体的广告标识
         */
        fun showWeMediaAdTag(adTipTextView: TextView) {
            // The tag text is read from the global UI map under adTagText. If it is missing or
            // empty, the view's visibility, size and text are left unchanged.
            val mediaObj = WeMediaHelper.getInstance().getGlobalUiMap()["adTagText"]
            val adTagText = mediaObj as String?
            if (TextUtils.isEmpty(adTagText)) return
            // The width grows with the text at 26 layout units per character plus 24, so 2
            // characters give 76 units. LayoutUtil.unit2Px converts this to pixels, as it does for
            // the 39-unit height.
            val width = adTagText!!.length * 26 + 24
            adTipTextView.visibility = View.VISIBLE
            adTipTextView.gravity = Gravity.CENTER
            adTipTextView.text = adTagText
            adTipTextView.width = LayoutUtil.unit2Px(width.toFloat())
            adTipTextView.height = LayoutUtil.unit2Px(39f)
            LayoutUtil.adapterTextSize(adTipTextView, 27)
            adTipTextView.setTextColor(UIUtil.getColor(R.color.white))
            // The background is a shape filled with R.color.black15 with radius 5, applied to the
            // TextView itself.
            ShapeBuilder.create()
                .solid(R.color.black15)
                .radius(5f)
                .build(adTipTextView)
        }
    }

}
