package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.widget.LinearLayout

/**
 * The row container of an icon menu entry.
 */
class IconMenuLayout(context: Context) : LinearLayout(context)
