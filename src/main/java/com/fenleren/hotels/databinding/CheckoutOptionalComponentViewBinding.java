/*
 * Binds the checkout_optional_component_view layout to four typed fields: a title, a subtitle, an
 * error message and an icon. inflate inflates the layout and passes the root to bind, which finds
 * each child by id and throws on the first one missing. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Holds only view references, so the text and icon shown are set by the caller after binding.
 */
public final class CheckoutOptionalComponentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView checkoutOptionalComponentErrorMessage;

  @NonNull
  public final AppCompatImageView checkoutOptionalComponentIcon;

  @NonNull
  public final CustomTextView checkoutOptionalComponentSubTitle;

  @NonNull
  public final CustomTextView checkoutOptionalComponentTitle;

  /**
   * Reached only from bind, after all four lookups have returned non-null.
   */
  private CheckoutOptionalComponentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView checkoutOptionalComponentErrorMessage,
      @NonNull AppCompatImageView checkoutOptionalComponentIcon,
      @NonNull CustomTextView checkoutOptionalComponentSubTitle,
      @NonNull CustomTextView checkoutOptionalComponentTitle) {
    this.rootView = rootView;
    this.checkoutOptionalComponentErrorMessage = checkoutOptionalComponentErrorMessage;
    this.checkoutOptionalComponentIcon = checkoutOptionalComponentIcon;
    this.checkoutOptionalComponentSubTitle = checkoutOptionalComponentSubTitle;
    this.checkoutOptionalComponentTitle = checkoutOptionalComponentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutOptionalComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutOptionalComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind casts; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.checkout_optional_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutOptionalComponentViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below, with id still naming the missing view, checked
    // in alphabetical order starting from the error message.
    missingId: {
      id = R.id.checkoutOptionalComponentErrorMessage;
      CustomTextView checkoutOptionalComponentErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOptionalComponentErrorMessage == null) {
        break missingId;
      }

      id = R.id.checkoutOptionalComponentIcon;
      AppCompatImageView checkoutOptionalComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOptionalComponentIcon == null) {
        break missingId;
      }

      id = R.id.checkoutOptionalComponentSubTitle;
      CustomTextView checkoutOptionalComponentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOptionalComponentSubTitle == null) {
        break missingId;
      }

      id = R.id.checkoutOptionalComponentTitle;
      CustomTextView checkoutOptionalComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOptionalComponentTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once all four views are found, so a wrong root type
      // shows up as ClassCastException here.
      return new CheckoutOptionalComponentViewBinding((ConstraintLayout) rootView,
          checkoutOptionalComponentErrorMessage, checkoutOptionalComponentIcon,
          checkoutOptionalComponentSubTitle, checkoutOptionalComponentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable name, so the message identifies which
    // of the four views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
