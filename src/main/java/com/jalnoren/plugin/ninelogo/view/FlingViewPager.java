/*
 * Shows ad wall pages as a looping carousel that moves itself forward every five seconds. With two
 * or more pages, ViewAdapter builds one AdWallView per adapter position up front, including a copy
 * of the last page placed before the first and a copy of the first placed after the last. The page
 * listener maps those extra positions to real ones in currentPosition, and once scrolling stops it
 * jumps there without animation. A drag stops the timer and settling restarts it. Icons are filled
 * lazily: setAdapter fills the starting page, and other pages are filled as they scroll into view.
 */
package com.jalnoren.plugin.ninelogo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.bean.WallPageBean;
import com.jalnoren.plugin.ninelogo.callback.AdCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FlingViewPager extends ViewPager {
    // 六图
    protected static int TYPE_SIX = 0;
    // 九图
    protected static int TYPE_NINE = 1;
    /**
     * Set only by setAdapter when a ViewAdapter is passed; each listener callback and timer tick
     * returns early while it is null.
     */
    private ViewAdapter adapter;
    /**
     * Disposable of the running interval, stored from onSubscribe so startTimer and cancelTimer
     * can stop it.
     */
    private Disposable timer;
    /**
     * Base for the next automatic or manual step. With two or more pages, onPageSelected stores
     * the real position here, never an extra page.
     */
    private int currentPosition;
    private int scrollState = SCROLL_STATE_IDLE;

    public FlingViewPager(Context context) {
        this(context, null);
    }

    public FlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new OnPageChangeListener() {
            private int lastSelected;

            // Called with currentPosition when scrolling settles. With three pages, settling on
            // extra page 4 leaves currentPosition at 1, so the pager jumps from 4 to 1 without
            // animation.
            private void updateSelected(int current) {
                // 停在首尾的额外页面时，无动画跳到对应的真实页面
                if (lastSelected != current) {
                    setCurrentItem(current, false);
                }
                lastSelected = current;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                // With zero or one page there are no extra pages and no auto scroll, so only the
                // state is recorded.
                if (adapter == null || adapter.getCount() <= 1) {
                    return;
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 页面滚动完之后，开始计时自动滚动
                    updateSelected(currentPosition);
                    startTimer();
                } else {
                    // 正在拖动中，可能最后会停在当前的页面，可能会切换到相邻的页面
                    cancelTimer();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null) {
                    return;
                }

                // 拖动产生位移时，填充当前和相邻页面的图标
                adapter.refreshNeighbors(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null) {
                    return;
                }
                // 通知当前页面已展示
                AdWallView pageView = adapter.getPageView(position);
                if (pageView != null) {
                    pageView.explore();
                }

                // 首尾的额外页面换算成对应的真实位置，滚动停止后再跳转
                position = adapter.toRealPosition(position);
                // With three pages, selecting 0 stores 3 and selecting 4 stores 1; the pager stays
                // on the extra page until the idle state arrives.
                currentPosition = position;
            }
        });
    }

    private void startTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }

        // The first tick comes after five seconds and then every five seconds, delivered on the
        // main thread because each tick moves the pager. The earlier interval is disposed above,
        // so only one timer moves the pages.
        Observable.interval(5, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        FlingViewPager.this.timer = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (adapter == null) {
                            return;
                        }
                        // From the last real page this lands on the trailing extra page, which the
                        // listener maps back to position 1.
                        setCurrentItem(currentPosition + 1, true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void cancelTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto scroll when the view is attached again, unless a drag is in progress or
        // there is at most one page.
        if (adapter != null && adapter.getCount() > 1 && scrollState == SCROLL_STATE_IDLE) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        if (!(adapter instanceof ViewAdapter)) {
            return;
        }
        this.adapter = (ViewAdapter) adapter;
        // 多于一页时首尾各多加一页用于无限轮播，从位置1开始展示
        int position = 0;
        // With one page there is nowhere to move, so the page is reported as shown directly. Zero
        // pages take the else branch with position 0, where getPageView returns null.
        if (adapter.getCount() == 1) {
            // 只有一页时没有首尾的额外页面
            AdWallView pageView = this.adapter.getPageView(position);
            if (pageView != null) {
                pageView.explore();
            }
        } else {
            // Two or more pages start on position 1, the first real page.
            position = this.adapter.initialPosition();
            setCurrentItem(position, false);
        }
        // 先填充当前页，其他页面在滑动时填充
        AdWallView pageView = this.adapter.getPageView(position);
        if (pageView != null) {
            pageView.fillViews();
        }

        if (adapter.getCount() > 1) {
            startTimer();
        }
    }

    /**
     * Ignored unless the pager is idle. From real position 1 it moves to extra page 0, which the
     * listener maps to the last real page.
     */
    public void previousPage() {
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        setCurrentItem(currentPosition - 1, true);
    }

    public void nextPage() {
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        setCurrentItem(currentPosition + 1, true);
    }

    public boolean isIdle() {
        return scrollState == SCROLL_STATE_IDLE;
    }

    /**
     * All page views are built in the constructor. instantiateItem and destroyItem only add and
     * remove those same views, so each position always gets the same AdWallView and keeps its
     * filled state.
     */
    public static class ViewAdapter extends PagerAdapter {
        private final List<WallPageBean> beans;
        private final List<AdWallView> pages = new ArrayList<>();

        public ViewAdapter(Context context, List<WallPageBean> beans, AdCallback listener) {
            this.beans = beans;
            // getCount reads beans, so beans must be assigned first. The loop then builds a view
            // for every adapter position, extras included.
            int count = getCount();
            for (int i = 0; i < count; i++) {
                int type = typeOf(i);
                AdWallView page = createPageView(context, type, listener);
                bindPageData(page, i);
                pages.add(page);
            }
        }

        /**
         * With three beans, positions 1 and 4 (the first real page and its copy) use the six-slot
         * layout, and positions 0, 2 and 3 use the nine-slot layout. With fewer than two beans
         * every page uses the six-slot layout.
         */
        private int typeOf(int position) {
            int count = beans.size();
            if (count < 2) {
                return TYPE_SIX;
            }
            if (position == 1 || position == count + 1) {
                return TYPE_SIX;
            }
            return TYPE_NINE;
        }

        /**
         * Three beans give 5, one bean gives 1, and null or empty give 0.
         */
        @Override
        public int getCount() {
            if (beans == null || beans.isEmpty()) {
                return 0;
            }
            if (beans.size() <= 1) {
                return beans.size();
            }
            return beans.size() + 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the view itself as the key, which matches the identity check in
            // isViewFromObject.
            View view = pages.get(position);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView(pages.get(position));
        }

        /**
         * Runs on every scroll frame. It returns early for an out-of-range position or a zero
         * offset; otherwise it fills the page and one neighbour.
         */
        void refreshNeighbors(int position, float positionOffset, int positionOffsetPixels) {
            if (pages.isEmpty()) {
                return;
            }
            if (position >= pages.size()) {
                return;
            }
            if (positionOffset == 0) {
                // 没有偏移时不需要填充
                return;
            }
            int neighbor;
            // A positive pixel offset picks the next page, wrapping to 0 past the end; otherwise
            // it picks the previous page, wrapping to the last.
            if (positionOffsetPixels > 0) {
                neighbor = position + 1;
                if (neighbor >= pages.size()) {
                    neighbor = 0;
                }
            } else {
                neighbor = position - 1;
                if (neighbor < 0) {
                    neighbor = pages.size() - 1;
                }
            }
            // fillViews works only on its first call for each page, so repeated frames just
            // return.
            pages.get(position).fillViews();
            pages.get(neighbor).fillViews();
        }

        /**
         * With three beans (count 5), 0 maps to 3, 4 maps to 1, and positions 1 to 3 stay as they
         * are.
         */
        public int toRealPosition(int position) {
            if (beans.size() < 2) {
                return position;
            }
            if (position == 0) {
                return getCount() - 2;
            } else if (position == getCount() - 1) {
                return 1;
            }
            return position;
        }

        public int initialPosition() {
            if (beans.size() < 2) {
                return 0;
            } else {
                return 1;
            }
        }

        public AdWallView getPageView(int position) {
            if (pages.isEmpty()) {
                return null;
            }
            if (position >= pages.size()) {
                return null;
            }
            return pages.get(position);
        }

        private AdWallView createPageView(Context context, int type, AdCallback listener) {
            if (type == TYPE_NINE) {
                return new AdWallView(context, R.layout.wall_layout_item_page_nine, listener);
            } else {
                return new AdWallView(context, R.layout.wall_layout_item_page_six, listener);
            }
        }

        /**
         * With three beans, positions 0 to 4 get beans 2, 0, 1, 2, 0, so each extra page mirrors
         * the real page it stands in for.
         */
        private void bindPageData(AdWallView page, int position) {
            WallPageBean bean;
            if (beans.size() < 2) {
                bean = beans.get(position);
            } else if (position == 0) {
                // 如果是第0个，取最后一个数据
                bean = beans.get(beans.size() - 1);
            } else if (position == beans.size() + 1) {
                // 末尾多一个，取第一个数据
                bean = beans.get(0);
            } else {
                bean = beans.get(position - 1);
            }
            page.setData(bean);
        }
    }
}
