/*
 * Builds, entirely in init, a settings item from a ButtonWidget: a head section plus either a
 * custom view supplied by the widget or an arrow with a click action.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomButtonBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

@SuppressLint("ViewConstructor")
class ButtonCustomLayout(ctx: Context, widget: ButtonWidget) :
    BaseCustomLayout(ctx, widget) {

    private val billing = PcSettingLayoutCustomButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initHeadView(
            billing.layoutHead,
            widget.iconResId,
            widget.title,
            widget.des
        )
        // A custom view takes precedence over the listener: the arrow is hidden and the item gets
        // no click handler here.
        val customEnterView = widget.getCustomEnterView(billing.layoutRoot)
        if (customEnterView != null) {
            //自定义
            billing.vArrow.visibility = View.GONE
            // Adding the view only when it has no parent avoids the exception addView throws for a
            // view that is already attached somewhere, such as one the widget has already placed.
            if (customEnterView.parent == null) {
                billing.layoutRoot.addView(customEnterView)
            }
        } else {
            val listener = widget.listener
            if (listener != null) {
                billing.vArrow.visibility = View.VISIBLE
                setOnClickListener {
                    BBSoundUtil.get().playClickSound()
                    listener.onClick(it)
                }
            } else {
                // Without a listener the item shows no arrow and clears any earlier click handler.
                billing.vArrow.visibility = View.GONE
                setOnClickListener(null)
            }
        }
        initNormalBackground(billing.layoutRoot)
    }
}
