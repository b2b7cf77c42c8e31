/*
 * Binds a two-button toggle layout that is inflated straight into a caller's container rather than
 * under a root of its own. inflate adds the layout's views to the given parent and then binds
 * against that parent, so getRoot returns the caller's container. bind searches its children for
 * the two buttons and the MaterialButtonToggleGroup, and it throws with the resource name of the
 * first one absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomMaterialButton;

public final class CustomSelectorToggleWithLabelsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomMaterialButton toggleFirst;

  @NonNull
  public final CustomMaterialButton toggleSecond;

  @NonNull
  public final MaterialButtonToggleGroup toggleWithLabelModeGroup;

  private CustomSelectorToggleWithLabelsBinding(@NonNull View rootView,
      @NonNull CustomMaterialButton toggleFirst, @NonNull CustomMaterialButton toggleSecond,
      @NonNull MaterialButtonToggleGroup toggleWithLabelModeGroup) {
    this.rootView = rootView;
    this.toggleFirst = toggleFirst;
    this.toggleSecond = toggleSecond;
    this.toggleWithLabelModeGroup = toggleWithLabelModeGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload; the views always go straight into parent.
   */
  @NonNull
  public static CustomSelectorToggleWithLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is explicit because @NonNull is not enforced at runtime, so a null parent fails
    // here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become parent's children, and
    // the returned view is not kept.
    inflater.inflate(R.layout.custom_selector_toggle_with_labels, parent);
    // Binding parent makes parent the rootView, so lookups search every child of parent, including
    // views placed there before this call.
    return bind(parent);
  }

  @NonNull
  public static CustomSelectorToggleWithLabelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Checked in the order toggleFirst, toggleSecond, toggleWithLabelModeGroup; the first absent
    // one is the one named in the exception.
    missingId: {
      id = R.id.toggleFirst;
      CustomMaterialButton toggleFirst = ViewBindings.findChildViewById(rootView, id);
      if (toggleFirst == null) {
        break missingId;
      }

      id = R.id.toggleSecond;
      CustomMaterialButton toggleSecond = ViewBindings.findChildViewById(rootView, id);
      if (toggleSecond == null) {
        break missingId;
      }

      id = R.id.toggleWithLabelModeGroup;
      MaterialButtonToggleGroup toggleWithLabelModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleWithLabelModeGroup == null) {
        break missingId;
      }

      return new CustomSelectorToggleWithLabelsBinding(rootView, toggleFirst, toggleSecond,
          toggleWithLabelModeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
