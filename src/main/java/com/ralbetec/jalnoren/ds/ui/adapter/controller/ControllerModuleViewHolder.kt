/*
 * Fills a controller list row with text built from a module key, adding the module's description
 * and its SDK versions as JSON when the module manager returns a BBModule.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerModuleBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import kotlinx.android.synthetic.main.ds_adapter_controller_module.view.*

/**
 *@desc      模块的控制台Item
 */
class ControllerModuleViewHolder(binding: DsAdapterControllerModuleBinding) :
    BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super.bindData(data)
        // Any other data type, including null, leaves the row's text as it was.
        if (data is ControllerModule) {
            var result = "${data.key}\n"
            try {
                val module = ModuleManager.getBaseModule(data.key)
                (module as? BBModule<*>)?.let {
                    result += "${it.desc()}\n"
                    // A null or empty SDK list skips the SDK line.
                    if (it.getSdkVersions()?.isNotEmpty() == true) {
                        val json = JsonUtil.toJson(it.getSdkVersions())
                        result += "第三方sdk:$json\n"
                    }
                }
            } catch (e: Exception) {
                //获取模块信息失败时只显示key
            }
            itemView.tvName.text = result
        }
    }

}
