/*
 * Shows an arbitrary object as JSON inside a dialog. onCreate inflates the binding, then initView
 * serialises data with GsonUtils into the JSON list view and fills a second list with DialogAction
 * items through CommonAdapter. Those actions scroll the JSON list to its top or bottom, and
 * bindListeners wires the close and no-op buttons.
 */
package com.ralbetec.jalnoren.ds.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsDialogJsonFormatBinding
import com.ralbetec.jalnoren.ds.data.DialogAction
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

/**
 * json格式化弹框
 */
class JsonFormatDialog(context: Context, private val data: Any) : BaseDialog(context, R.style.DsDialogStyle) {
    /**
     * This is assigned in onCreate before initView and bindListeners run, so neither can be called
     * earlier.
     */
    private lateinit var binding: DsDialogJsonFormatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DsDialogJsonFormatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        bindListeners()
    }

    private fun initView() {
        // Serialisation happens once here, so changes made to data after onCreate do not reach the
        // dialog.
        val json = GsonUtils.toJson(data)
        binding.jsonRecyclerView.setJson(json)

        binding.actionRecyclerView.layoutManager = LinearLayoutManager(context)
        val actionList = ArrayList<DialogAction>()

        actionList.add(
            object : DialogAction(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
                override fun onClick() {
                    binding.jsonRecyclerView.scrollToPosition(0)
                }
            }
        )

        actionList.add(
            object : DialogAction(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
                override fun onClick() {
                    // The last row index is the item count minus one, so 40 rows scroll to
                    // position 39.
                    binding.jsonRecyclerView.scrollToPosition(binding.jsonRecyclerView.adapter!!.getItemCount() - 1)
                }
            }
        )

        val actionAdapter = CommonAdapter(actionList)
        binding.actionRecyclerView.adapter = actionAdapter
    }

    private fun bindListeners() {
        // Close dismisses the dialog.
        binding.closeButton.setOnClickListener { view: View -> this.onCloseClick(view) }
        binding.noopButton.setOnClickListener { view: View -> this.onNoopClick(view) }
    }


    private fun onNoopClick(view: View) {
        // 空函数，用于拦截点击
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
