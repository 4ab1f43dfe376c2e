/*
 * Gives access to the baby profile both as a JSON string and as a BabyInfoBean that may be null.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean

//<editor-fold desc="宝宝信息">
/**
 * 宝宝信息
 */
abstract class BaseBabyData {
    //<editor-fold desc="属性">
    /**
     * 获取宝宝信息
     */
    abstract fun getBabyInfoJson(): String

    /**
     * 获取宝宝信息
     */
    abstract fun getBabyInfo(): BabyInfoBean?
    //</editor-fold>

    object DEFAULT : BaseBabyData() {
        // DEFAULT reports no profile: an empty string and a null bean.
        override fun getBabyInfoJson(): String {
            return ""
        }

        override fun getBabyInfo(): BabyInfoBean? {
            return null
        }
    }
}
//</editor-fold>
