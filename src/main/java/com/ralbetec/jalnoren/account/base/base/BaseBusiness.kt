/*
 * Acts as the accessor set for the account's six business interfaces: login, baby info, password,
 * phone change, SMS code and third-party accounts. Every accessor is abstract, so an
 * implementation must supply all six. AccountManager.business takes this object from the injected
 * core, and until a core is injected it is DEFAULT.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.interfaces.business.IBabyInfoBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.IChangePhoneBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.ILoginBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.IPasswordBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.ISmsCodeBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.IThirdAccountBusiness

//<editor-fold desc="业务">
abstract class BaseBusiness {
    /**
     * 账号业务
     */
    abstract fun getLoginBusiness(): ILoginBusiness

    /**
     * 宝宝信息业务
     */
    abstract fun getBabyInfoBusiness(): IBabyInfoBusiness

    /**
     * 修改密码业务
     */
    abstract fun getPasswordBusiness(): IPasswordBusiness

    /**
     * 修改手机业务
     */
    abstract fun getChangePhoneBusiness(): IChangePhoneBusiness

    /**
     * 短信业务
     */
    abstract fun getSmsCodeBusiness(): ISmsCodeBusiness

    /**
     * 第三方业务
     */
    abstract fun getThirdAccountBusiness(): IThirdAccountBusiness

    /**
     * Returns each interface's own DEFAULT object, so callers can reach a business interface
     * before any core is injected, and the non-null return types rule out null.
     */
    object DEFAULT : BaseBusiness() {
        override fun getLoginBusiness(): ILoginBusiness {
            return  ILoginBusiness.DEFAULT
        }

        override fun getBabyInfoBusiness(): IBabyInfoBusiness {
            return  IBabyInfoBusiness.DEFAULT
        }

        override fun getPasswordBusiness(): IPasswordBusiness {
            return  IPasswordBusiness.DEFAULT
        }

        override fun getChangePhoneBusiness(): IChangePhoneBusiness {
            return  IChangePhoneBusiness.DEFAULT
        }

        override fun getSmsCodeBusiness(): ISmsCodeBusiness {
            return  ISmsCodeBusiness.DEFAULT
        }

        override fun getThirdAccountBusiness(): IThirdAccountBusiness {
            return  IThirdAccountBusiness.DEFAULT
        }
    }
}
//</editor-fold>
