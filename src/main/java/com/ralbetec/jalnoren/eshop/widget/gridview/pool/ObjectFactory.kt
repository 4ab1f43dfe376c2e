/*
 * Abstracts object creation: implementers return a T from each create call.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.pool

interface ObjectFactory<T> {
    fun create(): T
}
