package com.jalnoren.plugin.magicview.common

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.magicview.R
import com.jalnoren.plugin.magicview.databinding.CommonUnnetworkActivityBinding
import com.jalnoren.plugin.magicview.databinding.CommonUnnetworkActivityVerticalBinding

/**
 * 无网络提示页：点击任意处关闭
 */
class CommonUnNetworkActivity : BaseAppActivity() {

    override fun createContentView(): View {
        val root: View
        if (App.getAppConfig().isVerticalLayout) {
            val binding = CommonUnnetworkActivityVerticalBinding.inflate(layoutInflater)
            binding.tips.setText(R.string.setting_net)
            root = binding.root
        } else {
            val binding = CommonUnnetworkActivityBinding.inflate(layoutInflater)
            binding.tips.setText(R.string.setting_net)
            root = binding.root
        }
        root.setOnClickListener { finish() }
        return root
    }
}
