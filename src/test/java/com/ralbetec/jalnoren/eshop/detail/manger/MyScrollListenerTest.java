/*
 * Lays out a RecyclerView in a real activity with two rows of height 150: a plain View at position
 * 0 and a VideoItemView at position 1. It then calls MyScrollListener.handleScroll on the list
 * directly and expects the video to be the listener's playing view. Because the view type equals
 * the position, each position creates its own kind of row, so the one VideoItemView instance is
 * handed out only for position 1.
 */
package com.ralbetec.jalnoren.eshop.detail.manger;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.widget.VideoItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyScrollListenerTest {

    @Test
    public void videoInTheLastFullyVisibleRowStartsPlaying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two rows on screen: a picture, then the video.
        VideoItemView video = new VideoItemView(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = viewType == 0 ? new View(parent.getContext()) : video;
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }
        });
        activity.setContentView(list);
        // idle runs the pending layout, so both rows are attached before handleScroll reads them.
        shadowOf(Looper.getMainLooper()).idle();

        MyScrollListener listener = new MyScrollListener();
        listener.handleScroll(list);
        // assertSame checks identity, so the listener must report the very row that was laid out.
        assertSame(video, listener.getPlayingView());
    }
}
