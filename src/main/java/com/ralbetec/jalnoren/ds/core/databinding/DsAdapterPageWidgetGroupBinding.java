/*
 * Holds the views of the ds_adapter_page_widget_group layout: a CardView root with name and
 * description text, an expandable LinearLayout and a RecyclerView of content. inflate builds the
 * layout and passes the root to bind. bind looks up the four children in order and either returns
 * a binding or throws NullPointerException with the first missing id's resource name.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_adapter_page_widget_group.xml: each id'd view found once in bind().
 */
public final class DsAdapterPageWidgetGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RecyclerView rvContent;

  private DsAdapterPageWidgetGroupBinding(@NonNull CardView rootView, @NonNull TextView tvName, @NonNull TextView tvDes, @NonNull LinearLayout llExpand, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvDes = tvDes;
    this.llExpand = llExpand;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. attachToParent true adds the
    // root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_page_widget_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so a break names the failing view. For example, with
    // tvName, tvDes and llExpand present but rvContent absent, the message reports rvContent.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }
      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }
      // Unlike the LinearLayout-rooted bindings, this cast requires the layout root to be a
      // CardView; any other root throws ClassCastException.
      return new DsAdapterPageWidgetGroupBinding((CardView) rootView, tvName, tvDes, llExpand, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
