package com.ralbetec.jalnoren.ds.base.ad

/** An ad placement group of the console: AdGroup. */
typealias AdGroupData = AdGroup
