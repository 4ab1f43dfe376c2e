/*
 * Hosts a parent-center screen with a side menu of MainMenuButtons built from FragmentManager's
 * menu units, an optional tab strip for units with more than one tab, and a main area that shows
 * one fragment at a time. onCreate reads an EnterInfo from the launching Intent and stores it in
 * EnterInfoManager. It then builds the menu, tabs and exit control, and opens the menu unit and
 * tab that the EnterInfo asks for. Menu clicks and tab selections both end in the private
 * loadMainFragment(Class, Bundle), which hides the fragment named by curFragmentTag and adds or
 * shows the new one, tagged by its simple class name. Child fragments go through loadChildFragment
 * onto the back stack, which onBackPressed pops before it offers the exit dialog.
 */
package com.ralbetec.jalnoren.pc.base.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.pc.base.R
import com.ralbetec.jalnoren.pc.base.TabFragmentInfo
import com.ralbetec.jalnoren.pc.base.databinding.PcActivityParentcenterBinding
import com.ralbetec.jalnoren.pc.base.interfaces.IFragmentLoader
import com.ralbetec.jalnoren.pc.base.listener.ChoseListener
import com.ralbetec.jalnoren.pc.base.manager.DialogManager
import com.ralbetec.jalnoren.pc.base.manager.EnterInfoManager
import com.ralbetec.jalnoren.pc.base.manager.FragmentManager
import com.ralbetec.jalnoren.pc.base.MenuUnit
import com.ralbetec.jalnoren.pc.base.network.BaseObserver
import com.ralbetec.jalnoren.pc.base.network.RequestInfo
import com.ralbetec.jalnoren.pc.base.once.Once
import com.ralbetec.jalnoren.pc.base.presenter.ParentCenterPresenter
import com.ralbetec.jalnoren.pc.base.widget.BaseFragment
import com.ralbetec.jalnoren.pc.base.widget.ExitDialog
import com.ralbetec.jalnoren.pc.base.widget.MainMenuButton
import com.ralbetec.jalnoren.pc.base.widget.MainMenuRadioGroup
import com.ralbetec.jalnoren.pc.core.EnterInfo
import org.json.JSONObject

class ParentCenterActivity : BaseCenterActivity<ParentCenterPresenter>(), IFragmentLoader {

    companion object {

        private const val INTENT_BUNDLE_INFO = "info"

        /**
         * Starts the activity with info serialized under INTENT_BUNDLE_INFO; onCreate finishes at
         * once if that extra is missing or is not an EnterInfo.
         */
        fun toActivity(activity: Activity, info: EnterInfo) {
            val intent = Intent(activity, ParentCenterActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(INTENT_BUNDLE_INFO, info)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: PcActivityParentcenterBinding

    /**
     * Simple class name of the fragment now shown in mainFragment, used as its FragmentManager tag
     * so the next switch can hide it; null until the first load.
     */
    private var curFragmentTag: String? = null

    /**
     * Holds the caller's bundle only while a tab.select() call runs, so onTabSelected can hand it
     * to that fragment; it is null at all other times.
     */
    private var entryBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PcActivityParentcenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent == null) {
            finish()
            return
        }
        val bundle = intent.extras
        val info = bundle?.getSerializable(INTENT_BUNDLE_INFO)
        if (info == null) {
            finish()
            return
        }
        if (info !is EnterInfo) {
            finish()
            return
        }

        // The !! in the loadMainFragment call below relies on this assignment.
        EnterInfoManager.enterInfo = info

        Once.initialise(this)

        // Order matters: the menu buttons must exist before getMenuButton searches them, and the
        // tab listener must be attached before tab.select() fires it.
        initMenuView()
        initTabView()
        initExitView()
        loadMainFragment(EnterInfoManager.enterInfo!!)

        // Post an empty JSON request once the views are set up
        getPresenter()?.let {
            val type = object : TypeToken<String>() {}.type
            it.postRequest("", JSONObject().toString(), RequestInfo(type, object : BaseObserver<String>() {}))
        }
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // The cast assumes the root view sits in a FrameLayout; the notch insets become margins so
        // the content stays clear of the cutout.
        val params = binding.root.layoutParams as FrameLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        binding.root.layoutParams = params
    }

    private fun showExitDialog() {
        val dialog = ExitDialog(this, object : ChoseListener() {
            override fun confirm() {
                finish()
            }

            override fun cancel() {}
        })
        DialogManager.show(dialog)
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    /**
     * With no child fragments on the back stack, Back offers the exit dialog; otherwise it pops
     * the newest child fragment added by loadChildFragment.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            showExitDialog()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Calls onDestroy on each non-null menu unit, pairing the onCreate call that initMenuView
     * makes for each one.
     */
    override fun onDestroy() {
        callDestroy4MenuUnit()
        super.onDestroy()
    }

    /**
     * Falls back to FragmentManager.firstFragmentUnit when selectMenu names no unit; if no button
     * in menuGroup holds the chosen unit, nothing is loaded.
     */
    override fun loadMainFragment(enterInfo: EnterInfo) {
        val menuUnit = FragmentManager.getFragmentUnit(enterInfo.selectMenu)
        if (menuUnit == null) {
            val firstUnit = FragmentManager.firstFragmentUnit ?: return
            val menuButton = getMenuButton(firstUnit) ?: return
            loadMainFragment(menuButton, enterInfo.selectTab, enterInfo.bundle)
        } else {
            val menuButton = getMenuButton(menuUnit) ?: return
            loadMainFragment(menuButton, enterInfo.selectTab, enterInfo.bundle)
        }
    }

    override fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        loadChildFragment(R.id.childFragment, fragmentCls, bundle)
    }

    override fun addFullFragment(cls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        loadChildFragment(R.id.fullScreenChildFragment, cls, bundle)
    }

    /**
     * Acts only when a fragment with this class's simple-name tag is registered; it then pops the
     * newest back-stack entry, if there is one.
     */
    override fun removeFragment(fragment: Fragment) {
        val tag = fragment.javaClass.simpleName
        supportFragmentManager.findFragmentByTag(tag) ?: return
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        }
    }

    //===========================================================================================//

    private fun initMenuView() {
        // A pick by the user opens the unit's first tab with no bundle; a programmatic pick uses
        // checkNoListener, so it does not come back through here.
        binding.menuGroup.setOnCheckedChangeListener(object : MainMenuRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroupMain: MainMenuRadioGroup, checkedId: Int) {
                val button = binding.menuGroup.findViewById<MainMenuButton>(checkedId)
                loadMainFragment(button, 0, null)
            }
        })
        // Null slots in menuFragmentUnitArray are skipped, and each unit gets onCreate before its
        // button is added.
        for (menuUnit in FragmentManager.menuFragmentUnitArray) {
            menuUnit ?: continue
            val menuButton = MainMenuButton(this, menuUnit)
            menuUnit.onCreate()
            binding.menuGroup.addView(menuButton)
        }
    }

    private fun initTabView() {
        binding.tabMenuGroup.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A position past the end of the checked button's tab list is ignored; for
                // example, with 3 tabs, position 3 returns without loading anything.
                val index = tab?.position ?: return
                val button = binding.menuGroup.checkView

                if (button is MainMenuButton) {
                    val tabInfoList = button.menuUnit.getTabInfoList()
                    if (index >= tabInfoList.size) return
                    val tabFragmentInfo: TabFragmentInfo<*> = tabInfoList[index]
                    loadMainFragment(tabFragmentInfo.fragmentCls, entryBundle)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun initExitView() {
        binding.ivBack.setOnClickListener { showExitDialog() }
    }

    /**
     * Matches on equality of the button's menuUnit and returns null when no child button holds
     * this unit.
     */
    private fun getMenuButton(info: MenuUnit): MainMenuButton? {
        for (index in 0 until binding.menuGroup.childCount) {
            val view = binding.menuGroup.getChildAt(index)
            if (view is MainMenuButton) {
                if (view.menuUnit == info) return view
            }
        }
        return null
    }

    private fun callDestroy4MenuUnit() {
        val menuFragmentUnitArray = FragmentManager.menuFragmentUnitArray
        menuFragmentUnitArray.forEach { menuUnit -> menuUnit?.onDestroy() }
    }

    private fun loadMainFragment(selectButton: MainMenuButton, tabIndex: Int, bundle: Bundle?) {
        binding.menuGroup.checkNoListener(selectButton.id)

        val tabInfoList = selectButton.menuUnit.getTabInfoList()
        // Example: for a unit with 3 tabs, tabIndex 5 shows the strip and selects tab 0, while
        // tabIndex 1 selects tab 1. A unit with a single tab hides the strip and loads its
        // fragment directly.
        if (tabInfoList.size > 1) {
            binding.tabMenuGroup.visibility = View.VISIBLE
            binding.tabMenuShadow.visibility = View.VISIBLE
            initTabItems(tabInfoList)
            val tab = if (tabIndex >= tabInfoList.size) {
                binding.tabMenuGroup.getTabAt(0)
            } else {
                binding.tabMenuGroup.getTabAt(tabIndex)
            }
            tab ?: return
            // Selecting the tab loads its fragment through onTabSelected. The bundle is passed on
            // only to the tab selected here, not to tabs the user picks later.
            entryBundle = bundle
            tab.select()
            entryBundle = null
        } else {
            binding.tabMenuGroup.visibility = View.GONE
            binding.tabMenuShadow.visibility = View.GONE
            loadMainFragment(tabInfoList[0].fragmentCls, bundle)
        }
    }

    private fun initTabItems(list: ArrayList<TabFragmentInfo<*>>) {
        // The tabs are rebuilt each time a menu unit is loaded; they are added unselected, so
        // nothing is selected until tab.select() runs below.
        binding.tabMenuGroup.removeAllTabs()
        list.forEach {
            val tab = binding.tabMenuGroup.newTab()
            val text: String = binding.root.context.getString(it.nameResId)
            // Pads the label with two wide spaces on each side to widen each tab.
            tab.text = "　　${text}　　"
            binding.tabMenuGroup.addTab(tab, false)
        }
    }

    /**
     * Fragments are kept alive and switched by hide and show rather than replaced, so each class
     * has at most one instance here, found by its simple name. A non-null bundle also replaces the
     * arguments of a fragment that already exists.
     */
    private fun loadMainFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!curFragmentTag.isNullOrEmpty()) {
            val oldFragment = supportFragmentManager.findFragmentByTag(curFragmentTag)
            if (oldFragment != null) {
                transaction.hide(oldFragment)
            }
        }

        val tag = fragmentCls.simpleName
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(R.id.mainFragment, fragmentCls.newInstance().also { mainFragment ->
                if (bundle != null) {
                    mainFragment.arguments = bundle
                }
            }, tag)
        } else {
            if (bundle != null) {
                fragment.arguments = bundle
            }
            transaction.show(fragment)
        }
        // Commits synchronously, so a later findFragmentByTag sees the fragment, and allows state
        // loss if this runs after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss()
        curFragmentTag = tag
    }

    /**
     * A new fragment replaces the content of container id and is pushed onto the back stack, so
     * Back or removeFragment can pop it; an existing fragment with the same tag is only shown,
     * with no new back-stack entry.
     */
    private fun loadChildFragment(id: Int, cls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        val tag = cls.simpleName
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment == null) {
            transaction.replace(id, cls.newInstance().also {
                if (bundle != null) {
                    it.arguments = bundle
                }
            }, tag)
            transaction.addToBackStack(null)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }
}
