/*
 * Applies the parse result for one ResourceLoader request to its view, but only if the view's
 * resourcePath still equals the requested path. loading is cleared first either way, so the view
 * accepts a new path afterwards.
 */
package com.jalnoren.bbsvga;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class ParseCallback implements SVGAParser.ParseCompletion {
    final ResourceLoader loader;

    ParseCallback(ResourceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {

        loader.view.loading = false;
        if(!TextUtils.equals(loader.path,loader.view.resourcePath)){
            //跟设置的资源不一致了
            return;
        }

        //如果是当前设置的那就好说了，那就直接应用吧
        videoItem.setAntiAlias(true);
        loader.view.setVideoItem(videoItem);
        loader.view.videoEntity = videoItem;
        // When playback is wanted, it seeks to the current step's start (or frame 0) and plays;
        // otherwise it shows frame 0 paused.
        if(loader.view.playing){
            if(loader.view.currentItem != null){
                loader.view.stepToFrame(loader.view.currentItem.startFrame,true);
            } else {
                loader.view.stepToFrame(0,true);
            }
        } else {
            loader.view.stepToFrame(0,false);
        }
    }

    @Override
    public void onError() {
        //解析异常
        loader.view.loading = false;
        if(!TextUtils.equals(loader.path,loader.view.resourcePath)){
            //跟设置的资源不一致了
            return;
        }
        // With no entity, play and playCurrent stay no-ops until a new path loads.
        loader.view.videoEntity = null;
    }
}
