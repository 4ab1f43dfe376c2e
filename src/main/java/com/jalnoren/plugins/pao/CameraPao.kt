/*
 * Camera helpers: a permission check, a permission request through the current activity, and a
 * front camera preview opened and closed through PlatformSystem. Taking a picture is only logged.
 */
package com.jalnoren.plugins.pao

import android.Manifest
import com.jalnoren.app.App
import com.jalnoren.bbmodule.system.jni.PlatformSystem
import com.jalnoren.utils.permissionsutils.PermissionUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 描述：相机：前置摄像头由 PlatformSystem 打开；拍照需 Camera 模块，本应用没有该模块
 */
class CameraPao : BasePao() {

    companion object {
        fun hasCameraPermission(): Boolean = PermissionUtil.hasPermission(Manifest.permission.CAMERA)

        fun requestCameraPermission() {
            // Nothing is requested when no activity is current.
            App.get().curAct?.requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)
        }

        fun takePickture() {
            LogUtil.e("CameraPao", "takePickture: no camera module")
        }

        /**
         * 打开前置摄像头（预览位置与边框由游戏给出），返回是否已打开
         */
        @JvmStatic
        fun openFrontFacingCamera(
            x: Double?, y: Double?, width: Double?, height: Double?,
            borderWidth: Double?, borderRadius: Double?, color: String?
        ): Boolean {
            // Only width and height reach PlatformSystem, truncated to Int, or 0 when null, so
            // 320.7 becomes 320. Position, border and color go unused, and 1 is passed as the
            // first argument.
            PlatformSystem.openCamera(1, width?.toInt() ?: 0, height?.toInt() ?: 0)
            // The answer is read back from PlatformSystem, not assumed from the open call.
            return PlatformSystem.isCameraOpen()
        }

        @JvmStatic
        fun closeFrontFacingCamera() {
            PlatformSystem.closeCamera()
        }
    }
}
