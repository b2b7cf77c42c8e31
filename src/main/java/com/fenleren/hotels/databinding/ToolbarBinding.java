/*
 * Binds the toolbar layout, whose root is an AppCompat Toolbar holding six required children
 * looked up by id: three ImageViews, two TextViews and an AppCompatButton. inflate delegates to
 * bind, which checks the children one at a time. bind fills the toolbar field by casting the root
 * itself rather than by a lookup, so toolbar and getRoot return the same object. Construction
 * succeeds only when every id resolves and the root is a Toolbar.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * {@link ViewBinding} variant of the toolbar.xml layout file.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.Toolbar rootView;

  @NonNull
  public final ImageView arrowBackImageView;

  @NonNull
  public final ImageView callCenterPhonesButton;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final AppCompatButton searchToolbarButton;

  /**
   * Same instance as rootView; both come from casting the bound root.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarBinding(@NonNull androidx.appcompat.widget.Toolbar rootView,
      @NonNull ImageView arrowBackImageView, @NonNull ImageView callCenterPhonesButton,
      @NonNull ImageView closeImageView, @NonNull TextView filterButton,
      @NonNull AppCompatButton searchToolbarButton,
      @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.arrowBackImageView = arrowBackImageView;
    this.callCenterPhonesButton = callCenterPhonesButton;
    this.closeImageView = closeImageView;
    this.filterButton = filterButton;
    this.searchToolbarButton = searchToolbarButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the Toolbar root rather than the parent, which bind needs.
    // The parent is used only for layout params, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      ImageView arrowBackImageView = ViewBindings.findChildViewById(rootView, R.id.arrowBackImageView);
      if (arrowBackImageView == null) {
        id = R.id.arrowBackImageView;
        break missingId;
      }

      ImageView callCenterPhonesButton = ViewBindings.findChildViewById(rootView, R.id.callCenterPhonesButton);
      if (callCenterPhonesButton == null) {
        id = R.id.callCenterPhonesButton;
        break missingId;
      }

      ImageView closeImageView = ViewBindings.findChildViewById(rootView, R.id.closeImageView);
      if (closeImageView == null) {
        id = R.id.closeImageView;
        break missingId;
      }

      TextView filterButton = ViewBindings.findChildViewById(rootView, R.id.filterButton);
      if (filterButton == null) {
        id = R.id.filterButton;
        break missingId;
      }

      AppCompatButton searchToolbarButton = ViewBindings.findChildViewById(rootView, R.id.searchToolbarButton);
      if (searchToolbarButton == null) {
        id = R.id.searchToolbarButton;
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast instead of by
      // id. This cast runs before the toolbarTitle check, so a non-Toolbar root that also lacks
      // its title throws ClassCastException rather than the missing-view error.
      androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) rootView;

      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
      if (toolbarTitle == null) {
        id = R.id.toolbarTitle;
        break missingId;
      }

      // The same Toolbar object is passed twice, once as rootView and once as toolbar.
      return new ToolbarBinding((androidx.appcompat.widget.Toolbar) rootView, arrowBackImageView,
          callCenterPhonesButton, closeImageView, filterButton, searchToolbarButton, toolbar,
          toolbarTitle);
    }
    // Example: a layout without callCenterPhonesButton but with arrowBackImageView yields a
    // message ending in :id/callCenterPhonesButton, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
