/*
 * Ad debug list item that holds one ad unit of a placement along with its description text.
 */
package com.jalnoren.plugin.adbase

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ds.base.ad.AdItem

class AdUnitItem(data: AdPlacement.AdUnit, desc: String) : AdItem<AdPlacement.AdUnit>(data, desc)
