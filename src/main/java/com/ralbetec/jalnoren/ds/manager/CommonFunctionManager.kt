/*
 * Sets the isUnfold flag on list elements, to true when unfolding and false when packing up, and
 * hands the same list back to the caller.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton

object CommonFunctionManager {
    /**
     * 展开文件夹
     */
    fun unfoldList(list: List<Any>): List<Any> {
        // Only BasePage, ControllerMessages and ControllerRadioButton elements are changed, and
        // other elements are left as they are; the list is changed in place and returned as the
        // same reference, and an empty list returns at once.
        for (ignored in list) {
            for (baseWidget in list) {
                if (baseWidget is BasePage) {
                    baseWidget.isUnfold = true
                } else if (baseWidget is ControllerMessages) {
                    baseWidget.isUnfold = true
                } else if (baseWidget is ControllerRadioButton) {
                    baseWidget.isUnfold = true
                }
            }
        }
        return list
    }

    /**
     * 收起文件夹
     */
    fun packUpList(list: List<Any>): List<Any> {
        for (ignored in list) {
            for (baseWidget in list) {
                if (baseWidget is BasePage) {
                    baseWidget.isUnfold = false
                } else if (baseWidget is ControllerMessages) {
                    baseWidget.isUnfold = false
                } else if (baseWidget is ControllerRadioButton) {
                    baseWidget.isUnfold = false
                }
            }
        }
        return list
    }
}
