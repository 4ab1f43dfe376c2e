/*
 * Plays one SVGA asset either whole or as a queue of frame segments, each repeated a set number of
 * times or endlessly. setResourcePath loads the asset through the shared helper via ThreadManager
 * and keeps the decoded data cached unless auto clear is on, then shows frame 0 or starts playing.
 * The player's onStep callback drives playback: it reports segment starts, jumps back to a
 * segment's start frame to repeat it, and moves through the queue when the repeats run out,
 * forwarding each event to the single Callback.
 */
package com.jalnoren.widgets.bbsvga;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.net.MalformedURLException;
import java.util.List;

/**
 * SVGA 视图
 */
public class BBSVGAImageView extends SVGAImageView implements SVGACallback {
    /**
     * Whether a finished load should start playing; pause and stop clear it.
     */
    private boolean autoPlay = false;
    /**
     * First-start flag for whole-file playback; segments carry their own flag.
     */
    private boolean isFirstStart = true;
    /**
     * Remaining segments; playNext removes from the front, so the caller's list is consumed as it
     * plays.
     */
    private List<SVGAData> mDataList;
    /**
     * The segment now playing, or null when the whole file plays.
     */
    private SVGAData mSVGAData;
    private Callback mCallback;
    private String mSVGAPath;
    /**
     * Decoded entity for mSVGAPath; it is null while loading, after stop or after a failed load,
     * and the play methods do nothing while it is null.
     */
    private SVGAVideoEntity mVideoItem;
    /**
     * When true, the player clears its frames after stop or detach, and the helper is told not to
     * keep the decoded data.
     */
    private boolean mAutoClear = false;
    /**
     * Set while a decode is pending; setResourcePath ignores further calls until that decode
     * completes or fails.
     */
    private boolean isLoading = false;

    public BBSVGAImageView(Context context) throws MalformedURLException {
        this(context, null);
    }

    public BBSVGAImageView(Context context, AttributeSet attrs) throws MalformedURLException {
        super(context, attrs);
        // Keeps the last frame after detach or stop unless setAutoClear(true) is called.
        setClearsAfterDetached(false);
        setClearsAfterStop(false);
        // Registers this view as the player's callback, so its own onStep, onRepeat and onFinished
        // run the segment logic.
        setCallback(this);
    }

    /**
     * Receiver for playback events; only onRepeat must be implemented.
     */
    public abstract static class Callback {
        public void onFinished() {

        }

        public abstract void onRepeat();

        public void onStepStart(SVGAData svgaData, boolean isFirstStart) {

        }

        public void onStepRepeat(SVGAData svgaData) {

        }

        public void onStepFinished(SVGAData svgaData) {

        }

    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }


    private void start() {
        if (mVideoItem == null) {
            return;
        }
        super.startAnimation();
    }

    public void setAutoClear(boolean autoClear) {
        mAutoClear = autoClear;
        setClearsAfterDetached(autoClear);
        setClearsAfterStop(mAutoClear);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Plays the next queued segment and returns true. It returns false without changes while the
     * current segment still has a non-zero repeatTimes, and returns false after clearing the
     * current segment when the queue is empty.
     */
    private boolean playNext() {
        if (mSVGAData != null && mSVGAData.repeatTimes != 0) {
            return false;
        }
        if (mDataList == null || mDataList.size() == 0) {
            mSVGAData = null;
            return false;
        } else {
            mSVGAData = mDataList.remove(0);
        }
        play();
        return true;
    }

    /**
     * Sets the current segment's remaining repeats to one, so it ends at its next end frame;
     * endless (-1) segments are included, and a segment at 0 is left alone.
     */
    public void setCurrentStep(String stepName) {
        if (mSVGAData != null && mSVGAData.repeatTimes != 0) {
            mSVGAData.repeatTimes = 1;
        }
    }

    /**
     * Has the same effect as setCurrentStep.
     */
    public void finishCurrentStep() {
        if (mSVGAData != null && mSVGAData.repeatTimes != 0) {
            mSVGAData.repeatTimes = 1;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops playback and drops the decoded entity and the path, so the view shows
        // nothing new until setResourcePath is called again.
        stop();
    }

    @Override
    public void onRepeat() {
        if (mCallback != null) {
            mCallback.onRepeat();
        }
    }

    @Override
    public void onFinished() {
        if (mCallback != null) {
            mCallback.onFinished();
        }
    }

    @Override
    public void onStep(int frame, double percentage) {
        if (mSVGAData != null) {//列表
            // A segment start is detected when the player reaches the segment's start frame, which
            // also happens on each repeat jump; the flag tells the listener whether this is the
            // first pass.
            if (frame == mSVGAData.startFrame) {
                if (mCallback != null) {
                    mCallback.onStepStart(mSVGAData, mSVGAData.isFirstStart);
                }
                mSVGAData.isFirstStart = false;
            }
        } else {//单个
            if (frame == 0) {
                if (mCallback != null) {
                    // In whole-file mode mSVGAData is null here, so listeners receive null
                    // together with the view's own first-start flag.
                    mCallback.onStepStart(mSVGAData, isFirstStart);
                }
                isFirstStart = false;
            }
        }
        // An endFrame of -1 turns off the end check for that segment.
        if (mSVGAData != null && (frame >= mSVGAData.endFrame && mSVGAData.endFrame != -1)) {
            if (mSVGAData.repeatTimes == -1) {//无限循环
                if (mCallback != null) {
                    mCallback.onStepRepeat(mSVGAData);
                }
                play();
                return;
            }
            // Example: repeatTimes 3 becomes 2 and the segment replays, then 1 and it replays
            // again, then 0 and it finishes, giving three passes.
            --mSVGAData.repeatTimes;

            if (mSVGAData.repeatTimes <= 0) {//repeat 播放结束
                if (mCallback != null) {
                    mCallback.onStepFinished(mSVGAData);
                }
                if (playNext()) {
                    return;
                } else {
                    // With the queue exhausted, playback stops; stop also clears the decoded
                    // entity and the path.
                    stop();
                    if (mCallback != null) {
                        mCallback.onFinished();
                    }
                    return;
                }
            } else {
                if (mCallback != null) {
                    mCallback.onStepRepeat(mSVGAData);
                }
                play();
            }
        }
    }

    public void pause() {
        autoPlay = false;
        super.pauseAnimation();
    }

    public void stop() {
        autoPlay = false;
        super.stopAnimation();
        mVideoItem = null;
        mSVGAPath = null;
    }

    public void play() {
        if (mVideoItem == null) {
            return;
        }
        autoPlay = true;
        if (mSVGAData != null) {
            // Segment mode jumps to the segment's start frame and plays from there; whole-file
            // mode starts the animation normally.
            stepToFrame(mSVGAData.startFrame, true);
        } else {
            start();
        }
    }

    public void playList(String svgaPath, List<SVGAData> svgaList) {
        if (TextUtils.isEmpty(svgaPath)) {
            return;
        }
        // Only a different list object resets the queue; passing the same list again keeps the
        // current segment and position.
        if (mDataList != svgaList) {
            mSVGAData = null;
            mDataList = svgaList;
            // This can run before loading, while mVideoItem is null; play then does nothing, and
            // the segment's start frame is applied when the load completes.
            playNext();
        }
        // The list-only overload passes the current path, so it plays nothing when no path is set.
        setResourcePath(svgaPath, true);
    }

    public void playList(List<SVGAData> svgaList) {
        playList(mSVGAPath, svgaList);
    }

    /**
     * Unlike play, it always restarts through stepToFrame, using frame 0 in whole-file mode.
     */
    public void rePlay() {
        if (mVideoItem == null) {
            return;
        }
        autoPlay = true;
        if (mSVGAData != null) {
            stepToFrame(mSVGAData.startFrame, true);
        } else {
            stepToFrame(0, true);
        }
    }

    public void setResourcePath(String path, boolean autoPlay) {
        this.autoPlay = autoPlay;
        setResourcePath(path);
    }

    public void setResourcePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (isLoading) {
            return;
        }
        // The same path is already decoded, so there is no reload; the view only plays if
        // requested.
        if (mVideoItem == null || !TextUtils.equals(mSVGAPath, path)) {
            mVideoItem = null;
        } else {
            if (autoPlay) {
                play();
            }
            return;
        }
        mSVGAPath = path;
        isFirstStart = true;
        isLoading = true;
        // The completion callbacks recheck the path, because stop or another load may have changed
        // mSVGAPath while the decode ran.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                //decode cache
                BBSVGAHelper.getInstance().parseAndKeep(path, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        isLoading = false;
                        if (!TextUtils.equals(path, mSVGAPath)) {
                            return;
                        }
                        videoItem.setAntiAlias(true);
                        setVideoItem(videoItem);
                        mVideoItem = videoItem;
                        if (autoPlay) {
                            if (mSVGAData != null) {
                                stepToFrame(mSVGAData.startFrame, true);
                            } else {
                                stepToFrame(0, true);
                            }
                        } else {
                            // Without autoplay, the first frame is shown paused.
                            stepToFrame(0, false);
                        }
                    }

                    @Override
                    public void onError() {
                        isLoading = false;
                        if (!TextUtils.equals(path, mSVGAPath)) {
                            return;
                        }
                        mVideoItem = null;
                    }
                }, !mAutoClear);
            }
        });
    }

}
