/*
 * Optional no-op callbacks reporting the progress and outcome of a phone change.
 */
package com.ralbetec.jalnoren.account.base.interfaces

abstract class IChangePhoneListener {

    open fun show() {}

    open fun dismiss() {}

    open fun success() {}

    open fun fail(msg: String) {}
}
