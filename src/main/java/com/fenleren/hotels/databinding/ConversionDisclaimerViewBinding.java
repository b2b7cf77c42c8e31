/*
 * Binds the conversion disclaimer layout, a LinearLayout holding a title TextView and a body
 * TextView. inflate builds the tree from R.layout.conversion_disclaimer_view and hands the root to
 * bind. bind looks up the body first and then the title, and it either returns the binding or
 * throws, naming the first ID it did not find.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * The constructor is private, so instances come only from bind, and both text views sit below the
 * LinearLayout that getRoot() returns.
 */
public final class ConversionDisclaimerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversionDisclaimerBodyTextView;

  @NonNull
  public final TextView conversionDisclaimerTitleTextView;

  private ConversionDisclaimerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversionDisclaimerBodyTextView,
      @NonNull TextView conversionDisclaimerTitleTextView) {
    this.rootView = rootView;
    this.conversionDisclaimerBodyTextView = conversionDisclaimerBodyTextView;
    this.conversionDisclaimerTitleTextView = conversionDisclaimerTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversionDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own LinearLayout rather than parent,
    // so bind searches the right tree. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.conversion_disclaimer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversionDisclaimerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The return inside the block is the normal exit. A break skips it and leaves id holding the
    // missing ID. For example, if the body is present but the title is absent, id ends as
    // R.id.conversionDisclaimerTitleTextView.
    missingId: {
      id = R.id.conversionDisclaimerBodyTextView;
      // findChildViewById searches only below rootView and returns null when no view has the ID. A
      // view of the wrong type causes ClassCastException at this assignment.
      TextView conversionDisclaimerBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversionDisclaimerBodyTextView == null) {
        break missingId;
      }

      id = R.id.conversionDisclaimerTitleTextView;
      TextView conversionDisclaimerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversionDisclaimerTitleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ConversionDisclaimerViewBinding((LinearLayout) rootView,
          conversionDisclaimerBodyTextView, conversionDisclaimerTitleTextView);
    }
    // Converts the numeric ID to its resource name, so the message states which view is missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
