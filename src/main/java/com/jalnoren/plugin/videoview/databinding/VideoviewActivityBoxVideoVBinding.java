/*
 * Binds the videoview_activity_box_video_v layout, shaped like the other box-video binding: an
 * AutoFrameLayout root with a BoxVideoView under id videoview_vv. inflate never attaches while
 * inflating, adds the root to the parent only when attachToParent is true, and then calls bind.
 * bind fails fast if the video view is missing, so a returned binding always holds both views.
 */
package com.jalnoren.plugin.videoview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videoview.R;
import com.jalnoren.plugin.videoview.activity.BoxVideoView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

// CHECKSTYLE IGNORE !UnusedImports FOR NEXT 1 LINE
public final class VideoviewActivityBoxVideoVBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final BoxVideoView videoView;

  private VideoviewActivityBoxVideoVBinding(@NonNull AutoFrameLayout rootView,
      @NonNull BoxVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoviewActivityBoxVideoVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoviewActivityBoxVideoVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This uses the _v layout; the rest of the flow matches the other box-video binding, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.videoview_activity_box_video_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoviewActivityBoxVideoVBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Finding the view returns early; a null lookup breaks out so the exception below can name the
    // ID.
    missingId: {
      id = R.id.videoview_vv;
      BoxVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not an AutoFrameLayout.
      return new VideoviewActivityBoxVideoVBinding((AutoFrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name, not by its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
