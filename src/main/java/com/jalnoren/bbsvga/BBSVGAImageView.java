/*
 * Wraps the SVGA player view so it can play an asset by path, either whole or as a queue of
 * frame-range steps (PlayItem). setResourcePath and loadAndPlay start a load through
 * ResourceLoader and SvgaCache, and ParseCallback then installs the parsed entity and seeks to the
 * current step's start frame. The view is its own SVGACallback, so onStep sees every frame: at a
 * step's endFrame it replays the range, counts repeats down, or takes the next PlayItem, and
 * finally resets and reports onFinished. playing, loading, resourcePath, videoEntity and
 * currentItem are shared with ParseCallback, which writes them when parsing ends.
 */
package com.jalnoren.bbsvga;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Description：SVGA 封装
 */
public class BBSVGAImageView extends SVGAImageView implements SVGACallback {

    String resourcePath;
    SVGAVideoEntity videoEntity;
    boolean playing = false;

    public BBSVGAImageView(Context context) throws MalformedURLException, NoSuchAlgorithmException {
        this(context, null);
    }

    public BBSVGAImageView(Context context, AttributeSet attrs) throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs);
        // With both off, the drawn frame stays on screen after stopping or detaching until
        // setAutoClear(true) is called.
        setClearsAfterDetached(false);
        setClearsAfterStop(false);
        // Resolves to the parent's setCallback(SVGACallback) overload, not the PlayListener one
        // below, so this view receives its own onStep events.
        setCallback(this);
    }

    /**
     * autoClear is also read by ResourceLoader: while it is false, loads go through SvgaCache's
     * shared cache.
     */
    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
        setClearsAfterDetached(autoClear);
        setClearsAfterStop(this.autoClear);
    }

    public void pause() {
        this.playing = false;
        super.pauseAnimation();
    }

    /**
     * Like playCurrent, except that with no current step it seeks to frame 0 instead of starting
     * the whole animation.
     */
    public void play() {
        if(videoEntity == null) return;
        this.playing = true;
        if(currentItem != null){
            this.stepToFrame(currentItem.startFrame, true);
        } else {
            this.stepToFrame(0, true);
        }
    }

    /**
     * Returns false without advancing while the current step still has a nonzero count, INFINITE
     * included. It takes items from the head of the list given to setSteps, so the caller's list
     * is consumed.
     */
    private boolean loadNextStep() {
        if(currentItem != null && currentItem.repeatCount != 0){
            return false;
        }

        if(pendingSteps == null || pendingSteps.size() == 0){
            currentItem = null;
            return false;
        }

        currentItem = pendingSteps.remove(0);
        playCurrent();
        return true;
    }

    /**
     * A running step, even an INFINITE one, is cut to AFTER_CURRENT, so its next pass through
     * endFrame takes the count to 0 and moves to the next step.
     */
    public void setCurrentStep(String stepName){
        if(currentItem != null){
            //只播放一次
            if(currentItem.repeatCount != 0) currentItem.repeatCount = AFTER_CURRENT;
        }
    }

    public void setResourcePath(String resourcePath) {
        if(TextUtils.isEmpty(resourcePath)) return;
        // A new path is ignored while any load is still running.
        if(loading) return;
        // The same path already loaded is not reparsed and is only restarted when playback is
        // wanted.
        if(videoEntity != null && TextUtils.equals(this.resourcePath, resourcePath) ){
            if(playing){
                playCurrent();
            }
            return;
        }
        // Until ParseCallback sets the entity again, play and playCurrent do nothing.
        this.videoEntity = null;
        this.resourcePath = resourcePath;
        // Lets the next frame-0 onStep with no step report first = true.
        firstStepPending = true;
        loading = true;
        ThreadManager.run(new ResourceLoader(this,resourcePath));
    }

    public void playCurrent() {
        if(videoEntity == null) return;
        this.playing = true;
        if(currentItem != null){
            this.stepToFrame(currentItem.startFrame, true);
        } else {
            startIfLoaded();
        }
    }

    private void startIfLoaded() {
        if(videoEntity == null) return;
        super.startAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing resourcePath also makes ParseCallback ignore a load still in progress, because
        // the paths no longer match.
        reset();
    }

    PlayItem currentItem;
    private List<PlayItem> pendingSteps;

    @Override
    public void onStep(int frame, double percentage) {
        if(currentItem != null){
            if(frame == currentItem.startFrame){
                //开始播放
                if(listener != null) listener.onStepChanged(currentItem, currentItem.needsStartNotify);
                currentItem.needsStartNotify = false;
            }
        } else {
            if(frame == 0){
                if(listener != null) listener.onStepChanged(null,firstStepPending);
                firstStepPending = false;
            }
        }

        // Nothing more to do before endFrame, or when endFrame is -1, which means the step has no
        // end.
        if(currentItem == null || frame<currentItem.endFrame || currentItem.endFrame==-1) return;

        // A repeat count of INFINITE replays the current step without counting down
        if(currentItem.repeatCount == INFINITE) {
            if(listener != null) listener.onStepFrame(currentItem);
            playCurrent();
            return;
        }

        // Example: repeatCount 2 drops to 1 after the first pass and replays, then drops to 0
        // after the second and completes. The count is now 0, so loadNextStep passes its first
        // check and advances.
        if(--currentItem.repeatCount<=0){
            //ok 到了指定帧
            if(listener != null) listener.onStepComplete(currentItem);
            if(!loadNextStep()){
                //没有下一个
                reset();
                if(listener != null) listener.onFinished();
            }
        } else {
            //播放完成 重新播下一遍
            if(listener != null) listener.onStepFrame(currentItem);
            playCurrent();
        }
    }

    @Override
    public void onPause() {

    }
    @Override
    public void onFinished() {
        if(listener != null) listener.onFinished();
    }

    @Override
    public void onRepeat() {
        if(listener != null) listener.onRepeat();
    }

    private boolean firstStepPending = true;

    public static abstract class PlayListener{
        public abstract void onRepeat();
        public void onFinished(){}

        public void onStepComplete(PlayItem currentItem) { }
        public void onStepChanged(PlayItem currentItem, boolean first) { }

        public void onStepFrame(PlayItem currentItem) {

        }
    }

    private PlayListener listener;
    boolean autoClear = false;

    public void setCallback(PlayListener listener){
        this.listener = listener;
    }

    boolean loading = false;

    /**
     * Stops playback and forgets the entity and path, but keeps currentItem and pendingSteps.
     */
    public void reset(){
        playing = false;
        super.stopAnimation();
        videoEntity = null;
        resourcePath = null;
    }

    public void loadAndPlay(String resourcePath, boolean autoPlay) {
        // Set before loading so ParseCallback starts playback once parsing finishes.
        this.playing = autoPlay;
        setResourcePath(resourcePath);
    }

    /**
     * Does the same as setCurrentStep.
     */
    public void resetRepeat(){
        if(currentItem != null){
            //只播放一次
            if(currentItem.repeatCount != 0) currentItem.repeatCount = AFTER_CURRENT;
        }
    }

    public void setSteps(List<PlayItem> items) {
        setStepsForResource(resourcePath,items);
    }

    public void setStepsForResource(String resourcePath, List<PlayItem> items) {
        // A null or empty path returns before the steps are stored; setSteps(list) passes the
        // current path, so it plays nothing while no path is set.
        if(TextUtils.isEmpty(resourcePath)){
            return;
        }
        // Compared by reference: passing the same list object again skips re-queueing and only
        // (re)loads.
        if(pendingSteps != items){
            currentItem = null;
            pendingSteps = items;
            // currentItem was just cleared, so this takes the first item as the current step.
            loadNextStep();
        }
        loadAndPlay(resourcePath,true);
    }

    public void playResource(String resourcePath) {
        loadAndPlay(resourcePath,true);
    }
    /**
     * INFINITE matches the -1 check in onStep. With AFTER_CURRENT, a single decrement ends the
     * step.
     */
    public static final int INFINITE = -1;
    public static final int AFTER_CURRENT = 1;
}
