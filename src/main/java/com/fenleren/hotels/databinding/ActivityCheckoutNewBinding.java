/*
 * References the checkout screen's app-compat toolbar and its title text. bind looks both up by id
 * under a LinearLayout root and throws, naming whichever one it fails to find first; inflate
 * routes through bind after inflating.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * Binding for activity_checkout_new: the toolbar with its title, above the checkout nav host.
 */
public final class ActivityCheckoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * androidx.appcompat Toolbar, not the platform one.
   */
  @NonNull
  public final Toolbar checkoutToolbar;

  /**
   * Found anywhere beneath the root, so it may sit inside checkoutToolbar.
   */
  @NonNull
  public final TextView toolbarTitle;

  private ActivityCheckoutNewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar checkoutToolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.checkoutToolbar = checkoutToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root returned stands alone until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checkout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutNewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view; the toolbar is checked first, then the
    // title.
    missingId: {
      id = R.id.checkoutToolbar;
      Toolbar checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityCheckoutNewBinding((LinearLayout) rootView, checkoutToolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource-name lookup makes the message readable instead of a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
