/*
 * Builds the debug home screen: a drawer-style RecyclerView menu whose buttons close the activity
 * or send the nav host to the info, config, module, widget, log and route destinations. onCreate
 * applies the custom density, inflates the layout and fills the menu. onStart then resolves the
 * NavController that every navigating click handler uses, so those handlers depend on onStart
 * having run first.
 */
package com.ralbetec.jalnoren.ds.ui.activity

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseActivity
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.manager.CustomDensityManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

import kotlinx.android.synthetic.main.ds_activity_home.*

internal class DsHomeActivity : BaseActivity() {
    // Assigned only in onStart; a navigating menu click before that would read an uninitialized
    // lateinit property.
    lateinit var navController: NavController
    var menuAdapter: CommonAdapter = CommonAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, so whatever density it sets is in place when the layout is
        // inflated.
        CustomDensityManager.setCustomDensity(this, application)
        setContentView(R.layout.ds_activity_home)
        initMenu()
    }

    override fun onStart() {
        super.onStart()
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    private fun initMenu() {
        // getDimension returns pixels as a Float; toInt truncates, so 12.7px becomes 12.
        rvMenu.setPadding(
            0,
            resources.getDimension(R.dimen.ds_drawer_padding_top).toInt(),
            0,
            resources.getDimension(R.dimen.ds_drawer_padding_bottom).toInt()
        )

        rvMenu.layoutManager = LinearLayoutManager(this)
        rvMenu.adapter = menuAdapter

        val list = arrayListOf<Any>()
        list.add(object : WidgetButton("关闭页面") {
            override fun onClick() {
                finish()
            }
        })
        list.add(object : WidgetButton("应用信息") {
            override fun onClick() {
                navController.navigate(R.id.actionAppInfo)
            }
        })
        list.add(object : WidgetButton("应用配置") {
            override fun onClick() {
                navController.navigate(R.id.actionAppConfig)
            }
        })

        list.add(object : WidgetButton("功能模块") {
            override fun onClick() {
                navController.navigate(R.id.actionModules)
            }
        })
        list.add(object : WidgetButton("调试功能") {
            override fun onClick() {
                navController.navigate(R.id.actionWidgets)
            }
        })
        list.add(object : WidgetButton("所有日志") {
            override fun onClick() {
                navController.navigate(R.id.actionLog)
            }
        })
        list.add(object : WidgetButton("模拟路由") {
            override fun onClick() {
                navController.navigate(R.id.actionRoute)
            }
        })
        // Config-supplied widgets come after the seven built-in buttons, so they appear below the
        // route entry.
        list.addAll(DebugSystemConfig.widgets)
        menuAdapter.setData(list)
    }
}
