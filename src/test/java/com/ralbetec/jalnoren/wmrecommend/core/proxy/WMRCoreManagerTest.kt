package com.ralbetec.jalnoren.wmrecommend.core.proxy

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IGetDataCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The recommendation facade as WeMediaProvider calls it, in an app without the engine
 * (WMRCoreImpl stays out: its database key and request keys are hidden).
 */
@RunWith(RobolectricTestRunner::class)
class WMRCoreManagerTest {

    @Test
    fun withoutTheEngineInitIsRefusedAndDataRequestsFail() {
        val manager = WMRCoreManager.getInstance() as WMRCoreManager
        manager.init(WMRConfig())
        assertFalse(manager.isInit)
        assertNull(manager.config)
        var failCode = 0
        manager.getData(PlaceConfig(), object : IGetDataCallback {
            override fun fail(code: Int, message: String?) { failCode = code }
        })
        assertEquals(10000, failCode)
        assertEquals("2.1.0", manager.sdkVersion)
    }
}
