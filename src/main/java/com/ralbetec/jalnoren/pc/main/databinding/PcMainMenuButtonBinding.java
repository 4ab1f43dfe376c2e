/*
 * Gives typed access to the views of one main-menu button layout: icon and message views, content
 * and custom-view containers, a radio button and a title. Both inflate overloads inflate the
 * layout, optionally add it to a parent, then pass the root to bind. bind finds the six views by
 * ID in a fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.ralbetec.jalnoren.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.pc.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcMainMenuButtonBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as a plain View, so the layout can use any view class for this ID; only View methods are
   * available through the field.
   */
  @NonNull
  public final View iconImage;

  @NonNull
  public final View messageImage;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout customViewRoot;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AutoTextView titleText;

  private PcMainMenuButtonBinding(@NonNull AutoRelativeLayout rootView, @NonNull View iconImage,
      @NonNull View messageImage, @NonNull AutoRelativeLayout contentLayout,
      @NonNull AutoRelativeLayout customViewRoot, @NonNull RadioButton radioButton,
      @NonNull AutoTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.messageImage = messageImage;
    this.contentLayout = contentLayout;
    this.customViewRoot = customViewRoot;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcMainMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to the menu container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcMainMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.pc_main_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcMainMenuButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // IDs and field names differ: imgIcon, imgMessage, layoutContent and layoutCustomViewRoot
      // become iconImage, messageImage, contentLayout and customViewRoot, and tvTitle becomes
      // titleText.
      id = R.id.imgIcon;
      View iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      View messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      AutoRelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layoutCustomViewRoot;
      AutoRelativeLayout customViewRoot = rootView.findViewById(id);
      if (customViewRoot == null) {
        break missingId;
      }

      // A RadioButton is found here, so the layout must keep a RadioButton under this ID, or the
      // assignment throws a ClassCastException.
      id = R.id.radioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout.
      return new PcMainMenuButtonBinding((AutoRelativeLayout) rootView, iconImage, messageImage,
          contentLayout, customViewRoot, radioButton, titleText);
    }
    // Example: if only radioButton is missing, the four earlier lookups succeed, id holds
    // R.id.radioButton, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
