/*
 * Binds the view_snackbar layout: a ConstraintLayout root with three CustomTextView children for
 * title, body and button. inflate creates the root, optionally adds it to a parent, then hands it
 * to bind. bind resolves the children in body, button, title order and either returns a binding
 * holding all three or throws, naming the first one missing.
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

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ViewSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView snackBodyTextView;

  @NonNull
  public final CustomTextView snackButton;

  @NonNull
  public final CustomTextView snackTitleTextView;

  private ViewSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView snackBodyTextView, @NonNull CustomTextView snackButton,
      @NonNull CustomTextView snackTitleTextView) {
    this.rootView = rootView;
    this.snackBodyTextView = snackBodyTextView;
    this.snackButton = snackButton;
    this.snackTitleTextView = snackTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent. Attachment happens only in the explicit step below.
    View root = inflater.inflate(R.layout.view_snackbar, parent, false);
    // In this case parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnackbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.snackBodyTextView;
      CustomTextView snackBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackBodyTextView == null) {
        break missingId;
      }

      id = R.id.snackButton;
      CustomTextView snackButton = ViewBindings.findChildViewById(rootView, id);
      if (snackButton == null) {
        break missingId;
      }

      // The title is checked last, so if both body and title are absent, the reported id is
      // snackBodyTextView.
      id = R.id.snackTitleTextView;
      CustomTextView snackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackTitleTextView == null) {
        break missingId;
      }

      return new ViewSnackbarBinding((ConstraintLayout) rootView, snackBodyTextView, snackButton,
          snackTitleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
