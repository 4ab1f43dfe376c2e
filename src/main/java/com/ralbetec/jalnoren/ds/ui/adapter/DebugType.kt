/*
 * Maps each item class shown in these lists to an int view type and, from that int, inflates the
 * matching layout and wraps it in its holder. getViewType runs on an item first, and
 * createViewHolder later receives the same int back from RecyclerView, so the constants are the
 * only link between the two. The constants live in the companion of a parameterless,
 * runtime-retained annotation and are reached as DebugType.NAME. An item or int with no mapping
 * ends at UNKNOWN_TYPE or the else branch, and both build a placeholder row from the unknown
 * layout.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralbetec.jalnoren.ds.base.ad.AdGroupData
import com.ralbetec.jalnoren.ds.base.ad.AdItemData
import com.ralbetec.jalnoren.ds.base.base.DialogData
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadio
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.base.page.PageConfig
import com.ralbetec.jalnoren.ds.base.widget.DebugWidget
import com.ralbetec.jalnoren.ds.base.widget.MessageItem
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.base.widget.WidgetDownload
import com.ralbetec.jalnoren.ds.base.widget.WidgetJson
import com.ralbetec.jalnoren.ds.base.widget.WidgetMenu
import com.ralbetec.jalnoren.ds.base.widget.WidgetSpacer
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdItemBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdListBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerMessagesBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerModuleBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerRadioButtonBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerSwitchBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterLogBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterPageWidgetGroupBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterUnknownBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetJsonBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetPairBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetButtonBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetDownloadBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetMenuBinding
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetSwitchBinding
import com.ralbetec.jalnoren.ds.data.DialogAction
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.ad.AdItemViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerModuleViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.dialog.DialogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.AppLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.IconMenuViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.message.NetLogViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetMenuViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.widget.IconMenuLayout

/**
 * 类型定义
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DebugType {

    /**
     * Only distinctness matters to RecyclerView: if two constants shared a value, items of both
     * classes would get whichever holder createViewHolder builds for that int.
     */
    companion object {

        //  系统消息
        const val ICON_MENU_TYPE = 0x0001
        /**
         * LogData items are split between this and NET_LOG_TYPE by their type string, and every
         * LogData that matches neither string lands here.
         */
        const val APP_LOG_TYPE = 0x0202
        const val NET_LOG_TYPE = 0x0203

        //  页面
        const val PAGE_WIDGET_GROUP_TYPE = 0x0300
        /**
         * getViewType returns PAGE_CONST_TYPE for PageConfig and never returns PAGE_CONTENT_TYPE;
         * createViewHolder has no branch for either value.
         */
        const val PAGE_CONST_TYPE = 0x0301
        const val PAGE_CONTENT_TYPE = 0x0302

        //  组件
        const val WIDGET_SPACER_TYPE = 0x0100
        const val WIDGET_SWITCH_TYPE = 0x0101
        const val WIDGET_PAIR_TYPE = 0x0102
        const val WIDGET_JSON_TYPE = 0x0103
        const val WIDGET_MENU_TYPE = 0x0104
        const val WIDGET_DOWNLOAD_TYPE = 0x0105
        /**
         * Numbered outside the 0x01xx run that the other widget constants share, which is harmless
         * as long as it stays distinct from every other constant.
         */
        const val WIDGET_BUTTON_TYPE = 0x0700

        // 弹窗
        const val DIALOG_TYPE = 0x0500

        //  控制器
        const val CONTROLLER_RADIO_TYPE = 0x0400
        const val CONTROLLER_MESSAGES_TYPE = 0x0401
        const val CONTROLLER_SWITCH_TYPE = 0x0402
        const val CONTROLLER_MODULE_TYPE = 0x0403

        //  广告
        const val AD_GROUP_TYPE = 0x0600
        /**
         * Matched by AdItemData of any type argument, because the generic argument is erased at
         * runtime and the check uses a star projection.
         */
        const val AD_ITEM_TYPE = 0x0601

        //  未知
        const val UNKNOWN_TYPE = 0x000

        /**
         * 获取类型标识
         */
        fun getViewType(data: Any?): Int {
            // when tests its branches from top to bottom and stops at the first match, so an item
            // that is an instance of several listed types gets the earliest branch; reordering the
            // branches can change the row such an item shows.
            return when (data) {
                is WidgetMenu -> WIDGET_MENU_TYPE
                is WidgetButton -> WIDGET_BUTTON_TYPE
                is LogData -> {
                    // The strings are compared exactly: a LogData whose type equals the second
                    // string gets NET_LOG_TYPE and a NetLogViewHolder, while any other value,
                    // including the first string, gets APP_LOG_TYPE.
                    when (data.type) {
                        "应用日志" -> APP_LOG_TYPE
                        "网络日志" -> NET_LOG_TYPE
                        else -> APP_LOG_TYPE
                    }
                }

                is DialogAction -> ICON_MENU_TYPE
                is DebugWidget, is WidgetSpacer -> WIDGET_SPACER_TYPE
                is WidgetSwitch -> WIDGET_SWITCH_TYPE
                is MessageItem -> WIDGET_PAIR_TYPE
                is WidgetJson -> WIDGET_JSON_TYPE
                is WidgetDownload -> WIDGET_DOWNLOAD_TYPE
                is PageWidgetGroup -> PAGE_WIDGET_GROUP_TYPE
                is PageConfig -> PAGE_CONST_TYPE

                is ControllerRadio -> CONTROLLER_RADIO_TYPE
                is ControllerMessages -> CONTROLLER_MESSAGES_TYPE
                is ControllerSwitch -> CONTROLLER_SWITCH_TYPE
                is ControllerModule -> CONTROLLER_MODULE_TYPE

                is DialogData -> DIALOG_TYPE

                is AdGroupData -> AD_GROUP_TYPE
                is AdItemData<*> -> AD_ITEM_TYPE
                else -> UNKNOWN_TYPE
            }
        }

        /**
         * 创建视图
         */
        fun createViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            // A val with no initial value, assigned exactly once in each branch; the compiler
            // checks that every path, including else, assigns it before the return.
            val holder: BaseViewHolder
            // Of the holders built here, CommonAdapter.onBindViewHolder lists only
            // ControllerRadioButton, ControllerMessages, ControllerSwitch, PageWidgetGroup,
            // WidgetJson, WidgetDownload and WidgetPair, so rows from every other branch,
            // including the placeholders, are passed to ViewHelper.reportUnknownView before they
            // are bound.
            when (viewType) {
                ICON_MENU_TYPE -> {
                    // Built in code rather than inflated, so this view carries no layout params
                    // from the parent; it gets them later, either from CommonAdapter in wrap mode
                    // or as RecyclerView's defaults when the row is added.
                    val view = IconMenuLayout(parent.context)
                    holder = IconMenuViewHolder(view)
                }

                DIALOG_TYPE -> {
                    // Every binding here is inflated against the parent without attaching, so root
                    // layout attributes in the XML are applied.
                    val view = DsAdapterDialogBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = DialogViewHolder(view)
                }

                AD_GROUP_TYPE -> {
                    val view = DsAdapterAdListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = AdGroupViewHolder(view)
                }

                AD_ITEM_TYPE -> {
                    val view = DsAdapterAdItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = AdItemViewHolder(view)
                }

                APP_LOG_TYPE -> {
                    val view = DsAdapterLogBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    // This holder also receives LogData rows whose type string matches neither of
                    // the two strings tested in getViewType.
                    holder = AppLogViewHolder(view)
                }

                WIDGET_BUTTON_TYPE -> {
                    val view = DsItemWidgetButtonBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = WidgetButtonViewHolder(view)
                }

                WIDGET_MENU_TYPE -> {
                    val view = DsItemWidgetMenuBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = WidgetMenuViewHolder(view)
                }

                PAGE_WIDGET_GROUP_TYPE -> {
                    val view = DsAdapterPageWidgetGroupBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = PageWidgetGroupViewHolder(view)
                }

                NET_LOG_TYPE -> {
                    val view = DsAdapterNetLogBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = NetLogViewHolder(view)
                }

                WIDGET_SPACER_TYPE -> {
                    // Spacer rows, made from DebugWidget and WidgetSpacer items, use the same
                    // button layout and WidgetButtonViewHolder as WIDGET_BUTTON_TYPE, so that
                    // holder's bind receives items of those classes as well as WidgetButton.
                    val view = DsItemWidgetButtonBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = WidgetButtonViewHolder(view)
                }

                WIDGET_SWITCH_TYPE -> {
                    val view = DsItemWidgetSwitchBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = WidgetSwitchViewHolder(view)
                }

                WIDGET_PAIR_TYPE -> {
                    val view = DsAdapterWidgetPairBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    // Receives MessageItem items, as mapped in getViewType.
                    holder = WidgetPairViewHolder(view)
                }

                WIDGET_JSON_TYPE -> {
                    val view = DsAdapterWidgetJsonBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = WidgetJsonViewHolder(view)
                }

                WIDGET_DOWNLOAD_TYPE -> {
                    val view = DsItemWidgetDownloadBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = WidgetDownloadViewHolder(view)
                }


                CONTROLLER_RADIO_TYPE -> {
                    val view = DsAdapterControllerRadioButtonBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = ControllerRadioButtonViewHolder(view)
                }

                CONTROLLER_MESSAGES_TYPE -> {
                    val view = DsAdapterControllerMessagesBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = ControllerMessagesViewHolder(view)
                }

                CONTROLLER_SWITCH_TYPE -> {
                    val view = DsAdapterControllerSwitchBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = ControllerSwitchViewHolder(view)
                }

                CONTROLLER_MODULE_TYPE -> {
                    val view = DsAdapterControllerModuleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = ControllerModuleViewHolder(view)
                }

                // The placeholder is an anonymous BaseViewHolder subclass with no members of its
                // own, so binding it runs BaseViewHolder's own bind; it gets only view.root,
                // unlike the other holders, which get the whole binding.
                UNKNOWN_TYPE -> {
                    val view = DsAdapterUnknownBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = object : BaseViewHolder(view.root) {}
                }
                else -> {
                    val view = DsAdapterUnknownBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    holder = object : BaseViewHolder(view.root) {}
                }
            }
            return holder
        }

    }
}
