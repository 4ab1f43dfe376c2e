/*
 * Shows one recorded network call as a list of label/value rows, with a menu to change how they
 * are rendered and to export them. A LogData arrives as JSON in the navigation arguments, and
 * initData turns it back into an object. loadData then builds rows from its NetLogging through
 * NetLogManager.parsingContent. The two toggle items flip flags on that same LogData and call
 * loadData again. The export items take their text from getShareText, which reads the rows now in
 * the adapter, so exports match the screen.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.manager.NetLogManager
import com.ralbetec.jalnoren.ds.utils.StringUtil
import java.io.File

class DsNetLogInfoFragment : DsBaseListFragment() {
    companion object {
        val DATA_KEY = "data"
        /**
         * Serializes the whole LogData to JSON so it can travel in a Bundle under DATA_KEY. It
         * then navigates along actionToNetLogInfo with the NavController that owns the given view.
         */
        fun toFragment(view: View, data: LogData) {
            val bundle = Bundle().apply {
                putString(DATA_KEY, JsonUtil.toJson(data))
            }
            val navController: NavController = Navigation.findNavController(view)
            navController.navigate(R.id.actionToNetLogInfo, bundle)
        }
    }


    /**
     * Both are lateinit, so initData must have run before loadData or any menu click reads them;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var data: LogData
    lateinit var netLogging: NetLogging

    override fun initData() {
        data = JsonUtil.fromJson(arguments?.getString(DATA_KEY, ""), LogData::class.java)
        netLogging = data.netLogging
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
        initMenu()
    }


    private fun initMenu() {
        val list = ArrayList<IconMenuData>()
        list.add(object : IconMenuData(
            resId = R.drawable.ds_ic_baseline_lock_24,
            name = "加密"
        ) {
            override fun onClick() {
                // The flag lives on the LogData itself, so this item's icon and label are swapped
                // to match the new value. The menu adapter is notified, and loadData re-parses
                // every row with the flag.
                data.isDecryptionDisplay = !data.isDecryptionDisplay
                if (data.isDecryptionDisplay) {
                    resId = R.drawable.ds_ic_baseline_lock_24
                    name = "加密"
                } else {
                    resId = R.drawable.ds_ic_baseline_lock_open_24
                    name = "解密"
                }
                menuAdapter.notifyDataSetChanged()
                loadData()
            }
        })
        list.add(object : IconMenuData(
            resId = R.drawable.ds_ic_baseline_format_list_bulleted_24,
            name = "精简"
        ) {
            override fun onClick() {
                // Same pattern as the first item, for the formatting flag that loadData passes to
                // every parsingContent call.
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
        list.add(object : IconMenuData(
            resId = R.drawable.ds_ic_baseline_content_copy_24,
            name = "复制文本"
        ) {
            override fun onClick() {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The text is built at click time, so it carries whichever toggles are active.
                    putExtra(Intent.EXTRA_TEXT, getShareText())
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.app_name)))
            }
        })
        list.add(object : IconMenuData(
            resId = R.drawable.ds_ic_baseline_file_copy_24,
            name = "复制文件"
        ) {
            override fun onClick() {
                // Writes into the app cache directory, then shares a FileProvider content URI. The
                // authority, packageName plus the suffix, must match a provider declared for this
                // app, or getUriForFile throws.
                val path: String = requireContext().cacheDir.absolutePath + "/"
                val name = "log.txt"
                val file: File = StringUtil.writeTxtToFile(getShareText(), path, name)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".bb.fileprovider", file
                    )
                )
                shareIntent.type = "*/*" //// 此处与上文不同
                startActivity(Intent.createChooser(shareIntent, "Share"))
            }
        })

        list.add(object : IconMenuData(
            resId = R.drawable.ds_ic_baseline_file_copy_24,
            name = "保存文件"
        ) {
            override fun onClick() {
                // Only writes to a folder under the external storage root and reports the path in
                // a toast; nothing is shared.
                val path: String =
                    Environment.getExternalStorageDirectory().toString() + "/com.ralbetec.jalnoren/"
                val name = "log.txt"
                StringUtil.writeTxtToFile(getShareText(), path, name)
                Toast.makeText(requireContext(), "保存地址:${path}", Toast.LENGTH_SHORT).show()
            }
        })
        menuAdapter.setData(list)
    }

    override fun loadData() {
        // Rows are rebuilt from scratch in a fixed order: link, request parameters, result, errors
        // when present, then one row per header.
        val list = ArrayList<WidgetPair>()
        val url: String = netLogging.url
        list.add(WidgetPair(name = "链接", describe = url))

        val requestParameters: String = NetLogManager.parsingContent(
            netLogging.requestParameters,
            data.isDecryptionDisplay,
            data.isFormatting
        )
        list.add(WidgetPair(name = "请求参数", describe = requestParameters))

        // A null or empty response shows the placeholder value instead of being parsed.
        if (netLogging.responseContent != null && netLogging.responseContent!!.isNotEmpty()) {
            // 解析 responseContent
            val responseContent: String = NetLogManager.parsingContent(
                netLogging.responseContent!!,
                data.isDecryptionDisplay,
                data.isFormatting
            )
            list.add(WidgetPair(name = "请求结果", describe = responseContent))
        } else {
            list.add(WidgetPair(name = "请求结果", describe = "无"))
        }
        // 解析 errors
        val errorsString: String = JsonUtil.toJson(netLogging.errors)
        if (!TextUtils.isEmpty(errorsString)) {
            list.add(WidgetPair(name = "请求异常", describe = errorsString))
        }
        netLogging.headers?.entries?.forEach {
            // With the toggle on, only the header keyed ClientHeaderInfo is decrypted; every other
            // header is parsed with decryption off, while the formatting flag applies to all. For
            // headers {ClientHeaderInfo: a, Token: b}, a is parsed with true and b with false.
            if (data.isDecryptionDisplay && "ClientHeaderInfo" == it.key) {
                list.add(
                    WidgetPair(
                        name = it.key,
                        describe = NetLogManager.parsingContent(
                            it.value,
                            true,
                            data.isFormatting
                        )
                    )
                )
            } else {
                list.add(
                    WidgetPair(
                        name = it.key,
                        describe = NetLogManager.parsingContent(
                            it.value,
                            false,
                            data.isFormatting
                        )
                    )
                )
            }
        }
        adapter.setData(list)
    }

    /**
     * Joins every WidgetPair in the adapter as name, colon, newline, value and a blank line,
     * skipping entries of other types. Rows (A, 1) and (B, 2) give "A:\n1\n\nB:\n2\n\n".
     */
    fun getShareText(): String {
        val buffer = StringBuffer()
        for (o in adapter.list) {
            if (o is WidgetPair) {
                buffer.append(o.name + ":").append("\n").append(o.describe).append("\n\n")
            }
        }
        return buffer.toString()
    }
}
