/*
 * Holds three optional promotional entries, each with an id and image; the activity entry also has
 * a URL and view type.
 */
package com.jalnoren.bean

import com.google.gson.annotations.SerializedName

class ActivityCornerBean {
    var banner: Banner? = null
    var corner: Corner? = null
    var activity: Activity? = null

    inner class Banner {
        var id = 0
        var img: String? = null
    }

    inner class Corner {
        var id = 0
        var img: String? = null
    }

    inner class Activity {
        var id = 0
        var img: String? = null
        var url: String? = null

        /**
         * Gson reads this from the JSON key view_type.
         */
        @SerializedName("view_type")
        var viewType = 0
    }
}
