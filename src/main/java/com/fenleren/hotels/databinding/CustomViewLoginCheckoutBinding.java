/*
 * Holds typed references to the views of the checkout sign-in layout, so callers can reach those
 * views without doing their own lookups. An instance comes from inflate, which builds the layout
 * and passes its root to bind, or from calling bind directly on a root that was inflated
 * elsewhere. bind resolves thirteen child IDs in a fixed order and stops at the first one that is
 * missing, so an instance exists only when every field is filled. The root must be a
 * ConstraintLayout, and getRoot returns that same view so a screen can add it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Every field is final and is set once in the private constructor, and only bind calls that
 * constructor.
 */
public final class CustomViewLoginCheckoutBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and exposed only through getRoot, as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; it
   * does not contain those views as children.
   */
  @NonNull
  public final Group checkoutLoginContentGroup;

  @NonNull
  public final CustomTextInputLayout checkoutLoginEmailContainer;

  @NonNull
  public final TextInputEditText checkoutLoginEmailEt;

  @NonNull
  public final CustomTextView checkoutLoginForgotPassword;

  /**
   * Also a Group, so showing or hiding it affects every view it references in the layout.
   */
  @NonNull
  public final Group checkoutLoginHeaderGroup;

  @NonNull
  public final AppCompatImageView checkoutLoginLogo;

  @NonNull
  public final CustomTextInputLayout checkoutLoginPasswordContainer;

  @NonNull
  public final TextInputEditText checkoutLoginPasswordEt;

  @NonNull
  public final CustomButton checkoutLoginSignInBtn;

  @NonNull
  public final CustomTextView checkoutLoginTitle;

  @NonNull
  public final AppCompatImageView checkoutLoginToggleArrow;

  /**
   * A ComposeView gets its content from a Compose setContent call, not from the layout file, so
   * this field only locates the host view.
   */
  @NonNull
  public final ComposeView checkoutSignInPolicyConsentCheckbox;

  /**
   * Another ComposeView host; whatever it displays must be supplied in Compose code at runtime.
   */
  @NonNull
  public final ComposeView corporateDialogComposeView;

  /**
   * Private, so instances come only from bind after every view has been found; the arguments are
   * not checked here.
   */
  private CustomViewLoginCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group checkoutLoginContentGroup,
      @NonNull CustomTextInputLayout checkoutLoginEmailContainer,
      @NonNull TextInputEditText checkoutLoginEmailEt,
      @NonNull CustomTextView checkoutLoginForgotPassword,
      @NonNull Group checkoutLoginHeaderGroup, @NonNull AppCompatImageView checkoutLoginLogo,
      @NonNull CustomTextInputLayout checkoutLoginPasswordContainer,
      @NonNull TextInputEditText checkoutLoginPasswordEt,
      @NonNull CustomButton checkoutLoginSignInBtn, @NonNull CustomTextView checkoutLoginTitle,
      @NonNull AppCompatImageView checkoutLoginToggleArrow,
      @NonNull ComposeView checkoutSignInPolicyConsentCheckbox,
      @NonNull ComposeView corporateDialogComposeView) {
    this.rootView = rootView;
    this.checkoutLoginContentGroup = checkoutLoginContentGroup;
    this.checkoutLoginEmailContainer = checkoutLoginEmailContainer;
    this.checkoutLoginEmailEt = checkoutLoginEmailEt;
    this.checkoutLoginForgotPassword = checkoutLoginForgotPassword;
    this.checkoutLoginHeaderGroup = checkoutLoginHeaderGroup;
    this.checkoutLoginLogo = checkoutLoginLogo;
    this.checkoutLoginPasswordContainer = checkoutLoginPasswordContainer;
    this.checkoutLoginPasswordEt = checkoutLoginPasswordEt;
    this.checkoutLoginSignInBtn = checkoutLoginSignInBtn;
    this.checkoutLoginTitle = checkoutLoginTitle;
    this.checkoutLoginToggleArrow = checkoutLoginToggleArrow;
    this.checkoutSignInPolicyConsentCheckbox = checkoutSignInPolicyConsentCheckbox;
    this.corporateDialogComposeView = corporateDialogComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static CustomViewLoginCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewLoginCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params.
    // Attaching is done below by addView, so bind always receives the layout's own root; with
    // attach set to true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.custom_view_login_checkout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, but it must be a ConstraintLayout or the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static CustomViewLoginCheckoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: a break skips the return and falls through to the error path, with id still
    // holding the ID whose lookup failed.
    missingId: {
      // Example: if checkoutLoginEmailEt is absent, the first two lookups succeed, id is
      // R.id.checkoutLoginEmailEt when the break fires, and the exception message names that
      // resource.
      id = R.id.checkoutLoginContentGroup;
      Group checkoutLoginContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginContentGroup == null) {
        break missingId;
      }

      id = R.id.checkoutLoginEmailContainer;
      CustomTextInputLayout checkoutLoginEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginEmailContainer == null) {
        break missingId;
      }

      id = R.id.checkoutLoginEmailEt;
      TextInputEditText checkoutLoginEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginEmailEt == null) {
        break missingId;
      }

      id = R.id.checkoutLoginForgotPassword;
      CustomTextView checkoutLoginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginForgotPassword == null) {
        break missingId;
      }

      id = R.id.checkoutLoginHeaderGroup;
      Group checkoutLoginHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginHeaderGroup == null) {
        break missingId;
      }

      id = R.id.checkoutLoginLogo;
      AppCompatImageView checkoutLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginLogo == null) {
        break missingId;
      }

      id = R.id.checkoutLoginPasswordContainer;
      CustomTextInputLayout checkoutLoginPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginPasswordContainer == null) {
        break missingId;
      }

      id = R.id.checkoutLoginPasswordEt;
      TextInputEditText checkoutLoginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginPasswordEt == null) {
        break missingId;
      }

      id = R.id.checkoutLoginSignInBtn;
      CustomButton checkoutLoginSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginSignInBtn == null) {
        break missingId;
      }

      id = R.id.checkoutLoginTitle;
      CustomTextView checkoutLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginTitle == null) {
        break missingId;
      }

      id = R.id.checkoutLoginToggleArrow;
      AppCompatImageView checkoutLoginToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginToggleArrow == null) {
        break missingId;
      }

      id = R.id.checkoutSignInPolicyConsentCheckbox;
      ComposeView checkoutSignInPolicyConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSignInPolicyConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.corporateDialogComposeView;
      ComposeView corporateDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (corporateDialogComposeView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root is cast only here,
      // after the lookups, so a missing child is reported before a wrong root type is.
      return new CustomViewLoginCheckoutBinding((ConstraintLayout) rootView,
          checkoutLoginContentGroup, checkoutLoginEmailContainer, checkoutLoginEmailEt,
          checkoutLoginForgotPassword, checkoutLoginHeaderGroup, checkoutLoginLogo,
          checkoutLoginPasswordContainer, checkoutLoginPasswordEt, checkoutLoginSignInBtn,
          checkoutLoginTitle, checkoutLoginToggleArrow, checkoutSignInPolicyConsentCheckbox,
          corporateDialogComposeView);
    }
    // getResourceName returns the full package:type/entry form, so the message points at the exact
    // ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
