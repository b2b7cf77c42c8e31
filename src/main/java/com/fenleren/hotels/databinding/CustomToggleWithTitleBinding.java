/*
 * Binds a toggle row with a title, a body text and a switch, all under a ConstraintLayout root.
 * Both inflate overloads end in bind on the layout's own root. bind looks up body, switch and
 * title in that order, stops at the first one missing and throws a NullPointerException naming its
 * resource, and otherwise builds the binding.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CustomToggleWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView customToggleWithTitleBody;

  @NonNull
  public final SwitchMaterial customToggleWithTitleSwitch;

  @NonNull
  public final CustomTextView customToggleWithTitleTitle;

  private CustomToggleWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView customToggleWithTitleBody,
      @NonNull SwitchMaterial customToggleWithTitleSwitch,
      @NonNull CustomTextView customToggleWithTitleTitle) {
    this.rootView = rootView;
    this.customToggleWithTitleBody = customToggleWithTitleBody;
    this.customToggleWithTitleSwitch = customToggleWithTitleSwitch;
    this.customToggleWithTitleTitle = customToggleWithTitleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no parent and no layout params from one
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static CustomToggleWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToggleWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params suited to
    // parent, yet the returned view is still the layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.custom_toggle_with_title, parent, false);
    if (attachToParent) {
      // Attaching here instead of in inflate means parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToggleWithTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Because lookups stop at the first null, a layout missing both the body and the title reports
    // only customToggleWithTitleBody.
    missingId: {
      id = R.id.customToggleWithTitleBody;
      CustomTextView customToggleWithTitleBody = ViewBindings.findChildViewById(rootView, id);
      if (customToggleWithTitleBody == null) {
        break missingId;
      }

      id = R.id.customToggleWithTitleSwitch;
      SwitchMaterial customToggleWithTitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customToggleWithTitleSwitch == null) {
        break missingId;
      }

      id = R.id.customToggleWithTitleTitle;
      CustomTextView customToggleWithTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (customToggleWithTitleTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new CustomToggleWithTitleBinding((ConstraintLayout) rootView,
          customToggleWithTitleBody, customToggleWithTitleSwitch, customToggleWithTitleTitle);
    }
    // Converts the failing id to its package:id/name string for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
