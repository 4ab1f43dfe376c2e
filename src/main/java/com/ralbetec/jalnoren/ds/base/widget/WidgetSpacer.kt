package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * An empty row between widgets.
 */
class WidgetSpacer : BaseWidget()
