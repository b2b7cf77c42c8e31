/*
 * Holds typed references to the permission rationale layout, which has an image, a title, body
 * text, and accept and cancel buttons. inflate builds the layout and hands its root to bind. bind
 * resolves the five child IDs in order and fails on the first one that is absent, so only a
 * complete set produces an instance. The root must be a ConstraintLayout, and getRoot returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CustomViewPermissionRationaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The accept button is a CustomButton while the cancel button is an AppCompatButton. Each must
   * match its class in the layout, because a mismatch surfaces as a ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final CustomButton rationaleAcceptButton;

  @NonNull
  public final TextView rationaleBodyTextView;

  @NonNull
  public final AppCompatButton rationaleCancelButton;

  @NonNull
  public final ImageView rationaleImageView;

  @NonNull
  public final CustomTextView rationaleTitleTextView;

  /**
   * Private, so the only way to get an instance is through bind, after all five views have been
   * found.
   */
  private CustomViewPermissionRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton rationaleAcceptButton, @NonNull TextView rationaleBodyTextView,
      @NonNull AppCompatButton rationaleCancelButton, @NonNull ImageView rationaleImageView,
      @NonNull CustomTextView rationaleTitleTextView) {
    this.rootView = rootView;
    this.rationaleAcceptButton = rationaleAcceptButton;
    this.rationaleBodyTextView = rationaleBodyTextView;
    this.rationaleCancelButton = rationaleCancelButton;
    this.rationaleImageView = rationaleImageView;
    this.rationaleTitleTextView = rationaleTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the layout root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.custom_view_permission_rationale, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewPermissionRationaleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the error path, with id holding the last ID that was
    // tried.
    missingId: {
      // Example: if only rationaleTitleTextView is missing, the first four lookups succeed, id
      // ends as R.id.rationaleTitleTextView, and the exception names it.
      id = R.id.rationaleAcceptButton;
      CustomButton rationaleAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (rationaleAcceptButton == null) {
        break missingId;
      }

      id = R.id.rationaleBodyTextView;
      TextView rationaleBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (rationaleBodyTextView == null) {
        break missingId;
      }

      id = R.id.rationaleCancelButton;
      AppCompatButton rationaleCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (rationaleCancelButton == null) {
        break missingId;
      }

      id = R.id.rationaleImageView;
      ImageView rationaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (rationaleImageView == null) {
        break missingId;
      }

      id = R.id.rationaleTitleTextView;
      CustomTextView rationaleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rationaleTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type is.
      return new CustomViewPermissionRationaleBinding((ConstraintLayout) rootView,
          rationaleAcceptButton, rationaleBodyTextView, rationaleCancelButton, rationaleImageView,
          rationaleTitleTextView);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
