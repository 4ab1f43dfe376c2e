/*
 * Defines a factory contract whose only method returns a T.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.pool

interface ObjectPoolFactory<T> {

    fun createObject(): T

}
