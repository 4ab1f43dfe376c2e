/*
 * Stores boolean switches in the private "debugSystemConfig" SharedPreferences file. init must run
 * first, because before that, saves are silently dropped.
 */
package com.ralbetec.jalnoren.ds.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object SpUtil {
      private const val SPNAME = "debugSystemConfig"
      private var sp: SharedPreferences?=null
    fun init(app: Application){
        sp=app.getSharedPreferences(SPNAME, Context.MODE_PRIVATE)
    }
    //异步不能保证返回存储成功否,所以要使用同步提交
    fun  saveSwitch(key:String,value:Boolean){
        sp?.edit()?.putBoolean(key,value)?.commit()
    }
    fun getSwitch(key:String?,defaultValue:Boolean):Boolean{
        // Before init, this returns false, not defaultValue.
        return sp?.getBoolean(key,defaultValue)?:false
    }
}
