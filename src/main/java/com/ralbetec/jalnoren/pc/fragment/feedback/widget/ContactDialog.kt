/*
 * Builds a white vertical panel in code with a title and a horizontal row holding one card per
 * bean from ContactQrcodeManager.getContactQrcodeDataList, in list order. Each card has a 120 dp
 * image and a text filled by configContactQrcode. A tap on a card goes to clickContactQrcode
 * together with whether the default was used. When the list is null, no card is added and only the
 * title shows.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager

/**
 * "Contact us": a card for each contact of the help page (QQ group, WeChat); tapping a card joins
 * the group or shows its QR code.
 */
class ContactDialog(context: Context) : BaseDialog(context, R.style.PcBaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        // 16 dp in pixels, used as padding for both the panel and every card; at density 2.0 that
        // is 32 px.
        val padding = (16 * density).toInt()
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.setText(R.string.pc_feedback_contact_title)
        title.setTextColor(0xFF333333.toInt())
        root.addView(title)
        val cards = LinearLayout(context)
        cards.orientation = LinearLayout.HORIZONTAL
        root.addView(cards)
        ContactQrcodeManager.getContactQrcodeDataList()?.forEach { bean ->
            val card = LinearLayout(context)
            card.orientation = LinearLayout.VERTICAL
            card.setPadding(padding, padding, padding, padding)
            val qrcode = ImageView(context)
            val desc = TextView(context)
            desc.setTextColor(0xFF333333.toInt())
            card.addView(qrcode, LinearLayout.LayoutParams((120 * density).toInt(), (120 * density).toInt()))
            card.addView(desc)
            // Each card has its own flag. The callback sets it, and the click listener reads it at
            // tap time, so a value set after this line still reaches the click.
            var useDefault = false
            ContactQrcodeManager.configContactQrcode(bean, qrcode, desc) { useDefault = it }
            card.setOnClickListener { ContactQrcodeManager.clickContactQrcode(context, bean, useDefault) }
            cards.addView(card)
        }
        // A tap on the panel outside the cards closes the dialog. Taps on a card go to that card's
        // own listener.
        root.setOnClickListener { dismiss() }
        setContentView(root)
    }
}
