package com.jalnoren.plugin.removeads.activity

import com.ralbetec.jalnoren.utils.BBAnimatorUtil

/**
 * 点击缩放并播放音效的触摸监听
 */
class PurchaseAllTouchListener internal constructor() : BBAnimatorUtil.OnScaleAndSoundTouchListener()
