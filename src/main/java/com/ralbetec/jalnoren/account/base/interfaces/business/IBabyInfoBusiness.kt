/*
 * Declares baby-profile operations: reading the local copy, syncing from the server, updating,
 * validating a nickname, uploading an avatar and clearing local data, each reporting back through
 * lambdas. DEFAULT stands in when no implementation exists. It returns no profile, reports false
 * to the sync callback, calls each failure lambda synchronously with a not-implemented message,
 * and leaves cleanup as a no-op.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean

/**
 * 宝宝信息 服务器相关接口
 */
interface IBabyInfoBusiness {


    /**
     * 获取宝宝信息
     */
    fun getBabyInfo(): BabyInfoBean?

    /**
     * 同步服务器宝宝信息到本地宝宝信息隐藏文件
     * @param funSynEnd 回调（true表示同步成功，false同步失败）
     */
    fun synBabyInfo(funSynEnd: ((result: Boolean)-> Unit)? = null)

    /**
     * 修改宝宝信息 到服务器
     * @param babyInfoBean 需要修改的宝宝信息
     */
    fun updateBabyInfo(babyInfoBean: BabyInfoBean?, funSuccess: ((() -> Unit))? = null,
                       funFail: ((type :String , errorMsg :String ) -> Unit)? = null)

    /**
     * 校验 昵称是否合法
     * @param content 需要校验的昵称
     */
    fun checkContent(content: String, funSuccess: () -> Unit, funFail: (Msg: String) -> Unit)

    /**
     *  上传头像到服务器
     *  @param compressPath 压缩后的头像 path
     */
    fun uploadBabyAvatar(compressPath:String, funSuccess: ((String,Int) -> Unit)?, funFail: ((String) -> Unit)?)
    /**
     * 清空本地存在的宝宝信息
     */
    fun cleanLocalBabyInfo()


    /**
     * 默认实现
     */
    object DEFAULT : IBabyInfoBusiness {

        override fun getBabyInfo(): BabyInfoBean? {
            return null
        }

        override fun synBabyInfo(funSynEnd: ((result: Boolean)-> Unit)?) {
            funSynEnd?.invoke(false)
        }

        // Passes an empty string as the type argument, so callers cannot rely on a non-empty type
        // on failure.
        override fun updateBabyInfo(babyInfoBean: BabyInfoBean?,funSuccess: (() -> Unit)?, funFail: ((type :String, errorMsg: String) -> Unit)? ) {
            funFail?.invoke("","未实现")
        }

        override fun checkContent(content: String, funSuccess: () -> Unit, funFail: (Msg: String) -> Unit) {
            // Unlike the other methods here, funFail is non-null and is invoked directly.
            funFail.invoke("未实现")
        }

        override fun uploadBabyAvatar(compressPath: String, funSuccess: ((String,Int) -> Unit)?, funFail: ((String) -> Unit)?) {
            funFail?.invoke("未实现")
        }

        override fun cleanLocalBabyInfo() {
        }

    }
}
