/*
 * Shows JSON text as a vertical list: setJson parses and pretty-prints the text with Gson, splits
 * the result into lines and gives each line its own TextView row.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * Shows a JSON text formatted, one line a row.
 */
class JsonRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        // Set in init so rows lay out vertically from the first setJson call onward.
        layoutManager = LinearLayoutManager(context)
    }

    /** Throws when the text is not JSON. */
    fun setJson(json: String) {
        // The text is parsed and then re-serialized, so the input's own spacing is dropped. For
        // example, {"a":1} becomes three rows: "{", then an indented "a": 1, then "}".
        val pretty = GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
        // Each call installs a new adapter, which replaces all rows from the previous call.
        adapter = LineAdapter(pretty.lines())
    }

    private class LineAdapter(val lines: List<String>) : Adapter<ViewHolder>() {
        /**
         * Rows are plain TextViews created without layout parameters, so the layout manager gives
         * them its default size.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as TextView).text = lines[position]
        }

        override fun getItemCount(): Int = lines.size
    }
}
