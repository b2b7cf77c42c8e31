/*
 * Gives typed access to the views of the activity_enrollsignin_exist layout: two text-entry fields
 * with their input layouts, two Compose hosts, text links, images, containers and a button. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child by ID in a fixed order and builds the instance through the private constructor. The first
 * missing view stops the lookup and throws a NullPointerException naming its resource, so a
 * returned binding never has a null field. There are no nested bindings here, and the root must be
 * a CoordinatorLayout because bind casts it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityEnrollsigninExistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView activateAccountLink;

  /**
   * This class sets no content on its ComposeView fields; that is left to the code using the
   * binding.
   */
  @NonNull
  public final ComposeView corporateDialogComposeView;

  @NonNull
  public final ImageView dismissImageView;

  @NonNull
  public final ComposeView enrollSignInPrivacyPolicyCheckbox;

  @NonNull
  public final CustomTextView forgotPassTextView;

  @NonNull
  public final LinearLayout infoLinearLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputEditText loginNameEditText;

  @NonNull
  public final CustomTextInputLayout loginNameInputLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final CustomTextInputLayout passwordInputLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final CustomButton signInButton;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private ActivityEnrollsigninExistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView activateAccountLink,
      @NonNull ComposeView corporateDialogComposeView, @NonNull ImageView dismissImageView,
      @NonNull ComposeView enrollSignInPrivacyPolicyCheckbox,
      @NonNull CustomTextView forgotPassTextView, @NonNull LinearLayout infoLinearLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextInputEditText loginNameEditText,
      @NonNull CustomTextInputLayout loginNameInputLayout, @NonNull ImageView logoImageView,
      @NonNull TextInputEditText passwordEditText,
      @NonNull CustomTextInputLayout passwordInputLayout, @NonNull CoordinatorLayout rootLayout,
      @NonNull CustomButton signInButton) {
    this.rootView = rootView;
    this.activateAccountLink = activateAccountLink;
    this.corporateDialogComposeView = corporateDialogComposeView;
    this.dismissImageView = dismissImageView;
    this.enrollSignInPrivacyPolicyCheckbox = enrollSignInPrivacyPolicyCheckbox;
    this.forgotPassTextView = forgotPassTextView;
    this.infoLinearLayout = infoLinearLayout;
    this.linearLayout = linearLayout;
    this.loginNameEditText = loginNameEditText;
    this.loginNameInputLayout = loginNameInputLayout;
    this.logoImageView = logoImageView;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.rootLayout = rootLayout;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnrollsigninExistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnrollsigninExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches the root. Attaching is done by the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enrollsignin_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnrollsigninExistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so that, on break, id identifies the missing view.
      // For example, with activateAccountLink present and corporateDialogComposeView absent, the
      // message names corporateDialogComposeView.
      id = R.id.activateAccountLink;
      CustomTextView activateAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (activateAccountLink == null) {
        break missingId;
      }

      id = R.id.corporateDialogComposeView;
      ComposeView corporateDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (corporateDialogComposeView == null) {
        break missingId;
      }

      id = R.id.dismissImageView;
      ImageView dismissImageView = ViewBindings.findChildViewById(rootView, id);
      if (dismissImageView == null) {
        break missingId;
      }

      id = R.id.enrollSignInPrivacyPolicyCheckbox;
      ComposeView enrollSignInPrivacyPolicyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (enrollSignInPrivacyPolicyCheckbox == null) {
        break missingId;
      }

      id = R.id.forgotPassTextView;
      CustomTextView forgotPassTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassTextView == null) {
        break missingId;
      }

      id = R.id.infoLinearLayout;
      LinearLayout infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loginNameEditText;
      TextInputEditText loginNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginNameEditText == null) {
        break missingId;
      }

      id = R.id.loginNameInputLayout;
      CustomTextInputLayout loginNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginNameInputLayout == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      CustomTextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // Not found by ID: rootLayout is the root view cast to CoordinatorLayout. The cast runs
      // after the twelve lookups above, so a missing earlier view is reported before a wrong root
      // type causes ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // signInButton is the last check and comes after the rootLayout cast, so a root that is not
      // a CoordinatorLayout fails before this lookup is tried.
      id = R.id.signInButton;
      CustomButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The root view fills both rootView and rootLayout, so getRoot() and the rootLayout field
      // refer to the same object.
      return new ActivityEnrollsigninExistBinding((CoordinatorLayout) rootView, activateAccountLink,
          corporateDialogComposeView, dismissImageView, enrollSignInPrivacyPolicyCheckbox,
          forgotPassTextView, infoLinearLayout, linearLayout, loginNameEditText,
          loginNameInputLayout, logoImageView, passwordEditText, passwordInputLayout, rootLayout,
          signInButton);
    }
    // Reached only after a break. getResourceName expands id into the full package:type/entry name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
