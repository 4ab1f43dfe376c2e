/*
 * Holds the views of the ds_dialog_json_format layout: a JsonRecyclerView, a close text, a second
 * RecyclerView and one more plain view, all under a LinearLayout root. The inflate overloads
 * create the tree and delegate to bind, which resolves the four children in declaration order. On
 * the first missing child it throws a NullPointerException carrying that id's resource name.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ralbetec.jalnoren.ds.ui.widget.JsonRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_dialog_json_format.xml: each id'd view found once in bind().
 */
public final class DsDialogJsonFormatBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it typed as LinearLayout
   * rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JsonRecyclerView jsonRecyclerView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RecyclerView actionRecyclerView;

  @NonNull
  public final View noopButton;

  private DsDialogJsonFormatBinding(@NonNull LinearLayout rootView, @NonNull JsonRecyclerView jsonRecyclerView, @NonNull TextView closeButton, @NonNull RecyclerView actionRecyclerView, @NonNull View noopButton) {
    this.rootView = rootView;
    this.jsonRecyclerView = jsonRecyclerView;
    this.closeButton = closeButton;
    this.actionRecyclerView = actionRecyclerView;
    this.noopButton = noopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout parameters but never auto-attached.
    // Attaching happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_dialog_json_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsDialogJsonFormatBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one id variable. For example, with jsonRecyclerView and closeButton
    // present but actionRecyclerView absent, the break leaves id at R.id.actionRecyclerView, and
    // that name is reported.
    missingId: {
      id = R.id.jsonRecyclerView;
      JsonRecyclerView jsonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jsonRecyclerView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.actionRecyclerView;
      RecyclerView actionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionRecyclerView == null) {
        break missingId;
      }
      id = R.id.noopButton;
      View noopButton = ViewBindings.findChildViewById(rootView, id);
      if (noopButton == null) {
        break missingId;
      }
      // Reached only when all four children were found. The root must still be a LinearLayout, or
      // the cast throws.
      return new DsDialogJsonFormatBinding((LinearLayout) rootView, jsonRecyclerView, closeButton, actionRecyclerView, noopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
