/*
 * Binds the item_service layout, a LinearLayout root with a divider view and a service image. bind
 * looks up both by id, divider first, and throws a NullPointerException naming the first missing
 * one. Otherwise it wraps the root and both children in a new binding.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget under this id passes the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView serviceImageView;

  private ItemServiceBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull AppCompatImageView serviceImageView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.serviceImageView = serviceImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated LinearLayout rather than parent because attachToRoot is false. A given
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.serviceImageView;
      AppCompatImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, and a root of another type
      // throws ClassCastException.
      return new ItemServiceBinding((LinearLayout) rootView, dividerView, serviceImageView);
    }
    // Maps the last assigned id to its resource name. For example, it yields
    // R.id.serviceImageView's name when only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
