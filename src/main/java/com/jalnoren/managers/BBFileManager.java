/*
 * Runs file copy and zip extraction through ThreadManager and reports progress to the game engine
 * as string events on the callback name the caller passes. Each job sends a Start event and then
 * either an End event or an Error event that carries the exception message.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.ZipUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.io.File;

/**
 * Description：文件处理相关
 */
public class BBFileManager {

    private static final BBFileManager INSTANCE = new BBFileManager();

    public static BBFileManager get() {
        return INSTANCE;
    }

    public void copyFile(String source, String target, String callback) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    EngineCallbackManager.gameCallback(callback, "Copy_Start");
                    // The replace listener returns true, so existing destination files are
                    // overwritten.
                    FileUtils.copy(FileUtils.getFileByPath(source), FileUtils.getFileByPath(target), new FileUtils.OnReplaceListener() {
                        @Override
                        public boolean onReplace(File srcFile, File destFile) {
                            // 允许覆盖
                            return true;
                        }
                    });
                    EngineCallbackManager.gameCallback(callback, "Copy_End");
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message may be null; it is passed on as is.
                    EngineCallbackManager.gameCallback(callback, "Copy_Error", e.getMessage());
                }
            }
        });
    }

    public void unzip(String zipFilePath, String destDirPath, String callback) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    EngineCallbackManager.gameCallback(callback, "UnZip_Start");
                    // Any exception thrown after UnZip_Start produces UnZip_Error, so receivers
                    // can see Start followed by Error with no End.
                    ZipUtil.unzip(zipFilePath, destDirPath);
                    EngineCallbackManager.gameCallback(callback, "UnZip_End");
                } catch (Exception e) {
                    e.printStackTrace();
                    EngineCallbackManager.gameCallback(callback, "UnZip_Error", e.getMessage());
                }
            }
        });
    }

}
