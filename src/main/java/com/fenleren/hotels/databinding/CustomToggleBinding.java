/*
 * Binds a layout holding a title and a switch under a ConstraintLayout root. The inflate overloads
 * build the tree and hand its root to bind, which looks up the switch first and the title second.
 * bind throws with the resource name of the first one not found; otherwise the private constructor
 * stores both with the root.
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

public final class CustomToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial customToggleSwitch;

  @NonNull
  public final CustomTextView customToggleTitle;

  private CustomToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial customToggleSwitch, @NonNull CustomTextView customToggleTitle) {
    this.rootView = rootView;
    this.customToggleSwitch = customToggleSwitch;
    this.customToggleTitle = customToggleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is what gets bound; with attachToParent true
    // it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.custom_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToggleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.customToggleSwitch;
      // The lookup result is cast to SwitchMaterial on assignment, so a view with this id of
      // another type throws ClassCastException instead of the missing-view error.
      SwitchMaterial customToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customToggleSwitch == null) {
        break missingId;
      }

      id = R.id.customToggleTitle;
      CustomTextView customToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (customToggleTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups have succeeded.
      return new CustomToggleBinding((ConstraintLayout) rootView, customToggleSwitch,
          customToggleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
