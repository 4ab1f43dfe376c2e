// Stand-in for the Kotlin Android Extensions view accessors of layout activity_transaction_records (no compiler plugin builds them here).
package kotlinx.android.synthetic.main.activity_transaction_records

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.page.shop.view.ErrorLayout
import com.ralbetec.jalnoren.eshop.page.shop.view.LoadingLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/** A view of the activity's layout, looked up by its id's name. */
private fun <T : View> Activity.child(name: String): T =
    findViewById<T>(resources.getIdentifier(name, "id", packageName))!!

val Activity.button_close: AutoRelativeLayout
    get() = child("button_close")

val Activity.goods_list: RecyclerView
    get() = child("goods_list")

val Activity.layout_error: ErrorLayout
    get() = child("layout_error")

val Activity.layout_loading: LoadingLayout
    get() = child("layout_loading")

val Activity.title_background: AutoRelativeLayout
    get() = child("title_background")
