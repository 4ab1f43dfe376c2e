/*
 * Helpers that hand work to the system or to other apps. They copy text to the clipboard and show
 * a toast, check whether a fixed package is installed, open a group-join link built from a key,
 * and start another app's launcher activity. The two launch helpers return whether startActivity
 * succeeded and show a toast when it fails.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil

/**
 * Description：第三方相关工具
 */
object ThirdUtil {

    /**
     * 复制到剪切板
     * @param context 上下文
     * @param copy 要复制的内容
     */
    fun copyManager(context: Context, copy: String?) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //创建ClipData对象  第一个参数只是一个标记，随便传入。第二个参数是要复制到剪贴板的文本
        val clip = ClipData.newPlainText("Label", copy)
        cmb.setPrimaryClip(clip)
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }

    /**
     * 是否安装微信
     * @param context 上下文
     */
    fun isWechatInstalled(context: Context): Boolean {
        try {
            val manager = context.packageManager
            // getPackageInfo throws when the package is absent, and the catch below turns that
            // into false.
            manager.getPackageInfo("com.tencent.mm", 0)
            return true
        } catch (e: Exception) {
            LogUtil.e(e.message)
        }

        return false
    }

    /**
     * 加入QQ群
     * @param activity 上下文
     * @param key QQ群密钥
     */
    fun joinQQGroup(activity: Activity, key: String): Boolean {
        val intent = Intent()
        // The key is appended unchanged to the end of the fixed URI.
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)
        // Any exception from startActivity, not only a missing handler, shows the not-installed
        // toast and returns false.
        return try {
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            //未安装手Q或安装的版本不支持
            ToastUtil.showToastShort("您的设备上还没有安装QQ哦~")
            false
        }

    }

    /**
     * 转向微信
     */
    fun turnWechat(context: Context): Boolean {
        try {
            val wechatIntent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI")
            wechatIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            wechatIntent.component = cmp
            context.startActivity(wechatIntent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(e.message)
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

}
