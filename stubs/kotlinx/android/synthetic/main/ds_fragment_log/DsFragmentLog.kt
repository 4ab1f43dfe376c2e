// Stand-in for the Kotlin Android Extensions view accessors of layout ds_fragment_log (no compiler plugin builds them here).
package kotlinx.android.synthetic.main.ds_fragment_log

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** A view of the fragment's layout, looked up by its id's name. */
private fun <T : View> Fragment.child(name: String): T =
    requireView().findViewById<T>(resources.getIdentifier(name, "id", requireContext().packageName))!!

val Fragment.etSearch: EditText
    get() = child("etSearch")

val Fragment.ibSearch: ImageButton
    get() = child("ibSearch")

val Fragment.rlSearch: RelativeLayout
    get() = child("rlSearch")

val Fragment.rvContent: RecyclerView
    get() = child("rvContent")

val Fragment.rvLabel: RecyclerView
    get() = child("rvLabel")

val Fragment.rvMenu: RecyclerView
    get() = child("rvMenu")
