/*
 * Feeds an ExpandableListView from a list of Answer objects. Each Answer is a group headed by its
 * title, and each string of its answer list is one child row. Rows are plain TextViews built in
 * code. setList swaps the data without calling notifyDataSetChanged.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.adapter

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * The help list: one group per question, its answer lines as children.
 */
class CommonHelpAdapter(private val activity: Activity, list: List<Answer>) : BaseExpandableListAdapter() {

    private var list: List<Answer> = list

    fun setList(list: List<Answer>) {
        this.list = list
    }

    override fun getGroupCount(): Int = list.size

    override fun getChildrenCount(groupPosition: Int): Int = list[groupPosition].answer.size

    override fun getGroup(groupPosition: Int): Answer = list[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): String = list[groupPosition].answer[childPosition]

    /**
     * Ids are positions and hasStableIds is false, so ids shift whenever the list is replaced.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    /**
     * Children are never selectable, so answer lines are not reported as selections.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // as? yields null for a recycled view of another class, and then a new title-styled
        // TextView is built.
        val view = convertView as? TextView ?: createText(true)
        view.text = list[groupPosition].title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled TextView keeps whatever text style it was created with; only its text is set
        // here.
        val view = convertView as? TextView ?: createText(false)
        view.text = getChild(groupPosition, childPosition)
        return view
    }

    private fun createText(isTitle: Boolean): TextView {
        val textView = TextView(activity)
        // 16 dp in pixels as horizontal padding, and half of it vertically. At density 3.0 that is
        // 48 px and 24 px.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isTitle) 16f else 14f)
        // Titles get a darker grey than answer lines, and only titles are made bold below.
        textView.setTextColor(if (isTitle) 0xFF333333.toInt() else 0xFF666666.toInt())
        if (isTitle) textView.setTypeface(textView.typeface, Typeface.BOLD)
        return textView
    }

    /** A question and its answer lines. */
    class Answer(val title: String, val answer: List<String>)
}
