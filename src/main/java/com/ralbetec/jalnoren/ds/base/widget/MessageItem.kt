package com.ralbetec.jalnoren.ds.base.widget

/** A name / value row: the same data as WidgetPair. */
typealias MessageItem = WidgetPair
