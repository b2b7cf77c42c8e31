/*
 * Binds the dialog_booking_login_app layout, a ScrollView root holding a title and body text, icon
 * and logo images, login-name and password edit texts with their input layouts, a ComposeView,
 * three CustomButtons and a close image. The inflate overloads create the tree, and bind verifies
 * all fifteen children by id, in the order they are declared, before the private constructor
 * stores them. Callers therefore get either a binding with every field set or a
 * NullPointerException naming the first child the layout lacks. A root that is not a ScrollView
 * fails at the cast.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class DialogBookingLoginAppBinding implements ViewBinding {
  /**
   * Private and ScrollView-typed; getRoot() returns it, and bind fills it by casting the view it
   * was given.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A LinearLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final CustomTextView checkoutLoginForgotPassword2;

  @NonNull
  public final CustomButton chooseDifferentRateMember;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final CustomTextView dialgLogineAppTitle;

  /**
   * A ComposeView, which shows Compose UI inside this View tree; bind only checks that it exists,
   * not what content it has.
   */
  @NonNull
  public final ComposeView dialogCheckoutSignInPolicyConsentCheckbox;

  @NonNull
  public final CustomTextView dialogLoginAppBody;

  @NonNull
  public final ImageView dialogLoginAppIcon;

  @NonNull
  public final CustomButton joinWhileBooking;

  /**
   * The edit texts and the CustomTextInputLayout fields are looked up separately; bind confirms
   * each id is present, not how they are nested.
   */
  @NonNull
  public final TextInputEditText loginNameEditText;

  @NonNull
  public final CustomTextInputLayout loginNameInputLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final CustomTextInputLayout passwordInputLayout;

  @NonNull
  public final CustomButton signInButton;

  /**
   * Private; bind calls it only after all fifteen lookups succeed, passing the views in
   * declaration order.
   */
  private DialogBookingLoginAppBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout background, @NonNull CustomTextView checkoutLoginForgotPassword2,
      @NonNull CustomButton chooseDifferentRateMember, @NonNull ImageView closeImageView,
      @NonNull CustomTextView dialgLogineAppTitle,
      @NonNull ComposeView dialogCheckoutSignInPolicyConsentCheckbox,
      @NonNull CustomTextView dialogLoginAppBody, @NonNull ImageView dialogLoginAppIcon,
      @NonNull CustomButton joinWhileBooking, @NonNull TextInputEditText loginNameEditText,
      @NonNull CustomTextInputLayout loginNameInputLayout, @NonNull ImageView logo,
      @NonNull TextInputEditText passwordEditText,
      @NonNull CustomTextInputLayout passwordInputLayout, @NonNull CustomButton signInButton) {
    this.rootView = rootView;
    this.background = background;
    this.checkoutLoginForgotPassword2 = checkoutLoginForgotPassword2;
    this.chooseDifferentRateMember = chooseDifferentRateMember;
    this.closeImageView = closeImageView;
    this.dialgLogineAppTitle = dialgLogineAppTitle;
    this.dialogCheckoutSignInPolicyConsentCheckbox = dialogCheckoutSignInPolicyConsentCheckbox;
    this.dialogLoginAppBody = dialogLoginAppBody;
    this.dialogLoginAppIcon = dialogLoginAppIcon;
    this.joinWhileBooking = joinWhileBooking;
    this.loginNameEditText = loginNameEditText;
    this.loginNameInputLayout = loginNameInputLayout;
    this.logo = logo;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingLoginAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the caller to place getRoot() in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingLoginAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so root is the ScrollView itself rather than the
    // parent; the parent only lends layout params. Attaching happens by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_booking_login_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a child throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static DialogBookingLoginAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed; with
    // passwordEditText and signInButton both absent, the message names passwordEditText.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.checkoutLoginForgotPassword2;
      CustomTextView checkoutLoginForgotPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginForgotPassword2 == null) {
        break missingId;
      }

      id = R.id.chooseDifferentRateMember;
      CustomButton chooseDifferentRateMember = ViewBindings.findChildViewById(rootView, id);
      if (chooseDifferentRateMember == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.dialgLogineAppTitle;
      CustomTextView dialgLogineAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialgLogineAppTitle == null) {
        break missingId;
      }

      id = R.id.dialogCheckoutSignInPolicyConsentCheckbox;
      ComposeView dialogCheckoutSignInPolicyConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckoutSignInPolicyConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.dialogLoginAppBody;
      CustomTextView dialogLoginAppBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginAppBody == null) {
        break missingId;
      }

      id = R.id.dialogLoginAppIcon;
      ImageView dialogLoginAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginAppIcon == null) {
        break missingId;
      }

      id = R.id.joinWhileBooking;
      CustomButton joinWhileBooking = ViewBindings.findChildViewById(rootView, id);
      if (joinWhileBooking == null) {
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      id = R.id.signInButton;
      CustomButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so no constructor argument is null.
      return new DialogBookingLoginAppBinding((ScrollView) rootView, background,
          checkoutLoginForgotPassword2, chooseDifferentRateMember, closeImageView,
          dialgLogineAppTitle, dialogCheckoutSignInPolicyConsentCheckbox, dialogLoginAppBody,
          dialogLoginAppIcon, joinWhileBooking, loginNameEditText, loginNameInputLayout, logo,
          passwordEditText, passwordInputLayout, signInButton);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
