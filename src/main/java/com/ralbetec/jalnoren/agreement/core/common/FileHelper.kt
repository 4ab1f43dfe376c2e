/*
 * File and asset helpers for agreement pages. fillTemplate replaces {$name$} placeholders in page
 * text with fields of an AgreementInfoBean. buildUrl appends app, device and permission data from
 * AgreementConfigHolder and BBAppHelper as query parameters. The other functions check for, read
 * and write files in app storage and in assets, and they report read failures as an empty string
 * or null rather than throwing.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.text.Charsets

internal object FileHelper
{
    // The path ends with "/" so callers can append a relative name. It is empty when no app
    // context is available.
    val filesDirPath: String
        get()
        {
            val ctx = BBHelper.getAppContext()
            if (ctx != null)
            {
                val filesDir = ctx.filesDir
                return filesDir.path + "/"
            }
            return ""
        }

    fun fillTemplate(content: String?, info: AgreementInfoBean): String
    {
        // Null or empty content gives "" rather than null.
        if (TextUtils.isEmpty(content))
        {
            return ""
        }
        return content!!
            .replace("{\$app_name\$}", info.config)
            .replace("{\$sign\$}", info.channel)
            .replace("{\$app_sdk\$}", info.summary)
            .replace("{\$permissions\$}", info.detail)
            .replace("{\$app_id\$}", info.packageName)
            .replace("{\$cert_type\$}", info.label)
            .replace("{\$company_sign\$}", info.footer)
            .replace("{\$width\$}", info.secondaryValue.toString())
            .replace("{\$height\$}", info.primaryValue.toString())
            .replace("{\$is_modal\$}", info.version)
            .replace("{\$app_version\$}", BBAppHelper.getVersionCode().toString())
    }

    fun writeFile(path: String, data: ByteArray)
    {
        try
        {
            val file = File(path)
            // Missing parent directories are created before the file. An existing file is
            // overwritten, not appended to.
            if (!file.exists())
            {
                val parentFile = file.getParentFile()
                if (parentFile != null)
                {
                    if (!parentFile.exists())
                    {
                        parentFile.mkdirs()
                    }
                }
                file.createNewFile()
            }
            val out = FileOutputStream(file)
            out.write(data)
            out.close()
        } catch (e: IOException)
        {
            // IO failures are only logged, so the caller cannot tell that the write failed.
            e.printStackTrace()
        }
    }

    /**
     * 判断assets目录下文件是否存在
     */
    fun assetExists(fileName: String): Boolean
    {
        val ctx = BBHelper.getAppContext() ?: return false
        val assets = ctx.assets
        try
        {
            // Existence is judged by whether open succeeds; the opened stream is closed at once.
            assets.open(fileName).close()
            return true
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
        return false
    }

    fun fileExists(path: String): Boolean
    {
        // An empty path returns false without touching the file system.
        if (TextUtils.isEmpty(path))
        {
            return false
        }
        val file = File(path)
        return file.exists()
    }

    fun buildUrl(url: String, info: AgreementInfoBean): String
    {
        if (TextUtils.isEmpty(url))
        {
            // An empty URL is returned as-is, with no query string.
            return url
        }
        val width: String
        val height: String
        val buildString: String
        // Orientation 2 swaps the dimensions. With no phone info configured, width becomes 1080
        // and height 1920 instead of 1920 and 1080.
        if (info.orientation != 2)
        {
            width = AgreementConfigHolder.getPhoneWidth().toString()
            height = AgreementConfigHolder.getPhoneHeight().toString()
        } else
        {
            width = AgreementConfigHolder.getPhoneHeight().toString()
            height = AgreementConfigHolder.getPhoneWidth().toString()
        }
        val sBuilder = StringBuilder(url)
        // Values are appended exactly as returned, and isModal is always 0. Because "?" is always
        // added, the URL is expected to have no query string yet.
        sBuilder.append("?appName=").append(AgreementConfigHolder.getAppName())
            .append("&channel=").append(BBAppHelper.getChannel())
            .append("&appId=").append(BBHelper.getPackageName())
            .append("&company=").append(AgreementConfigHolder.getCertType())
            .append("&sign=").append(AgreementConfigHolder.getCompanySign())
            .append("&appSdK=").append(AgreementConfigHolder.getPlugins())
            .append("&permissions=").append(AgreementConfigHolder.getPermissions())
            .append("&width=").append(width)
            .append("&height=").append(height)
            .append("&isModal=").append(0)
            .append("&appVersion=").append(BBAppHelper.getVersionCode())
        buildString = sBuilder.toString()
        return buildString
    }

    fun readFile(path: String): String
    {
        // Reads the whole file into one buffer sized by available(). Any exception, including a
        // missing file, gives "".
        return try
        {
            val file = File(path)
            val fis = FileInputStream(file)
            val size = fis.available()
            val buffer = ByteArray(size)
            fis.read(buffer)
            fis.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: Exception)
        {
            e.printStackTrace()
            ""
        }
    }

    fun readAssetFile(path: String): String?
    {
        // Returns null when there is no app context, when the path is empty, or when the asset
        // cannot be opened.
        val ctx = BBHelper.getAppContext() ?: return null
        if (TextUtils.isEmpty(path))
        {
            return null
        }
        val fis: InputStream
        return try
        {
            fis = ctx.assets.open(path)
            var size: Int
            size = fis.available()
            val buffer = ByteArray(size)
            fis.read(buffer)
            fis.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException)
        {
            e.printStackTrace()
            null
        }
    }

    // This prefix lets a WebView load files from the APK's assets.
    @Suppress("SpellCheckingInspection")
    const val ASSET_URL_PREFIX = "file:///android_asset/"
    const val WEB_DIR = "web/"
}
