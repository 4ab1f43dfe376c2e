/*
 * Shows a list of transaction records passed in through the intent's "json" extra, with a loading
 * view, an empty state and an error state around it. onCreate must call initView before initData,
 * because initData ends in showRecords, which uses mAdapter. initData parses each JSON entry into
 * a GoodsOrderBean and hands the list to showRecords. showRecords fills the adapter or shows the
 * empty state, then hides the loading view. The retry button on the error layout runs initData
 * again.
 */
package com.ralbetec.jalnoren.eshop.page.record

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.databinding.ActivityTransactionRecordsBinding
import com.ralbetec.jalnoren.eshop.page.record.adapter.BaseAdapter
import com.ralbetec.jalnoren.eshop.page.record.adapter.BaseViewHolder
import com.ralbetec.jalnoren.eshop.page.record.bean.GoodsOrderBean
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import kotlinx.android.synthetic.main.activity_transaction_records.*

class TransactionRecordsActivity : BaseActivity() {
    override fun registerOrientationEventListener() = true
    lateinit var mAdapter: BaseAdapter<GoodsOrderBean>

    private fun initData() {
        // With no active network nothing is parsed. The user gets a toast and the network error
        // view, and can retry from there.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(com.ralbetec.jalnoren.eshop.R.string.retry_net)
            layout_loading.hideLoading()
            layout_error.showNetworkError()
            return
        }
        // The start time goes to showRecords so the loading view stays up for about 800 ms in
        // total.
        val start = System.currentTimeMillis()
        layout_loading.showLoading()
        layout_error.hide()
        try {
            //订单数据
            val jsonString = intent.getStringExtra("json")

            val newUsersJson = mutableListOf<GoodsOrderBean>()
            // A missing or blank extra leaves the list empty, which leads to the empty state
            // rather than an error.
            if (!jsonString.isNullOrBlank()) {
                // A TypeToken is needed because the generic map type is erased at runtime. The
                // extra must be a JSON object whose values are string arrays. For example,
                // {"A":["1","2"]} gives one bean with name "A" and goodsId ["1","2"].
                val type = object : TypeToken<Map<String, List<String>>>() {}.type
                val jsonData: Map<String, List<String>> =
                    Gson().fromJson(jsonString, type)
                for (entry in jsonData.entries) {
                    newUsersJson.add(GoodsOrderBean(entry.key, entry.value))
                }
            }
            showRecords(newUsersJson, start)
        } catch (e: Exception) {
            e.printStackTrace()
            layout_loading.hideLoading()
            layout_error.showNetworkError()
        }
    }

    private fun initView() {
        AutoLayoutUtil.setPadding(
            goods_list,
            0f,
            40f,
            0f,
            40f
        )
        if (EshopNavigator.isInternationalApp()) {
            title_background.setBackgroundResource(R.drawable.eshop_shape_title)
        }
        goods_list.layoutManager = LinearLayoutManager(this)
        mAdapter =
            object : BaseAdapter<GoodsOrderBean>(com.ralbetec.jalnoren.eshop.R.layout.layout_transaction_records) {
                override fun convert(holder: BaseViewHolder, item: GoodsOrderBean) {
                    holder.itemView.findViewById<AutoTextView>(R.id.goods_name).text =
                        item.name
                    // Posting defers the resize until after layout, so content_box has its
                    // measured height. Reading it during convert could still give 0 on the first
                    // bind.
                    holder.itemView.findViewById<AutoLinearLayout>(R.id.content_box).post {
                        syncShadowHeight(holder)
                    }
                }

                private fun syncShadowHeight(holder: BaseViewHolder) {
                    holder.itemView.findViewById<AutoRoundShadowView>(R.id.roundShadowView)
                        .apply {
                            // Assigning layoutParams back, instead of only mutating them, makes
                            // the shadow view request a new layout with the copied height.
                            layoutParams =
                                layoutParams.apply {
                                    height = holder.itemView.findViewById<AutoLinearLayout>(R.id.content_box).height
                                }
                        }
                }
            }
        goods_list.adapter = mAdapter
        layout_error.setOnRetry(::onRetryClick)
        button_close.setOnClickListener(::onCloseClick)
    }

    private fun onRetryClick(v: View) = initData()

    private fun onCloseClick(v: View) = finish()

    private fun showRecords(records: MutableList<GoodsOrderBean>, start: Long) {
        try {
            if (records.isEmpty()) {
                layout_error.showEmptyState()
            } else {
                mAdapter.setData(records)
            }
            // The delay is 800 minus the time already spent. For example, 120 ms elapsed gives a
            // 680 ms delay. If more than 800 ms has passed, the negative delay makes the Handler
            // run it at once.
            layout_loading.postDelayed(::hideLoading, 800 - (System.currentTimeMillis() - start))
        } catch (e: Exception) {
            e.printStackTrace()
            layout_loading.hideLoading()
            layout_error.showNetworkError()
        }
    }

    private fun hideLoading() {
        layout_loading.hideLoading()
    }

    // The fade transition is applied on every finish, including the close button's.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityTransactionRecordsBinding.inflate(layoutInflater).root)
        initView()
        initData()
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // The close button is shifted right by the left cutout inset so it is not hidden under the
        // notch.
        button_close.translationX = left.toFloat()
    }
}
