/*
 * Binds the view_custom_edit_text_password layout, whose ConstraintLayout root is also exposed as
 * customEditTextContainer and whose two children are an eye ImageView and a CustomInputLayout.
 * Both inflate overloads lead into bind, which resolves the children once and stores them in final
 * fields that callers read.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomInputLayout;

public final class ViewCustomEditTextPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. The container is the layout's root, so bind casts it
   * instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout customEditTextContainer;

  @NonNull
  public final ImageView eyeImageView;

  @NonNull
  public final CustomInputLayout passwordEditText;

  private ViewCustomEditTextPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customEditTextContainer, @NonNull ImageView eyeImageView,
      @NonNull CustomInputLayout passwordEditText) {
    this.rootView = rootView;
    this.customEditTextContainer = customEditTextContainer;
    this.eyeImageView = eyeImageView;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomEditTextPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomEditTextPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_custom_edit_text_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomEditTextPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This step cannot fail as a lookup, so it comes before the first id assignment. A root that
      // is not a ConstraintLayout throws ClassCastException here instead of reaching the
      // missing-id report.
      ConstraintLayout customEditTextContainer = (ConstraintLayout) rootView;

      id = R.id.eyeImageView;
      ImageView eyeImageView = ViewBindings.findChildViewById(rootView, id);
      if (eyeImageView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      CustomInputLayout passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      return new ViewCustomEditTextPasswordBinding((ConstraintLayout) rootView,
          customEditTextContainer, eyeImageView, passwordEditText);
    }
    // Only the two child ids can be named here, eyeImageView first and then passwordEditText,
    // because the container never triggers a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
