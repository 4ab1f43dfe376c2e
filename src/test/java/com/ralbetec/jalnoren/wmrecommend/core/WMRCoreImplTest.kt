package com.ralbetec.jalnoren.wmrecommend.core

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig
import com.ralbetec.jalnoren.wmrecommend.core.business.ClickActionManager
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IGetDataCallback
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCallback
import com.ralbetec.jalnoren.wmrecommend.core.proxy.WMRCoreManager
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The we-media engine as the ad SDK starts it (WMRCoreManager.init): place 16's default
 * recommendation from the assets, place 17's online one from a server on this machine, a click's
 * market / download-and-install / open, the blacklist after a show, and the reports.
 */
@RunWith(RobolectricTestRunner::class)
class WMRCoreImplTest {

    private val reports = CopyOnWriteArrayList<String>()
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun server(): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        val answer = """{"resultCode":"0","resultMessage":"ok","data":{"sourceAppID":1,"templateID":2,
            "appInfos":{"9002":{"appID":9002,"appName":"Online","packageNameKey":"online.app",
            "logoUrl":{"materialID":5,"url":"${base}logo.png"}}},
            "places":{"17":{"pageCode":"p17","recommends":[{"appID":9002,"ident":"online_1","showTimes":1,
            "apkData":{"DownloadUrl":"${base}online.apk"}}]}}}}"""
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes()
            val out = when (ex.requestURI.path) {
                "/Recommend/Request" -> answer.toByteArray()
                "/Recommend/Report" -> { reports.add(String(body)); """{"resultCode":"0"}""".toByteArray() }
                else -> ByteArray(64) { 7 }
            }
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        System.setProperty("wmr_base_url", base)
        return server
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    // as the app describes them: 16 (parent-centre insert) a landscape picture, 17 a logo
    private fun place(id: Int) = PlaceConfig().apply {
        val type = if (id == 16) 1 else 3
        placeId = id; imageType = type; imageTypeList = mutableListOf(type)
    }

    private fun getData(id: Int): List<RecommendsData>? {
        var result: List<RecommendsData>? = null
        var done = false
        WMRCoreManager.getInstance().getData(place(id), object : IGetDataCallback {
            override fun success(list: List<RecommendsData>) { result = list; done = true }
            override fun fail(code: Int, message: String) { done = true }
        })
        waitFor("getData $id") { done }
        return result
    }

    private val states = CopyOnWriteArrayList<Int>()

    private fun click(data: RecommendsData) {
        WMRCoreManager.getInstance().clickApp(data, object : IClickActionCallback {
            override fun actionState(state: Int, data: MutableMap<String, String>) { states.add(state) }
            override fun filterCallback() = true
        })
    }

    @Test
    fun initWithoutChannelIsRefused() {
        WMRCoreImpl.getInstance().isInit = false
        WMRCoreManager.getInstance().init(WMRConfig().apply { setAiolosProductId(1); setBusinessId(1) })
        var failCode = 0
        WMRCoreManager.getInstance().getData(place(16), object : IGetDataCallback {
            override fun success(list: List<RecommendsData>) {}
            override fun fail(code: Int, message: String) { failCode = code }
        })
        assertEquals(10000, failCode)
    }

    @Test
    fun downloadedApkGoesToTheInstallerAsContentUri() {
        val bean = RecommendsBean().apply { packageNameKey = "local.app" }
        val apk = java.io.File(ClickActionManager.getInstance().getApkPath(bean))
        apk.parentFile!!.mkdirs(); apk.writeBytes(ByteArray(8))
        ClickActionManager.getInstance().installApk(bean, null)
        val install = shadowOf(app).nextStartedActivity
        assertEquals("content", install.data?.scheme)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun placesClicksBlacklistAndReports() {
        val server = server()
        try {
            WMRCoreImpl.getInstance().isInit = false
            WMRCoreManager.getInstance().init(WMRConfig().apply {
                setChannel("test"); setAiolosProductId(1); setBusinessId(1); setContext(app)
                setDefaultDataJsonFilePath("res/android_en.json")
                setDefaultDataResourcePath("res/img/xx/g/recommend")
                setPlaceConfigList(listOf(place(16), place(17)))
                setCallback(object : IWMRCallback {
                    override fun getAdAge() = "3"
                    override fun updateUiData(data: MutableMap<String, String>) {}
                })
            })
            waitFor("default data ready") { com.ralbetec.jalnoren.wmrecommend.core.defaultdata.DefaultDataImpl.getInstance().isInit }
            WMRCoreManager.getInstance().setRequestPlacesInfo(listOf(16, 17))

            // place 16: the default recommendation from the assets; place 17: the server's, picture fetched
            var online: List<RecommendsData>? = null
            waitFor("online place 17") { online = getData(17); online != null }
            var fallback: List<RecommendsData>? = null
            waitFor("default place 16") { fallback = getData(16); fallback != null }
            assertEquals("default_1", fallback!!.single().getRecommendsBean().identifier)
            val bean = online!!.single().getRecommendsBean()
            assertEquals("online.app", bean.packageNameKey)
            assertTrue(java.io.File(bean.localImagePath).isFile)

            // not installed: the market's page
            click(online!!.single())
            waitFor("market page") { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals("market://details?id=online.app", shadowOf(app).nextStartedActivity.dataString)
            // download mode: the APK is fetched from the server and installed
            WMRCoreImpl.getInstance().isDownloadAppMode = true
            click(online!!.single())
            WMRCoreImpl.getInstance().isDownloadAppMode = false
            var install: Intent? = null
            waitFor("install") { install = shadowOf(app).nextStartedActivity; install != null }
            assertEquals("application/vnd.android.package-archive", install!!.type)
            // shown once (showTimes 1): blacklisted, the place has nothing left
            online!!.single().getIRecommendsAppCallback().onShow(bean)
            waitFor("blacklisted") { getData(17) == null }

            // the view and the clicks reach the server
            waitFor("view reported") {
                WMRCoreManager.getInstance().intoBackground()
                reports.any { it.contains("\"View\":1") }
            }
            assertTrue(reports.any { it.contains("\"Click\":1") })
            // installed (the install receiver tells the download's caller, state 7): the app opens
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:online.app")))
            waitFor("installed") { states.contains(7) }
            val pm = shadowOf(app.packageManager)
            pm.installPackage(PackageInfo().apply { packageName = "online.app" })
            val main = ComponentName("online.app", "online.app.Main")
            pm.addActivityIfNotPresent(main)
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            click(online!!.single())
            waitFor("app opened") { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals("online.app", shadowOf(app).nextStartedActivity.component?.packageName)
        } finally {
            server.stop(0)
        }
    }
}
