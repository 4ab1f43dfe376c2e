package com.ralbetec.jalnoren.ad.apibase.provider;

import androidx.core.content.FileProvider;

/**
 * 广告专用的文件provider
 * */
public class JalnoRenAdFileProvider extends FileProvider {
}
