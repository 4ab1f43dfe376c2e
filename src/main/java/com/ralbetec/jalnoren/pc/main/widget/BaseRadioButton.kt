package com.ralbetec.jalnoren.pc.main.widget

import android.content.Context
import android.widget.CompoundButton
import android.widget.RadioButton
import com.ralbetec.jalnoren.pc.main.R
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

open class BaseRadioButton(context: Context) : AutoRelativeLayout(context) {

    @set:JvmName("setIsChecked")
    var isChecked: Boolean
        get() {
            // The radio button is looked up lazily on first access and cached; if the layout has
            // no such id, the getter returns false and the setter does nothing.
            radioButton = radioButton ?: findViewById(R.id.radioButton)
            return radioButton?.isChecked ?: false
        }
        set(value) {
            radioButton = radioButton ?: findViewById(R.id.radioButton)
            radioButton?.isChecked = value
        }

    /**
     * Looks up and caches the radio button like isChecked, so a listener set before isChecked was
     * first read or written is still attached.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        radioButton = radioButton ?: findViewById(R.id.radioButton)
        radioButton?.setOnCheckedChangeListener(listener)
    }

    private var radioButton: RadioButton? = null
}
