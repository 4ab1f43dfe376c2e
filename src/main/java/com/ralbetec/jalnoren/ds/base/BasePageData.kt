/*
 * Plain holder for a page's name and an optional, nullable description.
 */
package com.ralbetec.jalnoren.ds.base

open class BasePageData(var name: String, var describe: String?)
