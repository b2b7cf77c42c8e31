/*
 * Binds the view_custom_marker layout: a ConstraintLayout root holding a marker ImageView and a
 * position TextView. inflate creates the view without attaching it, optionally adds it to a
 * parent, and then calls bind. bind can also wrap a root inflated elsewhere.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ViewCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customMarkerImageView;

  @NonNull
  public final TextView positionTextView;

  private ViewCustomMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customMarkerImageView, @NonNull TextView positionTextView) {
    this.rootView = rootView;
    this.customMarkerImageView = customMarkerImageView;
    this.positionTextView = positionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_marker, parent, false);
    // Requires a non-null parent. The view is added before bind runs, so it stays attached if bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.customMarkerImageView;
      ImageView customMarkerImageView = ViewBindings.findChildViewById(rootView, id);
      if (customMarkerImageView == null) {
        break missingId;
      }

      // Checked only after customMarkerImageView was found, so a root missing both children
      // reports customMarkerImageView.
      id = R.id.positionTextView;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type fails here with
      // ClassCastException, even when both children were found.
      return new ViewCustomMarkerBinding((ConstraintLayout) rootView, customMarkerImageView,
          positionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
