package com.ralbetec.jalnoren.ds.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Debug console page: inflates getLayoutResID(), then runs initData, initView and loadData in that
 * order once the view exists.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutResID(): Int

    open fun initData() {}

    open fun initView() {}

    open fun loadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResID(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        loadData()
    }
}
