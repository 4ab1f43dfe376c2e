// Stand-in for the Kotlin Android Extensions view accessors of layout ds_adapter_controller_module (no compiler plugin builds them here).
package kotlinx.android.synthetic.main.ds_adapter_controller_module.view

import android.view.View
import android.widget.TextView

/** The child view with id tvName, looked up by its id's name. */
val View.tvName: TextView
    get() = findViewById<TextView>(resources.getIdentifier("tvName", "id", context.packageName))!!
