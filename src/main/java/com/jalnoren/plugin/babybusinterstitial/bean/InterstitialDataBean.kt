/*
 * Holds two nullable lists of InterstitialDetailBean, media and recommend, which stay null until
 * they are filled.
 */
package com.jalnoren.plugin.babybusinterstitial.bean

/**
 * 数据Bean
 *
 */
class InterstitialDataBean {

    var media: java.util.ArrayList<com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDetailBean>? = null
    var recommend: java.util.ArrayList<com.jalnoren.plugin.babybusinterstitial.bean.InterstitialDetailBean>? = null
}
