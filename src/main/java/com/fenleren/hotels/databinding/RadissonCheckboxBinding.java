/*
 * Binds a checkbox layout whose views are inflated straight into a caller-supplied parent instead
 * of under a root of their own, so the binding's root is that parent. inflate adds the views to
 * parent and then binds parent. bind requires all three ids somewhere under the view it is given.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class RadissonCheckboxBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate, or the view passed to
   * bind; unlike the other bindings, no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout accessibilityLinks;

  @NonNull
  public final CheckBox radissonCheckbox;

  @NonNull
  public final CustomTextView radissonCheckboxMandatoryError;

  private RadissonCheckboxBinding(@NonNull View rootView,
      @NonNull LinearLayout accessibilityLinks, @NonNull CheckBox radissonCheckbox,
      @NonNull CustomTextView radissonCheckboxMandatoryError) {
    this.rootView = rootView;
    this.accessibilityLinks = accessibilityLinks;
    this.radissonCheckbox = radissonCheckbox;
    this.radissonCheckboxMandatoryError = radissonCheckboxMandatoryError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only one inflate overload because the views always go directly into parent; a null
   * parent is rejected at once with a NullPointerException whose message is "parent".
   */
  @NonNull
  public static RadissonCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views to parent; its return
    // value is not used.
    inflater.inflate(R.layout.radisson_checkbox, parent);
    // Binding parent itself means lookups search its whole subtree, including views it already
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static RadissonCheckboxBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.accessibilityLinks;
      LinearLayout accessibilityLinks = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityLinks == null) {
        break missingId;
      }

      id = R.id.radissonCheckbox;
      CheckBox radissonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (radissonCheckbox == null) {
        break missingId;
      }

      id = R.id.radissonCheckboxMandatoryError;
      CustomTextView radissonCheckboxMandatoryError = ViewBindings.findChildViewById(rootView, id);
      if (radissonCheckboxMandatoryError == null) {
        break missingId;
      }

      return new RadissonCheckboxBinding(rootView, accessibilityLinks, radissonCheckbox,
          radissonCheckboxMandatoryError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
