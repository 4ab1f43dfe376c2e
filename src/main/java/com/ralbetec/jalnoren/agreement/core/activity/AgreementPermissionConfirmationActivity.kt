/*
 * Shows a permission-confirmation screen built from an AgreementInfoBean that arrives as JSON in
 * the "data" extra. The companion launch serializes the bean, picks this class or its portrait
 * subclass, and starts it. onCreate decodes the bean, chooses a layout, fills up to six permission
 * rows, then wires the agree and refuse buttons. The result stays RESULT_CANCELED unless agree is
 * tapped, and back presses are ignored, so the user has to pick one of the two buttons.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementSpUtil
import com.ralbetec.jalnoren.agreement.core.view.AgreementPermissionItemView
import com.ralbetec.jalnoren.baseservice.template.BaseActivity

open class AgreementPermissionConfirmationActivity : BaseActivity() {

    private lateinit var mInfoBean: AgreementInfoBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cancelled is set first so that every exit except agree reports cancellation to a
        // startActivityForResult caller, including an exit for missing data.
        setResult(RESULT_CANCELED)

        val json = intent.getStringExtra("data")
        // Finishing before setContentView means no layout is inflated and mInfoBean is never read
        // while uninitialized.
        if (TextUtils.isEmpty(json)) {
            finish()
            return
        }

        mInfoBean = Gson().fromJson(json, AgreementInfoBean::class.java)
        // Orientation 2 selects the non-_v layout; any other value, including 0 and 1, uses the _v
        // layout.
        setContentView(
            if (mInfoBean.orientation == 2) {
                R.layout.agreement_activity_permission_dialog
            } else {
                R.layout.agreement_activity_permission_dialog_v
            }
        )

        populatePermissionItems()
        setupButtons()
    }

    /**
     * Super is not called, so back navigation is swallowed.
     */
    override fun onBackPressed() {
        // Do nothing - prevent back press
    }

    override fun finish() {
        super.finish()
        // The exit animation is removed to match the zero transition used in launch.
        overridePendingTransition(0, 0)
    }

    private fun populatePermissionItems() {
        val items = mInfoBean.items
        if (items.isNullOrEmpty()) return

        // Only non-null entries take a slot
        var index = 0
        for (item in items) {
            if (item != null) {
                // For example, items [a, null, b] put a in slot 0 and b in slot 1; a seventh
                // non-null entry still advances index but matches no branch, so it is not shown.
                when (index) {
                    0 -> showPermissionItem(R.id.permission_item_0, item)
                    1 -> showPermissionItem(R.id.permission_item_1, item)
                    2 -> showPermissionItem(R.id.permission_item_2, item)
                    3 -> showPermissionItem(R.id.permission_item_3, item)
                    4 -> showPermissionItem(R.id.permission_item_4, item)
                    5 -> showPermissionItem(R.id.permission_item_5, item)
                }
                index++
            }
        }
    }

    private fun showPermissionItem(id: Int, permission: String) {
        // Both layouts need an AgreementPermissionItemView with this id; a row is made visible
        // here only when an item fills it.
        val item = findViewById<AgreementPermissionItemView>(id)
        item.visibility = View.VISIBLE
        item.bindPermission(permission)
    }

    private fun setupButtons() {
        // Agree button
        val btnRead = findViewById<TextView>(R.id.tv_have_read)
        // A non-empty confirmStr replaces the default label; null or empty falls back to the
        // string resource.
        if (!TextUtils.isEmpty(mInfoBean.confirmStr)) {
            btnRead.text = mInfoBean.confirmStr
        } else {
            btnRead.setText(R.string.agreement_dialog_permission_agree_and_use)
        }

        // RESULT_OK is recorded right away, but finish waits for the scale animation to end so the
        // press feedback plays before the screen closes.
        btnRead.setOnClickListener { view ->
            setResult(Activity.RESULT_OK)

            // A non-empty extraText is used as the key removed through AgreementSpUtil when the
            // user agrees.
            if (!TextUtils.isEmpty(mInfoBean.extraText)) {
                AgreementSpUtil.INSTANCE.remove(mInfoBean.extraText!!)
            }

            val anim = AnimationUtils.loadAnimation(
                this@AgreementPermissionConfirmationActivity,
                R.anim.agreement_dialog_btn_scale_anim
            )
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    finish()
                }
            })
            view.startAnimation(anim)
        }

        // Refuse button
        val refuseBtn = findViewById<TextView>(R.id.tv_have_un_read)
        // Unlike the agree button, this label always comes from the string resource.
        refuseBtn.setText(R.string.agreement_dialog_permission_refuse)

        refuseBtn.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        /**
         * Orientation 1 routes to the portrait subclass and any other value to this class; a
         * requestCode of 0 starts it without asking for a result.
         */
        fun launch(activity: Activity, bean: AgreementInfoBean) {
            val data = Gson().toJson(bean)
            val intent: Intent

            if (bean.orientation == 1) {
                intent = Intent(activity, AgreementPermissionConfirmationPortraitActivity::class.java)
            } else {
                intent = Intent(activity, AgreementPermissionConfirmationActivity::class.java)
            }

            intent.putExtra("data", data)

            if (bean.requestCode != 0) {
                activity.startActivityForResult(intent, bean.requestCode)
            } else {
                activity.startActivity(intent)
            }
            // Zero transitions remove the opening animation.
            activity.overridePendingTransition(0, 0)
        }
    }
}
