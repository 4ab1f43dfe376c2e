/*
 * Binds the videoview_activity_box_video layout, whose root is an AutoFrameLayout holding a
 * BoxVideoView with id videoview_vv. Both inflate overloads inflate without attaching, add the
 * root to the parent only when asked, and pass the root to bind. bind looks up the video view and
 * throws if it is absent, so a returned binding always holds both views.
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
public final class VideoviewActivityBoxVideoBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final BoxVideoView videoView;

  private VideoviewActivityBoxVideoBinding(@NonNull AutoFrameLayout rootView,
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
  public static VideoviewActivityBoxVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoviewActivityBoxVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.videoview_activity_box_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoviewActivityBoxVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block returns as soon as the view is found; a missing view breaks out to the
    // code that builds an error naming the ID.
    missingId: {
      id = R.id.videoview_vv;
      BoxVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the root is an AutoFrameLayout; any other root type throws
      // ClassCastException.
      return new VideoviewActivityBoxVideoBinding((AutoFrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing ID, such as one ending in
    // id/videoview_vv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
