/*
 * Keeps at most one MainMenuButton checked among the descendants of a linear layout, working like
 * a radio group that also accepts nested and non-checkable buttons. The internal hierarchy
 * listener attaches one shared button listener to each added BaseRadioButton. That listener finds
 * the enclosing button's id for the tapped view, unchecks the previous button and reports to the
 * group listener. ignoreCheckedChange suppresses re-entry while the group itself changes button
 * states. check, checkNoListener, addView and onFinishInflate can update checkedId, where -1 means
 * nothing is checked, and only checkNoListener skips the group callback.
 */
package com.ralbetec.jalnoren.pc.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ralbetec.jalnoren.pc.main.R
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * 引用的RadioButton都是MainMenuButton
 */
class MainMenuRadioGroup : AutoLinearLayout {
    /**
     * Id of the checked button, or -1 for none; when inflated from XML it starts from the
     * checkedButton attribute.
     */
    private var checkedId = -1
    private var initialCheckedId = -1

    /**
     * Set while the group itself changes a button's state, so buttonCheckedListener returns at
     * once instead of handling those changes.
     */
    private var ignoreCheckedChange: Boolean = false
    private var checkedChangeListener: OnCheckedChangeListener? = null
    /**
     * Caller's hierarchy listener; the internal listener forwards every add and remove to it.
     */
    private var externalHierarchyListener: OnHierarchyChangeListener? = null
    private var internalHierarchyListener: OnHierarchyChangeListener? = null
    private var buttonCheckedListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.MainMenuRadioGroup)
        val id = attributeArray.getResourceId(R.styleable.MainMenuRadioGroup_checkedButton, -1)
        if (id != -1) {
            checkedId = id
            initialCheckedId = id
        }
        orientation = attributeArray.getInt(R.styleable.MainMenuRadioGroup_orientation, VERTICAL)
        attributeArray.recycle()
        setupListeners()
    }

    /**
     * 通过递归查找MainMenuButton在MainMenuRadioGroup中对应的id
     */
    private fun findButtonId(view: View): Int {
        // Walks up the parents until it reaches a MainMenuButton and returns that button's id, so
        // a tap on a view inside button 7 resolves to 7. If the root is reached first, the root's
        // own id is returned.
        if (view is MainMenuButton) {
            return view.id
        }
        val parent = view.parent


        return if (parent == null) view.id else findButtonId(parent as View)
    }

    private fun setupListeners() {
        buttonCheckedListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (ignoreCheckedChange) {
                    return
                }
                ignoreCheckedChange = true
                val id = findButtonId(buttonView)
                val button = findCheckableButton(buttonView)
                // A view with no enclosing MainMenuButton counts as checkable.
                val isCheckable = button?.checkable ?: true

                // A non-checkable button is reset to unchecked, and the previous selection and
                // checkedId stay as they were, but the group listener still gets its id. With 5
                // checked, tapping non-checkable 7 leaves 5 checked and reports 7.
                if (!isCheckable) {
                    button?.isChecked = false
                }

                if (checkedId != -1 && checkedId != id) {
                    if (isCheckable) {
                        setButtonChecked(checkedId, false)
                    }
                }
                // Cleared before the group callback runs, so button changes made from inside that
                // callback are handled normally.
                ignoreCheckedChange = false
                if (isCheckable) {
                    checkedId = id
                }
                checkedChangeListener?.onCheckedChanged(this@MainMenuRadioGroup, id)
            }

        }

        internalHierarchyListener = object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                child.apply {
                    if (this is BaseRadioButton) {
                        // When findButtonId yields -1, a generated id is assigned so checkedId and
                        // findViewById can track the button.
                        if (findButtonId(child) == -1) {
                            id = generateViewId()
                        }
                        setOnCheckedChangeListener(buttonCheckedListener)
                    }
                }
                externalHierarchyListener?.onChildViewAdded(parent, child)
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                child.apply {
                    // Only MainMenuButton children have the shared listener detached when removed.
                    if (this is MainMenuButton) {
                        setOnCheckedChangeListener(null)
                    }
                }

                externalHierarchyListener?.onChildViewRemoved(parent, child)
            }

        }
        // Installed on super, so the override of setOnHierarchyChangeListener below cannot replace
        // it.
        super.setOnHierarchyChangeListener(internalHierarchyListener)
    }

    private fun setButtonChecked(checked: Int, isChecked: Boolean) {
        // Ids that match no MainMenuButton in the subtree are ignored.
        val checkedView = findViewById<View>(checked)
        if (checkedView != null && checkedView is MainMenuButton) {
            checkedView.isChecked = isChecked
        }


    }

    private fun findCheckableButton(view: View): MainMenuButton? {
        if (view is MainMenuButton) return view
        val parent = view.parent
        // Same walk as findButtonId, but returns the button itself, or null when no ancestor is a
        // MainMenuButton.
        return if (parent == null) null else findCheckableButton(parent as View)
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
        checkedChangeListener?.onCheckedChanged(this, checkedId)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        //必须要带LayoutParams的那种onAddView才能走到这里
        if (child is MainMenuButton) {
            val button = child
            if (button.isChecked) {
                ignoreCheckedChange = true
                if (checkedId != -1) {
                    setButtonChecked(checkedId,false)
                }
                ignoreCheckedChange = false
                setCheckedId(button.id)
            }
        }
        super.addView(child, index, params)
    }

    fun check(id: Int) {
        //相同id首先屏蔽掉
        if (id != -1 && id == checkedId) {
            return
        }

        // An id of -1 still gets here, so clearCheck unchecks the current button and reports -1
        // even when nothing was checked.
        if (checkedId != -1) {
            setButtonChecked(checkedId, false)
        }
        if (id != -1) {
            setButtonChecked(id, true)
        }

        setCheckedId(id)
    }

    fun checkNoListener(id: Int) {
        //相同id首先屏蔽掉
        if (id != -1 && id == checkedId) {
            return
        }
        // Same steps as check, but button callbacks are suppressed and setCheckedId is skipped, so
        // the group listener is not told.
        ignoreCheckedChange = true
        if (checkedId != -1) {
            setButtonChecked(checkedId, false)
        }
        if (id != -1) {
            setButtonChecked(id, true)
        }

        checkedId = id
        ignoreCheckedChange = false

    }

    fun clearCheck() {
        check(-1)
    }

    /**
     * 获取选中的View
     */
    fun getCheckView(): MainMenuButton? {
        // Returns null when checkedId is -1, because findViewById treats -1 (View.NO_ID) as no
        // match.
        return findViewById(checkedId)
    }

    fun getCheckedRadioButtonId(): Int {
        return checkedId
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        //布局加载完成后，将xml中指定的按钮重新设为选中
        if (checkedId != -1) {
            // Children are inflated after the constructor reads checkedButton, so the button can
            // only be found at this point. Its own callback is suppressed, and the group listener
            // is told once.
            ignoreCheckedChange = true
            setButtonChecked(checkedId, true)
            ignoreCheckedChange = false
            setCheckedId(checkedId)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        // Only stored here; the internal listener stays registered on super and forwards each
        // event to this one.
        externalHierarchyListener = listener
    }

    /**
     * 选中状态变化回调
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(radioGroupMain: MainMenuRadioGroup, checkedId: Int)
    }
}
