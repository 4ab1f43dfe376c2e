/*
 * Holds package-name string constants that identify the app's products.
 */
package com.jalnoren.app

/**
 * 产品包名
 */
object BBProductPackageName {

    const val CHARACTER = "com.kid58.tiyong.characters"

    const val FREE_CHARACTER = "com.ralbetec.jalnoren.homeland"

    const val TALK2KIKI = "com.ralbetec.jalnoren.talk2kiki"

}
