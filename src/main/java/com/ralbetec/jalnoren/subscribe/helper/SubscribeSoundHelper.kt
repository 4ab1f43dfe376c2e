/*
 * Wraps a pluggable ISubscribeSound player and manages an entry sound whose URL comes from remote
 * config. prepareExposureSound either finds the file already saved under the app's member/audio
 * folder or starts a download to it. playExposureSound later plays that saved path or, when no
 * usable path is known, a bundled raw sound. The id of the last sound played is kept so onPause
 * can stop it and release can destroy the player; release also empties the audio folder when the
 * config had no sound.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.text.TextUtils
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe.util.ImageTypeDetector
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.FileUtils
import java.io.File
import java.io.IOException

/**
 * 音效帮助类
 */
object SubscribeSoundHelper {

    private const val TAG: String = "SubscribeSoundHelper"
    private var subscribeSound: ISubscribeSound? = null

    /**
     * This is evaluated when the object is first touched, so the application context must already
     * be available then.
     */
    private val soundDir =
        AppContext.getContext().filesDir.absolutePath + "/member/audio/"
    /**
     * -1 means no sound id is held; a null id returned by the player is also stored as -1.
     */
    private var currentSoundId = -1//当前播放的音效Id
    internal var exposureSoundPath: String? = null //开屏音缓存路径
    /**
     * Set only when the config has no sound URL, and cleared by release before the folder is
     * emptied.
     */
    private var needsCleanup = false //配置是否需要清理文件


    /**
     * 设置音效
     */
    fun setSubscribeSound(subscribeSoundImpl: ISubscribeSound) {
        this.subscribeSound = subscribeSoundImpl
    }


    /**
     * 根据Id播放本地音效
     */
    fun playSoundById(soundId: Int, isLoop: Boolean): Int? {
        return subscribeSound?.playSound(soundId, isLoop)
    }

    /**
     * 根据名称播放音效
     */
    @Throws(IOException::class)
    fun playSoundByName(soundName: String, isLoop: Boolean): Int? {
        return subscribeSound?.playSound(soundName, isLoop)
    }

    /**
     * 暂停音效
     */
    fun stopSound(soundId: Int) {
        subscribeSound?.onPauseSound(soundId)
    }

    /**
     * 销毁音效
     */
    fun destroySound() {
        subscribeSound?.onDestroySound()
    }

    /**
     * 播放无网提示音效
     */
    fun playNoNet() {
        subscribeSound?.playNoNet()
    }


    /**
     * 准备开屏音，开屏音地址从配置中获取。
     */
    fun prepareExposureSound() {
        val configSoundUrl =
            ConfigManager.getInstance().getConfig("matrix_Oversea_Vip_Enter_Sound", "sound", "")
        // The literal string "null" is treated the same as an empty value.
        if (TextUtils.isEmpty(configSoundUrl) || TextUtils.equals(configSoundUrl, "null")) {
            SubscribeLogger.info(TAG, "未配置数据")
            needsCleanup = true
            return
        }
        val fileName = FileUtils.getFileName(configSoundUrl)
        val savePath = soundDir + fileName
        // The target path is soundDir plus the file name taken from the URL. When that file is not
        // valid it is downloaded, and exposureSoundPath is not assigned on this branch.
        if (!ImageTypeDetector.isValidFile(savePath)) {
            DownloadManager.download(
                configSoundUrl,
                savePath,
                SoundDownloadCallback(savePath)
            )
        } else {
            SubscribeLogger.info(TAG, "文件已经存在，不需要下载")
            exposureSoundPath = savePath
        }
    }

    /**
     * 播放开屏音
     */
    fun playExposureSound() {
        SubscribeLogger.info(TAG, "playExposureSound")
        (exposureSoundPath ?: "").run {
            if (isErrorFile(this)) {
                val soundId =  playSoundById(R.raw.eshop_enter_page, false)
                currentSoundId = soundId ?: -1
                SubscribeLogger.info(TAG, "soundId = $currentSoundId")
            } else {
                //播放开屏音
                try {
                    // An IOException from the named-sound player is only printed, and
                    // currentSoundId keeps its previous value.
                    val soundId =playSoundByName(this, false)
                    currentSoundId = soundId ?: -1
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 判断是否是文件的异常
     */
    private fun isErrorFile(audioPath: String): Boolean {
        // Returns true when the path is empty, missing or a directory; any of these makes
        // playExposureSound use the bundled sound.
        if (TextUtils.isEmpty(audioPath)) {
            SubscribeLogger.debug(TAG, "isErrorFile() called with: audioPath = [isEmpty]")
            return true
        }

        if (!FileUtils.isFileExists(audioPath)) {
            SubscribeLogger.debug(TAG, "isErrorFile() called with: audioPath = [checkFile]")
            return true
        }

        if (File(audioPath).isDirectory) {
            SubscribeLogger.debug(TAG, "isErrorFile() called with: audioPath = [isDirectory]")
            return true
        }
        return false
    }

    /** 页面pause时，尝试停止播放音效 */
    fun onPause() {
        SubscribeLogger.info(TAG, "onPause,sound ID = $currentSoundId")
        if (currentSoundId != -1) {
            stopSound(currentSoundId)
        }
    }

    /**
     * 资源释放处理
     */
    fun release() {
        try {
            // destroySound runs only if a sound id was recorded, and the id is reset first, so a
            // repeat call skips it.
            if (currentSoundId != -1) {
                currentSoundId = -1
                destroySound()
            }
            if (needsCleanup) {
                needsCleanup = false
                SubscribeLogger.info(TAG, "清空非默认素材文件夹下的数据")
                // Removes everything in soundDir; exceptions from this or from destroySound are
                // caught and printed.
                FileUtils.deleteAllInDir(soundDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
