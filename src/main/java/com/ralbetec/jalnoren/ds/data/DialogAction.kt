package com.ralbetec.jalnoren.ds.data

/** An icon action of a dialog or menu: the same data as IconMenuData. */
typealias DialogAction = IconMenuData
