/*
 * Wraps the interactive gallery layout's root FrameLayout together with its close ImageView and
 * its RHGWebView, either by inflating R.layout.activity_gallery_interactive or by binding an
 * already inflated tree. bind throws a NullPointerException naming whichever of the two ids it
 * finds missing first.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.RHGWebView;

public final class ActivityGalleryInteractiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RHGWebView webview;

  private ActivityGalleryInteractiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull RHGWebView webview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params and never attaches here, so bind always
    // gets the layout root. If attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_gallery_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryInteractiveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // ivClose is checked before webview, so if both are absent the message names ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.webview;
      RHGWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that isn't a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityGalleryInteractiveBinding((FrameLayout) rootView, ivClose, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
