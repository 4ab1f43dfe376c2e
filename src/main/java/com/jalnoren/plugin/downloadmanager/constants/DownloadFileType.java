/*
 * Download type tags; @StringDef lets lint flag any other String passed where DownloadFileType is
 * expected.
 */
package com.jalnoren.plugin.downloadmanager.constants;

import androidx.annotation.StringDef;

@StringDef({DownloadFileType.VIDEO, DownloadFileType.APK, DownloadFileType.GAME, DownloadFileType.ZIP})
public @interface DownloadFileType {
    String VIDEO = "BBDL_VIDEO";
    String APK = "BBDL_APK";
    String GAME = "BBDL_GAME";
    String ZIP = "BBDL_ZIP";
}
