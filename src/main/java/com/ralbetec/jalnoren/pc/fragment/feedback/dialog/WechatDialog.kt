/*
 * Builds its content in code when created: a white vertical layout holding a 200 dp square image
 * and a text, and a tap anywhere on it closes the dialog. ContactQrcodeManager fills the image and
 * text from the contact bean of type WECHAT_OFFICIAL.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.dialog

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
 * Shows the QR code of the WeChat official account, to scan with WeChat; a tap closes it.
 */
class WechatDialog(context: Context) : BaseDialog(context, R.style.PcBaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        val qrcode = ImageView(context)
        val desc = TextView(context)
        desc.setTextColor(0xFF333333.toInt())
        // 200 dp in pixels for both sides; at density 2.0 the image is 400 by 400 px.
        root.addView(qrcode, LinearLayout.LayoutParams((200 * density).toInt(), (200 * density).toInt()))
        root.addView(desc)
        root.setOnClickListener { dismiss() }
        setContentView(root)
        // The bean may be null; it is passed on as found, and the callback below reads it with
        // safe calls.
        val bean = ContactQrcodeManager.findContactQrcodeBeanInList(
            ContactQrcodeManager.ContactQrcodeType.WECHAT_OFFICIAL
        )
        // When the manager reports that the default should be used, the bean's local image id is
        // shown. A null bean or null id leaves the image untouched by this callback.
        ContactQrcodeManager.configContactQrcode(bean, qrcode, desc) { useDefault ->
            if (useDefault) bean?.localDefaultQrCodeId?.let { qrcode.setImageResource(it) }
        }
    }
}
