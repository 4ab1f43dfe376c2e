// Stand-in for the Kotlin Android Extensions view accessors of layout ds_activity_home (no compiler plugin builds them here).
package kotlinx.android.synthetic.main.ds_activity_home

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/** The view with id rvMenu, looked up by its id's name. */
val Activity.rvMenu: RecyclerView
    get() = findViewById<RecyclerView>(resources.getIdentifier("rvMenu", "id", packageName))!!
