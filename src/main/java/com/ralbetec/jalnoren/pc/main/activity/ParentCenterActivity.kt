/*
 * Hosts the landscape parent center screen, made of a left radio group of menu buttons built from
 * ViewMgr's menu units, an optional tab strip for units with several tabs, and three fragment
 * containers. Entry goes through toActivity, which sets a one-shot launch flag and packs an
 * EnterInfo; onCreate finishes unless both are present, then builds the menu, wires listeners,
 * adds creator views and selects the initial menu and tab. Choosing a menu button or tab clears
 * the back stack and swaps the tab fragment in mainFragment by its tab key, hiding the previous
 * one, while addFragment-style fragments stack on top with back-stack entries. Lifecycle events,
 * fold changes and notch insets are fanned out to menu units, view creators, registered fold
 * listeners and attached BaseFragment instances.
 */
package com.ralbetec.jalnoren.pc.main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.activity.BaseCenterActivity
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView
import com.ralbetec.jalnoren.pc.core.interfaces.OnScreenFoldListener
import com.ralbetec.jalnoren.pc.core.manager.DialogMgr
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.manager.ScreenFoldManager
import com.ralbetec.jalnoren.pc.core.manager.ViewMgr
import jonathanfinerty.once.Once
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.main.R
import com.ralbetec.jalnoren.pc.main.databinding.PcActivityParentcenterBinding
import com.ralbetec.jalnoren.pc.main.listener.ChoseListener
import com.ralbetec.jalnoren.pc.main.manager.MainAnalyticsManager
import com.ralbetec.jalnoren.pc.main.presenter.ParentCenterPresenter
import com.ralbetec.jalnoren.pc.main.widget.CustomTabView
import com.ralbetec.jalnoren.pc.main.widget.ExitDialog
import com.ralbetec.jalnoren.pc.main.widget.MainMenuButton
import com.ralbetec.jalnoren.pc.main.widget.MainMenuRadioGroup
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.util.LayoutUtil

class ParentCenterActivity : BaseCenterActivity<ParentCenterPresenter>(), IParentCenterView {
    private lateinit var binding: PcActivityParentcenterBinding
    /**
     * Maps each tab key to its tab view so setRedPointVisibility can reach a tab by key; cleared
     * and rebuilt by populateTabs on every multi-tab menu selection.
     */
    private val tabViews = hashMapOf<String, CustomTabView>()
    /**
     * Tag of the tab fragment shown in mainFragment; showTabFragment hides it before showing the
     * next and then overwrites it. Null until the first tab fragment is shown.
     */
    private var currentTabTag: String? = null
    /**
     * Non-null only while tab.select() runs inside selectMenuButton, so the synchronous
     * onTabSelected callback can merge the caller's bundle into the tab picked on entry; it is
     * cleared right afterwards.
     */
    private var entryBundle: Bundle? = null
    /**
     * Created on first use from the closure object and reached only through
     * getFoldChangeListeners.
     */
    private val screenFoldListeners: MutableList<OnScreenFoldListener> by lazy(
        ParentCenterActivityScreenFoldListenerListClosure
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchPending is set only by toActivity and cleared here, so any later onCreate without
        // a fresh toActivity call finishes at once.
        if (!launchPending) {
            finish()
            return
        }
        launchPending = false
        binding = PcActivityParentcenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent ?: run {
            finish()
            return
        }

        // The EnterInfo is read from the extras under pcInfoKey, where toActivity wrote it;
        // missing extras or a missing value finish the activity.
        val enterInfo = intent.extras?.getSerializable(pcInfoKey) ?: run {
            finish()
            return
        }
        // Set before the type check; if the value is not an EnterInfo the activity finishes and
        // onDestroy resets the flag to false.
        inParentCenter = true
        if (enterInfo is EnterInfo) {
            // Order matters: setupMenu adds the buttons that loadMainFragment searches and
            // registers the tab listener that its tab selection depends on.
            Once.initialise(applicationContext)
            applyRestEntrance()
            setupMenu()
            setupListeners()
            addViewCreatorViews()
            loadMainFragment(enterInfo)
        } else {
            finish()
        }
    }

    /**
     * All three add methods delegate to showFragment and differ only in the target container.
     */
    override fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        showFragment(R.id.childFragment, fragmentCls, bundle)
    }

    override fun addFullFragment(cls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        showFragment(R.id.fullScreenChildFragment, cls, bundle)
    }

    override fun addMainFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        showFragment(R.id.mainFragment, fragmentCls, bundle)
    }

    /**
     * Units and creators are told before super.finish(), including the early finishes in onCreate
     * that happen before notifyMainCreate has run.
     */
    override fun finish() {
        notifyMainFinish()
        super.finish()
    }

    override val isAdaptFold = true

    override fun isOrientationLandscape() = true

    /**
     * An unknown selectMenu falls back to the first unit; the method returns quietly if there is
     * no unit or no button for it, which is the case for a disabled unit because setupMenu skips
     * those. checkNoListener checks the button without firing onCheckedChanged, so
     * selectMenuButton runs once with the entry tab and bundle rather than with tab 0 and null.
     */
    override fun loadMainFragment(enterInfo: EnterInfo) {
        val targetMenuId = enterInfo.selectMenu
        var unit = ViewMgr.getFragmentUnit(targetMenuId)
        if (unit == null) {
            unit = ViewMgr.getFirstFragmentUnit()
            if (unit == null) {
                return
            }
        }
        val targetButton = findMenuButton(unit)
        targetButton ?: return
        binding.menuGroup.checkNoListener(targetButton.id)
        selectMenuButton(targetButton, enterInfo.selectTab, enterInfo.getBundle())
    }

    /**
     * Tab fragments are committed without back-stack entries, so Back pops only fragments added
     * through showFragment and shows the exit dialog once none remain.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            showExitDialog()
        } else {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * The flag is cleared and units and creators are notified before DialogMgr is torn down and
     * super.onDestroy() runs.
     */
    override fun onDestroy() {
        inParentCenter = false
        notifyMainDestroy()
        DialogMgr.destroy()
        super.onDestroy()
    }

    /**
     * A throwing listener stops the loop, so later listeners and ScreenFoldManager are skipped,
     * but the current dialog is still dismissed.
     */
    override fun onFoldChange(isChangeToPad: Boolean) {
        super.onFoldChange(isChangeToPad)
        try {
            for (callback in getFoldChangeListeners()) {
                callback.onFoldChange(isChangeToPad)
            }
            ScreenFoldManager.forEachFoldChange(isChangeToPad)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        DialogMgr.dismissCurrentDialog()
    }

    /**
     * The left inset widens the top menu area and shifts the back button and menu buttons. The
     * full rect is stored in BaseFragment.notchRect and pushed to every BaseFragment now in the
     * fragment manager.
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        BaseFragment.notchRect.set(left, top, right, bottom)
        adjustContentWidth(left)
        fitMenuButtonsNotch(left)
        binding.viewRoot.setPadding(left, top, right, bottom)
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment is BaseFragment<*>) {
                    fragment.onNotchUpdate(left, top, right, bottom)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Module exit here pairs with the enterModule call in onResume.
        AiolosAnalysisManager.getInstance().exitModule("parent")
        notifyMainPause()
    }

    override fun onResume() {
        super.onResume()
        AiolosAnalysisManager.getInstance().viewActivating("家长中心")
        AiolosAnalysisManager.getInstance().enterModule("parent")
        notifyMainResume()
    }

    override fun registerFoldChangeListener(listener: OnScreenFoldListener) {
        getFoldChangeListeners().add(listener)
    }

    override fun registerOrientationEventListener() = true

    /**
     * The lookup uses the class simple name, the same tag showFragment assigns; when it matches
     * and the stack is non-empty, the top back-stack entry is popped.
     */
    override fun removeFragment(fragment: Fragment) {
        val tag = fragment::class.java.simpleName
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(tag)
        if (findFragmentByTag != null && supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    override fun setHitMessageVisibility(menuId: Int, isShow: Boolean) {
        for (i in 0 until binding.menuGroup.childCount) {
            val view = binding.menuGroup.getChildAt(i)
            // Each child's tag is cast to Int, which setupMenu sets to menuID; only the first
            // button with a matching id is updated.
            if ((view.tag as Int) == menuId && view is MainMenuButton) {
                if (isShow) {
                    view.showNewMessageTip()
                } else {
                    view.hideNewMessageTip()
                }
                break
            }
        }
    }

    override fun setRedPointVisibility(fragmentTag: String, isShow: Boolean) {
        // Keys not in tabViews are ignored; it holds only the tabs of the last multi-tab menu
        // shown.
        tabViews[fragmentTag]?.setRedPointVisibility(isShow)
    }

    override fun unregisterFoldChangeListener(listener: OnScreenFoldListener) {
        getFoldChangeListeners().remove(listener)
    }

    /**
     * A creator returning null adds nothing; views are appended to the root full-size, in array
     * order, above existing children.
     */
    private fun addViewCreatorViews() {
        for (creator in ViewMgr.viewCreatorArray) {
            val view = creator.onCreateView(this) ?: continue
            binding.viewRoot.addView(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Example: with left = 40, the top menu becomes unit2Px(360) + 40 px wide and the back
     * button's left margin unit2Px(42) + 40 px.
     */
    private fun adjustContentWidth(left: Int) {
        val lp1 = binding.menuTop.layoutParams
        lp1.width = LayoutUtil.unit2Px(360f) + left
        binding.menuTop.layoutParams = lp1
        val lp2 = binding.ivBack.layoutParams as RelativeLayout.LayoutParams
        lp2.setMargins(LayoutUtil.unit2Px(42f) + left, 0, 0, 0)
        binding.ivBack.layoutParams = lp2
    }

    private fun applyRestEntrance() {
        // The entrance name is overwritten only for the REST source and left unchanged otherwise.
        if (EnterInfo.enterFrom == EnterInfo.ShowFrom.REST) {
            LoginManager.entranceName = "休息页面"
        }
    }

    private fun fitMenuButtonsNotch(left: Int) {
        for (i in 0 until binding.menuGroup.childCount) {
            val view = binding.menuGroup.getChildAt(i)
            if (view is MainMenuButton) {
                view.fitNotchScreen(left)
            }
        }
    }

    /**
     * Buttons are matched by comparing their menu unit with the given unit; null if no button
     * holds it.
     */
    private fun findMenuButton(unit: BaseMenuUnit): MainMenuButton? {
        for (i in 0 until binding.menuGroup.childCount) {
            val view = binding.menuGroup.getChildAt(i)
            if (view is MainMenuButton && view.menuUnit == unit) {
                return view
            }
        }
        return null
    }

    private fun getFoldChangeListeners() = screenFoldListeners

    /**
     * Each notify method visits the menu units in array order, skipping null slots, then every
     * view creator.
     */
    private fun notifyMainDestroy() {
        for (unit in ViewMgr.menuFragmentUnitArray) {
            unit?.onMainDestroy(this)
        }
        for (creator in ViewMgr.viewCreatorArray) {
            creator.onMainDestroy(this)
        }
    }

    private fun notifyMainCreate() {
        for (unit in ViewMgr.menuFragmentUnitArray) {
            unit?.onMainCreate(this)
        }
        for (creator in ViewMgr.viewCreatorArray) {
            creator.onMainCreate(this)
        }
    }

    private fun notifyMainFinish() {
        for (unit in ViewMgr.menuFragmentUnitArray) {
            unit?.onMainFinish(this)
        }
        for (creator in ViewMgr.viewCreatorArray) {
            creator.onMainFinish(this)
        }
    }

    private fun notifyMainResume() {
        for (unit in ViewMgr.menuFragmentUnitArray) {
            unit?.onMainResume(this)
        }
        for (creator in ViewMgr.viewCreatorArray) {
            creator.onMainResume(this)
        }
    }

    private fun notifyMainPause() {
        for (unit in ViewMgr.menuFragmentUnitArray) {
            unit?.onMainPause(this)
        }
        for (creator in ViewMgr.viewCreatorArray) {
            creator.onMainPause(this)
        }
    }

    private fun onExitButtonClick(view: View) {
        showExitDialog()
    }

    /**
     * Pops synchronously until the back stack is empty, so the stack is clear when this returns.
     */
    private fun popAllFragments() {
        while (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Tabs are added unselected, so no selection callback fires while the strip is rebuilt; the
     * caller selects one afterwards. A repeated tab key keeps only the last view in tabViews.
     */
    private fun populateTabs(tabs: ArrayList<BaseMenuUnit.TabFragmentInfo<*>>) {
        binding.tabMenuGroup.removeAllTabs()
        tabViews.clear()
        for (fragmentInfo in tabs) {
            val newTab = binding.tabMenuGroup.newTab()
            val customTabView = CustomTabView(this)
            newTab.customView = customTabView
            customTabView.setText(fragmentInfo.tabName)
            binding.tabMenuGroup.addTab(newTab, false)
            tabViews[fragmentInfo.tabKey] = customTabView
        }
    }

    /**
     * The unit's onClick always runs first. With two or more tabs the strip is shown and an
     * out-of-range selectTab falls back to 0 (selectTab 3 with 2 tabs shows tab 0); a negative one
     * makes getTabAt return null, so nothing is shown. With exactly one tab the strip is hidden
     * and that fragment is shown directly; with none only onClick runs.
     */
    private fun selectMenuButton(button: MainMenuButton, selectTab: Int, bundle: Bundle?) {
        button.menuUnit.onClick(this)
        val tabs = button.menuUnit.tabInfoList
        if (tabs.size > 1) {
            binding.tabMenuGroup.visibility = View.VISIBLE
            binding.tabMenuShadow.visibility = View.VISIBLE
            populateTabs(tabs)
            val realTab = if (selectTab >= tabs.size) {
                0
            } else {
                selectTab
            }
            val tab = binding.tabMenuGroup.getTabAt(realTab) ?: return
            entryBundle = bundle
            tab.select()
            entryBundle = null
        } else if (tabs.size > 0) {
            binding.tabMenuGroup.visibility = View.GONE
            binding.tabMenuShadow.visibility = View.GONE
            val fragmentInfo = tabs[0]
            val fragmentBundle = Bundle()
            if (bundle != null) {
                // The caller's bundle goes in first and the tab's bundle second, so on a shared
                // key the tab's value wins.
                fragmentBundle.putAll(bundle)
            }
            fragmentInfo.tabBundle?.let {
                fragmentBundle.putAll(it)
            }
            showTabFragment(button.menuUnit.menuID, fragmentInfo, fragmentBundle)
        }
    }

    private fun setupListeners() {
        binding.ivBack.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
        binding.ivBack.setOnClickListener(::onExitButtonClick)
    }

    private fun setupMenu() {
        binding.menuGroup.setOnCheckedChangeListener(object :
            MainMenuRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(
                radioGroupMain: MainMenuRadioGroup,
                checkedId: Int
            ) {
                // Any stacked fragments are dropped, the click is tracked under the unit's tag,
                // and the new menu always opens on tab 0 with no extra bundle.
                popAllFragments()
                val menuButton = radioGroupMain.findViewById<MainMenuButton>(checkedId)
                MainAnalyticsManager.trackMenuClick(menuButton.menuUnit.tag)
                selectMenuButton(menuButton, 0, null)
            }
        })

        // Null or disabled units get no button; the tag holds menuID for setHitMessageVisibility,
        // and units that are not checkable get a non-checkable button.
        for (unit in ViewMgr.menuFragmentUnitArray) {
            unit ?: continue
            if (!unit.isEnable()) {
                continue
            }
            val menuButton = MainMenuButton(this, unit)
            menuButton.tag = unit.menuID
            if (!unit.isCheckable()) {
                menuButton.checkable = false
            }
            binding.menuGroup.addView(menuButton)
        }

        // 界面控制器的初始化
        notifyMainCreate()

        // Tab setup runs after the buttons exist and after units and creators have received
        // onMainCreate.
        setupTabs()
    }

    private fun setupTabs() {
        // Only when the indicator is a LayerDrawable whose first layer is a GradientDrawable is
        // that layer resized; any error is printed, not thrown.
        val selectedIndicator = binding.tabMenuGroup.tabSelectedIndicator
        if (selectedIndicator is LayerDrawable) {
            try {
                val drawable = selectedIndicator.getDrawable(0)
                if (drawable is GradientDrawable) {
                    drawable.setSize(LayoutUtil.unit2Px(332f), LayoutUtil.unit2Px(6f))
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        binding.tabMenuGroup.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val position = tab.position
                // The tab list comes from the currently checked menu button; a position past its
                // list is ignored, and reselecting or unselecting a tab does nothing.
                binding.menuGroup.getCheckView()?.let { view ->
                    val tabs = view.menuUnit.tabInfoList
                    if (position >= tabs.size) {
                        return
                    }
                    val fragmentInfo = tabs[position]
                    // Tabs chosen by the user receive only the tab's own bundle; the entry
                    // bundle is merged in only for the tab selected on entry.
                    val fragmentBundle = entryBundle?.let { entry ->
                        Bundle().apply {
                            putAll(entry)
                            fragmentInfo.tabBundle?.let { putAll(it) }
                        }
                    } ?: fragmentInfo.tabBundle
                    showTabFragment(view.menuUnit.menuID, fragmentInfo, fragmentBundle)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun showExitDialog() {
        // Confirming finishes the activity and cancelling does nothing; DialogMgr shows it, and
        // onFoldChange dismisses the current dialog.
        val dialog = ExitDialog(this,
            object : ChoseListener {
                override fun cancel() {
                }

                override fun confirm() {
                    finish()
                }
            })
        DialogMgr.show(dialog)
    }

    private fun showFragment(
        containerId: Int,
        c: Class<out BaseFragment<*>>,
        bundle: Bundle?
    ) {
        // The class simple name is the tag, so each class has at most one instance: a new one is
        // added to the container with a back-stack entry, while an existing one is only shown and
        // the passed bundle is not applied to it. commit() is asynchronous.
        val tag = c.simpleName
        var tabFragment = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (tabFragment == null) {
            tabFragment = c.newInstance()
            bundle?.let {
                tabFragment.arguments = it
            }
            transaction.add(containerId, tabFragment, tag)
            transaction.addToBackStack(null)
        } else {
            transaction.show(tabFragment)
        }
        transaction.commit()
    }

    private fun showTabFragment(menuId: Int, fragmentInfo: BaseMenuUnit.TabFragmentInfo<*>, bundle: Bundle?) {
        // Clears the back stack, hides the previous tab fragment, then adds or shows the target in
        // mainFragment under its tab key, without a back-stack entry.
        popAllFragments()
        val transaction = supportFragmentManager.beginTransaction()

        currentTabTag?.let {
            if (it.isNotEmpty()) {
                val currentFragment = supportFragmentManager.findFragmentByTag(it)
                if (currentFragment != null) {
                    transaction.hide(currentFragment)
                }
            }
        }

        val existedFragment = supportFragmentManager.findFragmentByTag(fragmentInfo.tabKey)
        if (existedFragment == null) {
            val fragment = fragmentInfo.fragmentCls.newInstance()
            // fragmentTag and menuId are set only on new instances; a reused fragment only gets
            // its arguments replaced.
            fragment.fragmentTag = fragmentInfo.tabKey
            fragment.menuId = menuId
            fragment.arguments = bundle
            transaction.add(R.id.mainFragment, fragment, fragmentInfo.tabKey)
        } else {
            existedFragment.arguments = bundle
            transaction.show(existedFragment)
        }
        // Committed synchronously, so the fragment is in place before currentTabTag is updated and
        // before the next tab switch looks it up.
        transaction.commitNowAllowingStateLoss()
        currentTabTag = fragmentInfo.tabKey
    }

    companion object {
        /**
         * Companion fields are process-wide and shared by every instance of this activity.
         */
        private var launchPending = false
        private var inParentCenter = false

        private const val pcInfoKey = "pc_info"

        /**
         * Reports whether an instance is between the EnterInfo check in onCreate and onDestroy,
         * unless setInParentCenter has overridden it.
         */
        fun isInParentCenter() = inParentCenter

        fun setInParentCenter(inParentCenter: Boolean) {
            ParentCenterActivity.inParentCenter = inParentCenter
        }

        fun toActivity(activity: Activity, info: EnterInfo) {
            // The flag must be set before startActivity so that the new instance's onCreate
            // accepts the launch.
            launchPending = true
            val intent = Intent(activity, ParentCenterActivity::class.java).apply {
                val options = Bundle()
                options.putSerializable(pcInfoKey, info)
                putExtras(options)
            }
            activity.startActivity(intent)
        }
    }
}
