/*
 * Builds a typed holder for the forgotten-password screen's views, either by inflating
 * R.layout.activity_forgotten_password or by wrapping a view tree that is already inflated. Both
 * inflate overloads hand the root to bind. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it can't find. The object keeps only
 * final references to those views and no other state, so each call to inflate or bind yields a
 * new, independent set of references.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Fields are set once in the private constructor, so callers can get instances only through
 * inflate or bind.
 */
public final class ActivityForgottenPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailRecoveryEditText;

  @NonNull
  public final CustomTextInputLayout emailRecoveryInputLayout;

  @NonNull
  public final CustomTextView errorUserEmail;

  @NonNull
  public final LinearLayout forgottenPasswordEmailContainer;

  @NonNull
  public final CustomTextView forgottenPasswordLabel;

  @NonNull
  public final CustomTextView forgottenPasswordMessage;

  @NonNull
  public final ImageView goToBackImageView;

  @NonNull
  public final RelativeLayout headerForgottenPassword;

  @NonNull
  public final ImageView logoImageView;

  /**
   * This is not a separate child. bind fills it with the root view itself, so rootLayout and
   * getRoot() refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomButton sendRecoveryButton;

  private ActivityForgottenPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailRecoveryEditText,
      @NonNull CustomTextInputLayout emailRecoveryInputLayout,
      @NonNull CustomTextView errorUserEmail, @NonNull LinearLayout forgottenPasswordEmailContainer,
      @NonNull CustomTextView forgottenPasswordLabel,
      @NonNull CustomTextView forgottenPasswordMessage, @NonNull ImageView goToBackImageView,
      @NonNull RelativeLayout headerForgottenPassword, @NonNull ImageView logoImageView,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomButton sendRecoveryButton) {
    this.rootView = rootView;
    this.emailRecoveryEditText = emailRecoveryEditText;
    this.emailRecoveryInputLayout = emailRecoveryInputLayout;
    this.errorUserEmail = errorUserEmail;
    this.forgottenPasswordEmailContainer = forgottenPasswordEmailContainer;
    this.forgottenPasswordLabel = forgottenPasswordLabel;
    this.forgottenPasswordMessage = forgottenPasswordMessage;
    this.goToBackImageView = goToBackImageView;
    this.headerForgottenPassword = headerForgottenPassword;
    this.logoImageView = logoImageView;
    this.rootLayout = rootLayout;
    this.sendRecoveryButton = sendRecoveryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from that parent without adding it. Attaching is then done separately, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_forgotten_password, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgottenPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Every lookup that returns null jumps past the return to the error path, with id still
    // holding the failed id. Checks run in field order, so if both errorUserEmail and
    // logoImageView were absent, the message would name errorUserEmail because it is checked
    // first.
    missingId: {
      id = R.id.emailRecoveryEditText;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // The generic result is cast to the declared type, so a view with this id but a different
      // class fails with ClassCastException instead of the missing-view error.
      TextInputEditText emailRecoveryEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailRecoveryEditText == null) {
        break missingId;
      }

      id = R.id.emailRecoveryInputLayout;
      CustomTextInputLayout emailRecoveryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailRecoveryInputLayout == null) {
        break missingId;
      }

      id = R.id.errorUserEmail;
      CustomTextView errorUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (errorUserEmail == null) {
        break missingId;
      }

      id = R.id.forgottenPasswordEmailContainer;
      LinearLayout forgottenPasswordEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPasswordEmailContainer == null) {
        break missingId;
      }

      id = R.id.forgottenPasswordLabel;
      CustomTextView forgottenPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPasswordLabel == null) {
        break missingId;
      }

      id = R.id.forgottenPasswordMessage;
      CustomTextView forgottenPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPasswordMessage == null) {
        break missingId;
      }

      id = R.id.goToBackImageView;
      ImageView goToBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToBackImageView == null) {
        break missingId;
      }

      id = R.id.header_forgotten_password;
      RelativeLayout headerForgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (headerForgottenPassword == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // Needs no lookup, so it can never take the missing-id path. The cast throws
      // ClassCastException if the inflated root isn't a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sendRecoveryButton;
      CustomButton sendRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRecoveryButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every argument is non-null.
      return new ActivityForgottenPasswordBinding((ConstraintLayout) rootView, emailRecoveryEditText,
          emailRecoveryInputLayout, errorUserEmail, forgottenPasswordEmailContainer,
          forgottenPasswordLabel, forgottenPasswordMessage, goToBackImageView,
          headerForgottenPassword, logoImageView, rootLayout, sendRecoveryButton);
    }
    // Turns the failed numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
