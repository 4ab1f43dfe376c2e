package com.ralbetec.jalnoren.ds.base.base

/** A dialog entry of the console: BaseDsDialog. */
typealias DialogData = BaseDsDialog
