/*
 * Auto-plays at most one video row in a vertical RecyclerView: the first VideoItemView child whose
 * full height is on screen. onScrolled refreshes the visible range and notes real movement, and
 * onScrollStateChanged acts on that only when scrolling settles. handleScroll runs the same check
 * at once, for example after new data is laid out. playingView holds the last view played, and it
 * is paused before every new search.
 */
package com.ralbetec.jalnoren.eshop.detail.manger;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.widget.VideoItemView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class MyScrollListener extends RecyclerView.OnScrollListener {
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Filled by updateVisibleRange, and only when the layout manager is a LinearLayoutManager.
     * visibleCount bounds the child loop in playFullyVisibleVideo.
     */
    private int visibleCount;

    public VideoItemView getPlayingView() {
        return playingView;
    }

    /**
     * The view last started by playFullyVisibleVideo. It keeps this reference when no fully
     * visible video is found, and only clearPlayingView sets it to null.
     */
    private VideoItemView playingView;

    /**
     * Set by onScrolled on any non-zero delta and cleared once the idle check has run, so a settle
     * without movement does not restart playback.
     */
    private boolean scrolled;
    private Disposable playDisposable;

    public void clearPlayingView() {
        playingView = null;
    }

    private void playAfterDelay(VideoItemView videoItemView) {
        try {
            // Disposes the earlier subscription first. onSubscribe then stores the new one, so
            // only the latest stays live.
            if (this.playDisposable != null) {
                playDisposable.dispose();
            }
            Observable.interval(500, TimeUnit.MILLISECONDS).takeLast(1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(@NotNull Throwable e) {
                }

                @Override
                public void onSubscribe(@NotNull Disposable d) {
                    playDisposable = d;
                }

                @Override
                public void onNext(@NotNull Long aLong) {
                    if (videoItemView != null) {
                        videoItemView.clickPlay();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playFullyVisibleVideo(RecyclerView recyclerView) {
        if (playingView != null) {
            playingView.pause();
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // i is a child index among attached views, not an adapter position. With no items both
        // positions are NO_POSITION, visibleCount becomes 1, and the null check skips the missing
        // child.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null) {
                View childAt = layoutManager.getChildAt(i);
                {
                    if (childAt instanceof VideoItemView) {
                        // 获取View可视区域
                        Rect globalVisibleRect = new Rect();
                        childAt.getLocalVisibleRect(globalVisibleRect);
                        int height = childAt.getHeight();
                        // getLocalVisibleRect works in the child's own coordinates, so top 0 with
                        // bottom equal to the height means no row of pixels is clipped vertically.
                        if (globalVisibleRect.top == 0 && globalVisibleRect.bottom == height) {
                            //完全可见
                            playingView = (VideoItemView) childAt;
                            playingView.clickPlay();
                            return;
                        }


                    }
                }
            }
        }

        if (playingView != null) {
            playingView.pause();
        }
    }

    private void updateVisibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
            lastVisiblePosition = linearManager.findLastVisibleItemPosition();
            // A single visible row still counts as 1. For example, first 2 and last 5 give 4.
            visibleCount = (firstVisiblePosition == lastVisiblePosition) ? 1 : lastVisiblePosition - firstVisiblePosition + 1;
        }

    }

    public void handleScroll(RecyclerView recyclerView) {
        updateVisibleRange(recyclerView);
        playFullyVisibleVideo(recyclerView);
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            playFullyVisibleVideo(recyclerView);
            scrolled = false;
        }
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateVisibleRange(recyclerView);
        // RecyclerView also reports 0,0 after a layout pass, and this test keeps that from
        // counting as a scroll.
        if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
            scrolled = true;
        }

    }
}
