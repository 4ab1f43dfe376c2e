/*
 * Binds the views of the verify_activity_test layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up every required child by id in a fixed order and
 * either returns a binding holding all of them or throws. The root must be an AutoRelativeLayout;
 * the children are a close view, a title, two question images, two user-result images and six
 * result rows, each row a layout with two images. Fields are final and set once in the private
 * constructor, so a binding always describes one inflated tree.
 */
package com.jalnoren.plugin.googleverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.googleverify.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class VerifyActivityTestBinding implements ViewBinding {
  /**
   * The tree's root, kept private and exposed only through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for close without breaking bind.
   */
  @NonNull
  public final View close;

  @NonNull
  public final ImageView questionNumber1;

  @NonNull
  public final ImageView questionNumber2;

  /**
   * Each resultN layout is bound alongside its own resultNNumber1 and resultNNumber2 images; N
   * runs from 1 to 6.
   */
  @NonNull
  public final AutoLinearLayout result1Layout;

  @NonNull
  public final ImageView result1Number1;

  @NonNull
  public final ImageView result1Number2;

  @NonNull
  public final AutoLinearLayout result2Layout;

  @NonNull
  public final ImageView result2Number1;

  @NonNull
  public final ImageView result2Number2;

  @NonNull
  public final AutoLinearLayout result3Layout;

  @NonNull
  public final ImageView result3Number1;

  @NonNull
  public final ImageView result3Number2;

  @NonNull
  public final AutoLinearLayout result4Layout;

  @NonNull
  public final ImageView result4Number1;

  @NonNull
  public final ImageView result4Number2;

  @NonNull
  public final AutoLinearLayout result5Layout;

  @NonNull
  public final ImageView result5Number1;

  @NonNull
  public final ImageView result5Number2;

  @NonNull
  public final AutoLinearLayout result6Layout;

  @NonNull
  public final ImageView result6Number1;

  @NonNull
  public final ImageView result6Number2;

  /**
   * Declared as AutoTextView, so the layout's title must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutoTextView title;

  @NonNull
  public final ImageView userResult1;

  @NonNull
  public final ImageView userResult2;

  /**
   * Takes every view already resolved by bind; since it is private, no binding can exist with a
   * missing view.
   */
  private VerifyActivityTestBinding(@NonNull AutoRelativeLayout rootView, @NonNull View close,
      @NonNull ImageView questionNumber1, @NonNull ImageView questionNumber2,
      @NonNull AutoLinearLayout result1Layout, @NonNull ImageView result1Number1,
      @NonNull ImageView result1Number2, @NonNull AutoLinearLayout result2Layout,
      @NonNull ImageView result2Number1, @NonNull ImageView result2Number2,
      @NonNull AutoLinearLayout result3Layout, @NonNull ImageView result3Number1,
      @NonNull ImageView result3Number2, @NonNull AutoLinearLayout result4Layout,
      @NonNull ImageView result4Number1, @NonNull ImageView result4Number2,
      @NonNull AutoLinearLayout result5Layout, @NonNull ImageView result5Number1,
      @NonNull ImageView result5Number2, @NonNull AutoLinearLayout result6Layout,
      @NonNull ImageView result6Number1, @NonNull ImageView result6Number2,
      @NonNull AutoTextView title, @NonNull ImageView userResult1, @NonNull ImageView userResult2) {
    this.rootView = rootView;
    this.close = close;
    this.questionNumber1 = questionNumber1;
    this.questionNumber2 = questionNumber2;
    this.result1Layout = result1Layout;
    this.result1Number1 = result1Number1;
    this.result1Number2 = result1Number2;
    this.result2Layout = result2Layout;
    this.result2Number1 = result2Number1;
    this.result2Number2 = result2Number2;
    this.result3Layout = result3Layout;
    this.result3Number1 = result3Number1;
    this.result3Number2 = result3Number2;
    this.result4Layout = result4Layout;
    this.result4Number1 = result4Number1;
    this.result4Number2 = result4Number2;
    this.result5Layout = result5Layout;
    this.result5Number1 = result5Number1;
    this.result5Number2 = result5Number2;
    this.result6Layout = result6Layout;
    this.result6Number1 = result6Number1;
    this.result6Number2 = result6Number2;
    this.title = title;
    this.userResult1 = userResult1;
    this.userResult2 = userResult2;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_*
    // attributes are ignored until a parent assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.verify_activity_test, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root correct; attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first stores its id, then breaks out of this labeled block on null, so after
    // the block id names the first missing view; lookups run in field order, so with close present
    // but question_number1 absent the error reports question_number1.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.question_number1;
      // findChildViewById searches below rootView and its result is cast to the declared type on
      // assignment, so a view of the wrong class throws ClassCastException rather than reaching
      // the missing-id path.
      ImageView questionNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber1 == null) {
        break missingId;
      }

      id = R.id.question_number2;
      ImageView questionNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber2 == null) {
        break missingId;
      }

      // Each row's layout is checked before its two images; bind only checks that the images exist
      // somewhere below the root, not that they sit inside that layout.
      id = R.id.result1_layout;
      AutoLinearLayout result1Layout = ViewBindings.findChildViewById(rootView, id);
      if (result1Layout == null) {
        break missingId;
      }

      id = R.id.result1_number1;
      ImageView result1Number1 = ViewBindings.findChildViewById(rootView, id);
      if (result1Number1 == null) {
        break missingId;
      }

      id = R.id.result1_number2;
      ImageView result1Number2 = ViewBindings.findChildViewById(rootView, id);
      if (result1Number2 == null) {
        break missingId;
      }

      id = R.id.result2_layout;
      AutoLinearLayout result2Layout = ViewBindings.findChildViewById(rootView, id);
      if (result2Layout == null) {
        break missingId;
      }

      id = R.id.result2_number1;
      ImageView result2Number1 = ViewBindings.findChildViewById(rootView, id);
      if (result2Number1 == null) {
        break missingId;
      }

      id = R.id.result2_number2;
      ImageView result2Number2 = ViewBindings.findChildViewById(rootView, id);
      if (result2Number2 == null) {
        break missingId;
      }

      id = R.id.result3_layout;
      AutoLinearLayout result3Layout = ViewBindings.findChildViewById(rootView, id);
      if (result3Layout == null) {
        break missingId;
      }

      id = R.id.result3_number1;
      ImageView result3Number1 = ViewBindings.findChildViewById(rootView, id);
      if (result3Number1 == null) {
        break missingId;
      }

      id = R.id.result3_number2;
      ImageView result3Number2 = ViewBindings.findChildViewById(rootView, id);
      if (result3Number2 == null) {
        break missingId;
      }

      id = R.id.result4_layout;
      AutoLinearLayout result4Layout = ViewBindings.findChildViewById(rootView, id);
      if (result4Layout == null) {
        break missingId;
      }

      id = R.id.result4_number1;
      ImageView result4Number1 = ViewBindings.findChildViewById(rootView, id);
      if (result4Number1 == null) {
        break missingId;
      }

      id = R.id.result4_number2;
      ImageView result4Number2 = ViewBindings.findChildViewById(rootView, id);
      if (result4Number2 == null) {
        break missingId;
      }

      id = R.id.result5_layout;
      AutoLinearLayout result5Layout = ViewBindings.findChildViewById(rootView, id);
      if (result5Layout == null) {
        break missingId;
      }

      id = R.id.result5_number1;
      ImageView result5Number1 = ViewBindings.findChildViewById(rootView, id);
      if (result5Number1 == null) {
        break missingId;
      }

      id = R.id.result5_number2;
      ImageView result5Number2 = ViewBindings.findChildViewById(rootView, id);
      if (result5Number2 == null) {
        break missingId;
      }

      id = R.id.result6_layout;
      AutoLinearLayout result6Layout = ViewBindings.findChildViewById(rootView, id);
      if (result6Layout == null) {
        break missingId;
      }

      id = R.id.result6_number1;
      ImageView result6Number1 = ViewBindings.findChildViewById(rootView, id);
      if (result6Number1 == null) {
        break missingId;
      }

      id = R.id.result6_number2;
      ImageView result6Number2 = ViewBindings.findChildViewById(rootView, id);
      if (result6Number2 == null) {
        break missingId;
      }

      id = R.id.title;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_result1;
      ImageView userResult1 = ViewBindings.findChildViewById(rootView, id);
      if (userResult1 == null) {
        break missingId;
      }

      id = R.id.user_result2;
      ImageView userResult2 = ViewBindings.findChildViewById(rootView, id);
      if (userResult2 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; rootView itself is cast to AutoRelativeLayout,
      // so a root of another type throws ClassCastException here.
      return new VerifyActivityTestBinding((AutoRelativeLayout) rootView, close, questionNumber1,
          questionNumber2, result1Layout, result1Number1, result1Number2, result2Layout,
          result2Number1, result2Number2, result3Layout, result3Number1, result3Number2,
          result4Layout, result4Number1, result4Number2, result5Layout, result5Number1,
          result5Number2, result6Layout, result6Number1, result6Number2, title, userResult1,
          userResult2);
    }
    // Turns the stored id into its resource name, formatted package:id/entry, so the message names
    // the view, for example ending in id/user_result2 when only user_result2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing id never yields a partial binding; inflate and bind both pass this unchecked
    // exception on to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
