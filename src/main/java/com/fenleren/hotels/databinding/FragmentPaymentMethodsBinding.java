/*
 * Holds typed references to the views of the payment methods layout, so callers reach them without
 * doing their own id lookups. Both inflate overloads load the layout and hand its root to bind.
 * bind looks up every required child by id in a fixed order, then either builds the binding
 * through the private constructor or throws naming the first id it could not find. All fields are
 * final and set once, so a binding always points into the single view tree it was built from, and
 * a newly inflated tree needs a new binding.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  /**
   * The root passed to bind; kept private and exposed only through getRoot, which returns it
   * already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView chooseGuaranteeOptionLabel;

  @NonNull
  public final CustomTextView labelUnderSelectedOption;

  @NonNull
  public final LinearLayout onlinePaymentCreditDescriptionGroup;

  @NonNull
  public final CustomTextView onlinePaymentCreditText;

  @NonNull
  public final LinearLayout paymentCreditLabel;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing, yet it
   * is a required lookup like the rest, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline paymentMethodStart;

  @NonNull
  public final ImageView paymentMethodsCameraIcon;

  @NonNull
  public final EditText paymentMethodsCardExpiration;

  @NonNull
  public final CustomTextView paymentMethodsCardExpirationError;

  @NonNull
  public final EditText paymentMethodsCardNumber;

  @NonNull
  public final CustomTextView paymentMethodsCardNumberError;

  @NonNull
  public final CustomTextView paymentMethodsCardNumberHeader;

  @NonNull
  public final CustomTextView paymentMethodsCardTypeError;

  @NonNull
  public final CustomTextView paymentMethodsCardTypeHeader;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; it only stores the
   * reference.
   */
  @NonNull
  public final RecyclerView paymentMethodsCardTypesRecycler;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * setting visibility on this field affects those views rather than a container around them.
   */
  @NonNull
  public final Group paymentMethodsCreditCardGroup;

  @NonNull
  public final Guideline paymentMethodsEnd;

  /**
   * Material ChipGroup; the binding exposes only the group, so individual chips inside it are
   * reached through its children or their own ids.
   */
  @NonNull
  public final ChipGroup paymentMethodsGroup;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself instead of
   * searching for a child, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout paymentMethodsRoot;

  @NonNull
  public final CustomTextView paymentMethodsTitle;

  @NonNull
  public final CustomTextView paymentOptionsInfo;

  @NonNull
  public final LinearLayout paymentOptionsInfoLayout;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * constructor just stores them and does no lookups of its own.
   */
  private FragmentPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView chooseGuaranteeOptionLabel,
      @NonNull CustomTextView labelUnderSelectedOption,
      @NonNull LinearLayout onlinePaymentCreditDescriptionGroup,
      @NonNull CustomTextView onlinePaymentCreditText, @NonNull LinearLayout paymentCreditLabel,
      @NonNull Guideline paymentMethodStart, @NonNull ImageView paymentMethodsCameraIcon,
      @NonNull EditText paymentMethodsCardExpiration,
      @NonNull CustomTextView paymentMethodsCardExpirationError,
      @NonNull EditText paymentMethodsCardNumber,
      @NonNull CustomTextView paymentMethodsCardNumberError,
      @NonNull CustomTextView paymentMethodsCardNumberHeader,
      @NonNull CustomTextView paymentMethodsCardTypeError,
      @NonNull CustomTextView paymentMethodsCardTypeHeader,
      @NonNull RecyclerView paymentMethodsCardTypesRecycler, @NonNull Group paymentMethodsCreditCardGroup,
      @NonNull Guideline paymentMethodsEnd, @NonNull ChipGroup paymentMethodsGroup,
      @NonNull ConstraintLayout paymentMethodsRoot, @NonNull CustomTextView paymentMethodsTitle,
      @NonNull CustomTextView paymentOptionsInfo,
      @NonNull LinearLayout paymentOptionsInfoLayout) {
    this.rootView = rootView;
    this.chooseGuaranteeOptionLabel = chooseGuaranteeOptionLabel;
    this.labelUnderSelectedOption = labelUnderSelectedOption;
    this.onlinePaymentCreditDescriptionGroup = onlinePaymentCreditDescriptionGroup;
    this.onlinePaymentCreditText = onlinePaymentCreditText;
    this.paymentCreditLabel = paymentCreditLabel;
    this.paymentMethodStart = paymentMethodStart;
    this.paymentMethodsCameraIcon = paymentMethodsCameraIcon;
    this.paymentMethodsCardExpiration = paymentMethodsCardExpiration;
    this.paymentMethodsCardExpirationError = paymentMethodsCardExpirationError;
    this.paymentMethodsCardNumber = paymentMethodsCardNumber;
    this.paymentMethodsCardNumberError = paymentMethodsCardNumberError;
    this.paymentMethodsCardNumberHeader = paymentMethodsCardNumberHeader;
    this.paymentMethodsCardTypeError = paymentMethodsCardTypeError;
    this.paymentMethodsCardTypeHeader = paymentMethodsCardTypeHeader;
    this.paymentMethodsCardTypesRecycler = paymentMethodsCardTypesRecycler;
    this.paymentMethodsCreditCardGroup = paymentMethodsCreditCardGroup;
    this.paymentMethodsEnd = paymentMethodsEnd;
    this.paymentMethodsGroup = paymentMethodsGroup;
    this.paymentMethodsRoot = paymentMethodsRoot;
    this.paymentMethodsTitle = paymentMethodsTitle;
    this.paymentOptionsInfo = paymentOptionsInfo;
    this.paymentOptionsInfoLayout = paymentOptionsInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller is responsible for adding getRoot to a view hierarchy.
   */
  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root and use parent, when present,
    // only to build layout params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry every id listed below. A missing
   * id leads to the exception at the end, and a root of another type fails at the casts once all
   * lookups succeed.
   */
  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a lookup returns null it already holds the
      // id of that view. The fixed order decides which id is reported when several are missing,
      // with chooseGuaranteeOptionLabel checked first.
      id = R.id.chooseGuaranteeOptionLabel;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. Its generic result is cast to the local's type, so a view of the
      // wrong class with this id throws ClassCastException here instead of reaching the missing-id
      // path.
      CustomTextView chooseGuaranteeOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseGuaranteeOptionLabel == null) {
        break missingId;
      }

      id = R.id.labelUnderSelectedOption;
      CustomTextView labelUnderSelectedOption = ViewBindings.findChildViewById(rootView, id);
      if (labelUnderSelectedOption == null) {
        break missingId;
      }

      id = R.id.onlinePaymentCreditDescriptionGroup;
      LinearLayout onlinePaymentCreditDescriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlinePaymentCreditDescriptionGroup == null) {
        break missingId;
      }

      id = R.id.onlinePaymentCreditText;
      CustomTextView onlinePaymentCreditText = ViewBindings.findChildViewById(rootView, id);
      if (onlinePaymentCreditText == null) {
        break missingId;
      }

      id = R.id.paymentCreditLabel;
      LinearLayout paymentCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditLabel == null) {
        break missingId;
      }

      id = R.id.paymentMethodStart;
      Guideline paymentMethodStart = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodStart == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCameraIcon;
      ImageView paymentMethodsCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCameraIcon == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardExpiration;
      EditText paymentMethodsCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardExpiration == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardExpirationError;
      CustomTextView paymentMethodsCardExpirationError = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardExpirationError == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardNumber;
      EditText paymentMethodsCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardNumber == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardNumberError;
      CustomTextView paymentMethodsCardNumberError = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardNumberError == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardNumberHeader;
      CustomTextView paymentMethodsCardNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardNumberHeader == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardTypeError;
      CustomTextView paymentMethodsCardTypeError = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardTypeError == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardTypeHeader;
      CustomTextView paymentMethodsCardTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardTypeHeader == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCardTypesRecycler;
      RecyclerView paymentMethodsCardTypesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardTypesRecycler == null) {
        break missingId;
      }

      id = R.id.paymentMethodsCreditCardGroup;
      Group paymentMethodsCreditCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCreditCardGroup == null) {
        break missingId;
      }

      id = R.id.paymentMethodsEnd;
      Guideline paymentMethodsEnd = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsEnd == null) {
        break missingId;
      }

      id = R.id.paymentMethodsGroup;
      ChipGroup paymentMethodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsGroup == null) {
        break missingId;
      }

      // The root's own id is never searched for, since findChildViewById only looks below the
      // root. This field is taken from the root itself and cannot trigger the missing-id path, and
      // id is left unchanged until the next lookup.
      ConstraintLayout paymentMethodsRoot = (ConstraintLayout) rootView;

      id = R.id.paymentMethodsTitle;
      CustomTextView paymentMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsTitle == null) {
        break missingId;
      }

      id = R.id.paymentOptionsInfo;
      CustomTextView paymentOptionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsInfo == null) {
        break missingId;
      }

      id = R.id.paymentOptionsInfoLayout;
      LinearLayout paymentOptionsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsInfoLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again here, so rootView and
      // paymentMethodsRoot end up as one object.
      return new FragmentPaymentMethodsBinding((ConstraintLayout) rootView,
          chooseGuaranteeOptionLabel, labelUnderSelectedOption, onlinePaymentCreditDescriptionGroup,
          onlinePaymentCreditText, paymentCreditLabel, paymentMethodStart, paymentMethodsCameraIcon,
          paymentMethodsCardExpiration, paymentMethodsCardExpirationError, paymentMethodsCardNumber,
          paymentMethodsCardNumberError, paymentMethodsCardNumberHeader, paymentMethodsCardTypeError,
          paymentMethodsCardTypeHeader, paymentMethodsCardTypesRecycler, paymentMethodsCreditCardGroup,
          paymentMethodsEnd, paymentMethodsGroup, paymentMethodsRoot, paymentMethodsTitle,
          paymentOptionsInfo, paymentOptionsInfoLayout);
    }
    // Reached only through a break. getResourceName turns the integer id into a full
    // package:type/entry name, so the message names the layout id, for example ending in
    // :id/paymentMethodsTitle if that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, and no partially filled binding is ever
    // returned, so callers never see a field set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
