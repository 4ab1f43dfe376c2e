/*
 * Shows stored log entries in a vertical list, with a side menu of actions and a horizontal row of
 * labels built from the shared DebugSystemConfig.labelList. Typed searches, tag clicks relayed by
 * TagManager, label-adapter updates and the filter toggle all end in loadData, which launches
 * DsLogFragmentLoadDataClosure on the IO dispatcher. Before most reloads, sortingLabel reorders
 * the shared label list in place. The views must exist before initListener and initMenu run, so
 * both are called from onActivityCreated after initView, and the tag listener is registered only
 * between onResume and onPause.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.data.IconRadioMenuData
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.manager.ConfigManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.adapter.LabelAdapter
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import kotlinx.android.synthetic.main.ds_fragment_log.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DsLogFragment : Fragment() {

    /**
     * Assigned in initView, so reading it before onActivityCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    var mAdapter = CommonAdapter(mutableListOf())
    var mMenuAdapter = CommonAdapter(mutableListOf())
    var mLabelAdapter = LabelAdapter(DebugSystemConfig.labelList)
    /**
     * Turns a tag string received through TagManager into a selected label, which also triggers a
     * reload.
     */
    var listener = BaseAdapter.OnRecyclerViewItemDataClickListener<String> { data, _ ->
        addLabel(data)
    }
    var isFilter = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ds_fragment_log,
            container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initMenu()
        initListener()
        // The adapter is a field and outlives the view, so a view recreated on the same fragment
        // instance keeps its rows instead of reloading.
        if (mAdapter.itemCount == 0) {
            loadData()
        }
    }

    private fun initView() {
        with(this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ibSearch.drawable.setTint(Color.WHITE)
            }
            // Posted so the layout has run and ibSearch.x is measured; shifting the bar left by
            // that amount starts it collapsed, for example x = 600 gives translationX = -600.
            rlSearch.post {
                rlSearch.translationX = -ibSearch.x
            }
            staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            rvContent.setPadding(
                0,
                resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
                0,
                resources.getDimension(R.dimen.ds_card_padding_bottom).toInt()
            )
            rvContent.layoutManager = staggeredGridLayoutManager
            rvContent.adapter = mAdapter
            rvMenu.layoutManager = LinearLayoutManager(context)
            rvMenu.adapter = mMenuAdapter
            rvLabel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvLabel.adapter = mLabelAdapter
        }
    }

    private fun initListener() {
        with(this) {
            // Whenever the label adapter reports a change, the shared list is reordered before the
            // reload.
            mLabelAdapter.funUpdate = {
                sortingLabel()
                loadData()
            }
            ibSearch.setOnClickListener {
                // A translationX of 0 means the bar is open, and closing it submits the typed text
                // as a label. The checks use exact float equality, so a click while the 300 ms
                // animation is running matches neither branch and does nothing.
                if (rlSearch.translationX == 0f) {
                    ObjectAnimator.ofFloat(rlSearch, "translationX", rlSearch.translationX, -ibSearch.x).setDuration(300)
                        .start()
                    addLabel(etSearch.text.toString())
                } else if (rlSearch.translationX == -ibSearch.x) {
                    ObjectAnimator.ofFloat(rlSearch, "translationX", rlSearch.translationX, 0f).setDuration(300).start()
                }
            }
        }
    }

    private fun initMenu() {
        val list = mutableListOf<IconMenuData>()
        // Stores the new checked state and reloads.
        list.add(object : IconRadioMenuData(R.drawable.ds_ic_baseline_filter_list_24, "过滤", isFilter) {
            override fun onClick(isCheck: Boolean) {
                isFilter = isCheck
                loadData()
            }
        })
        // Only redraws the current rows, because ConfigManager.isTheRed changes how rows look, not
        // which rows are loaded.
        list.add(object : IconRadioMenuData(R.drawable.ds_ic_baseline_remove_red_eye_24, "标红", ConfigManager.isTheRed) {
            override fun onClick(isCheck: Boolean) {
                ConfigManager.isTheRed = isCheck
                mAdapter.notifyDataSetChanged()
            }
        })
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
            override fun onClick() {
                rvContent.scrollToPosition(0)
            }
        })
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
            override fun onClick() {
                rvContent.scrollToPosition(mAdapter.itemCount - 1)
            }
        })
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_delete_sweep_24, "清空日志") {
            override fun onClick() {
                // Deletion runs on the IO dispatcher, and loadData is called afterwards from that
                // same coroutine, which launches another load.
                GlobalScope.launch(Dispatchers.IO) {
                    DsDatabaseManager.db.logDao.deleteAll()
                    loadData()
                }
            }
        })
        mMenuAdapter.setData(list)
    }

    private fun addLabel(label: String) {
        // An empty search or tag is ignored.
        if (label.isNullOrEmpty()) return
        val labelList = DebugSystemConfig.labelList
        // An existing label with an equal name is reselected instead of added again. The return
        // exits addLabel from inside the inline forEach, so the append below is skipped.
        labelList.forEach {
            if (it.name.equals(label)) {
                it.isSelected = true
                sortingLabel()
                mLabelAdapter.notifyDataSetChanged()
                loadData()
                return
            }
        }
        // A name seen for the first time is appended, sorted into place and handed to the adapter.
        labelList.add(LabelAdapter.LabelData(label, true, false))
        sortingLabel()
        mLabelAdapter.setData(labelList)
        loadData()
    }

    /**
     * Splits the list into four groups in the order selected type labels, selected plain labels,
     * unselected type labels, unselected plain labels, keeping the original order inside each
     * group. For example, [A type off, b plain on, C type on] becomes [C, b, A].
     */
    fun sortingLabel() {
        val typeSelected = mutableListOf<LabelAdapter.LabelData>()
        val typeOther = mutableListOf<LabelAdapter.LabelData>()
        val selected = mutableListOf<LabelAdapter.LabelData>()
        val other = mutableListOf<LabelAdapter.LabelData>()
        val labelList = DebugSystemConfig.labelList
        labelList.forEach {
            if (it.isTypeLabel) {
                if (it.isSelected) {
                    typeSelected.add(it)
                } else {
                    typeOther.add(it)
                }
            } else {
                if (it.isSelected) {
                    selected.add(it)
                } else {
                    other.add(it)
                }
            }
        }
        // Refills the same list object, so every holder of this reference sees the new order.
        labelList.clear()
        labelList.addAll(typeSelected)
        labelList.addAll(selected)
        labelList.addAll(typeOther)
        labelList.addAll(other)
    }

    internal fun loadData() {
        Log.e("loadData", "DsLogFragment")
        // Launched on GlobalScope, so the load is not cancelled when the fragment goes away.
        GlobalScope.launch(Dispatchers.IO, block = DsLogFragmentLoadDataClosure(this))
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so tag clicks reach this fragment only while it is
        // resumed.
        TagManager.listeners.add(listener)
    }

    override fun onPause() {
        super.onPause()
        TagManager.listeners.remove(listener)
    }
}
