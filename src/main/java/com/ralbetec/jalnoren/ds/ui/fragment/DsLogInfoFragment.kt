/*
 * Shows one log entry as a list of name/value rows, with menu actions to toggle formatting, send
 * the text, share it as a cache file or save it to external storage. The entry arrives as JSON in
 * the navigation arguments written by toFragment and is parsed back in initData. loadData turns it
 * into WidgetPair rows, and getShareText rebuilds text from the rows the adapter currently holds,
 * so every export reflects the last load.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.navigation.Navigation

import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.utils.DateUtil
import com.ralbetec.jalnoren.ds.utils.StringUtil

import java.io.File

class DsLogInfoFragment : DsBaseListFragment() {

    companion object {
        val DATA_KEY = "data"
        /**
         * Serializes the entry under DATA_KEY before navigating; initData reads the same key back.
         */
        fun toFragment(view: View, data: LogData) {
            val bundle = Bundle()
            bundle.putString(DATA_KEY, JsonUtil.toJson(data))
            Navigation.findNavController(view).navigate(R.id.actionToLogInfo, bundle)
        }
    }

    lateinit var data: LogData
    override fun initData() {
        // A missing argument falls back to an empty string for the parser, and data is lateinit,
        // so it must be set here before loadData or getShareText touch it.
        data = JsonUtil.fromJson(arguments?.getString(DATA_KEY, ""), LogData::class.java)
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
        initMenu()
    }

    private fun initMenu() {
        val menus = ArrayList<IconMenuData>()
        menus.add(object : IconMenuData(R.drawable.ds_ic_baseline_format_list_bulleted_24, "精简") {
            override fun onClick() {
                // After the flag flips, the icon and label swap to show the other choice, the menu
                // redraws and the rows reload; loadData does not read isFormatting itself, so any
                // change comes through LogData's properties.
                data.isFormatting = !data.isFormatting
                if (data.isFormatting) {
                    resId = R.drawable.ds_ic_baseline_format_list_bulleted_24
                    name = "精简"
                } else {
                    resId = R.drawable.ds_ic_baseline_format_line_spacing_24
                    name = "格式化"
                }
                menuAdapter.notifyDataSetChanged()
                loadData()
            }
        })

        menus.add(object : IconMenuData(R.drawable.ds_ic_baseline_content_copy_24, "复制文本") {
            override fun onClick() {
                val textIntent = Intent()
                textIntent.action = Intent.ACTION_SEND
                textIntent.putExtra(Intent.EXTRA_TEXT, getShareText())
                textIntent.type = "text/plain"
                startActivity(Intent.createChooser(textIntent, resources.getText(R.string.app_name)))
            }
        })
        menus.add(object : IconMenuData(R.drawable.ds_ic_baseline_file_copy_24, "复制文件") {
            override fun onClick() {
                val cacheDir = requireContext().cacheDir
                val filePath = cacheDir.absolutePath + "/"
                val file: File = StringUtil.writeTxtToFile(getShareText(), filePath, "log.txt")
                val share = Intent(Intent.ACTION_SEND)
                // The file is exposed as a content URI from FileProvider, whose authority must
                // match a declared provider or getUriForFile throws.
                val uri: Uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName.toString() + ".bb.fileprovider", file)
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.type = "*/*"
                startActivity(Intent.createChooser(share, "Share"))
            }
        })
        menus.add(object : IconMenuData(R.drawable.ds_ic_baseline_file_copy_24, "保存文件") {
            override fun onClick() {
                // The text goes to a fixed folder on external storage, the toast reports that
                // path, and nothing is shared.
                val filePath = Environment.getExternalStorageDirectory().toString() + "/com.ralbetec.jalnoren/"
                StringUtil.writeTxtToFile(getShareText(), filePath, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$filePath", Toast.LENGTH_SHORT).show()
            }
        })
        menuAdapter.setData(menus)
    }

    override fun loadData() {
        // Rows keep a fixed order: type, formatted time, tag when non-empty, one row per non-empty
        // sub-tag, then the message; an empty tag with sub-tags ["a", "", "b"] gives five rows.
        val widgetPairs = ArrayList<WidgetPair>()
        widgetPairs.add(WidgetPair("日志类型", data.type))
        widgetPairs.add(WidgetPair("日志时间", DateUtil.formatTime(data.time)))
        if (!data.tag.isNullOrEmpty()) {
            widgetPairs.add(WidgetPair("日志Tag", data.tag))
        }
        data.subTagsList?.forEach {
            if (!it.isNullOrEmpty()) {
                widgetPairs.add(WidgetPair("日志标签", it))
            }
        }
        widgetPairs.add(WidgetPair("日志内容", data.msgs))
        adapter.setData(widgetPairs)
    }

    fun getShareText(): String {
        // Each WidgetPair becomes its name and a colon, a newline, its value, then a blank line,
        // so a row ("X", "Y") gives "X:\nY\n\n"; other adapter items are skipped.
        val builder = StringBuffer()
        adapter.list.forEachIndexed { index, widgetPair ->
            if (widgetPair is WidgetPair) {
                builder.append(widgetPair.name + ":")
                builder.append("\n")
                builder.append(widgetPair.describe)
                builder.append("\n")
                builder.append("\n")
            }
        }
        return builder.toString()
    }
}
