/*
 * Binds the fragment_my_details_logged_in layout: a FrameLayout root holding two radio groups with
 * their titles, five radio buttons, a rewards number with its label and a save button. Both
 * inflate overloads pass the inflated tree to bind. It looks up every view by id in declaration
 * order and returns a binding only when all twelve are present; otherwise it throws with the
 * resource name of the first absent id. The binding only holds references and does not check which
 * group each radio button sits in or any checked state.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class FragmentMyDetailsLoggedInBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind fills it by casting the view it receives to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Radio group found by id only; its buttons are separate fields below, and which of them belong
   * to it is set by the layout, not here.
   */
  @NonNull
  public final RadioGroup myDetailsLoggedInBookingFor;

  @NonNull
  public final CustomTextView myDetailsLoggedInBookingForTitle;

  /**
   * Radio buttons are held as separate fields and looked up one by one, so a missing button fails
   * bind even if its group exists.
   */
  @NonNull
  public final AppCompatRadioButton myDetailsLoggedInDetailsAnotherGuest;

  @NonNull
  public final AppCompatRadioButton myDetailsLoggedInDetailsMr;

  @NonNull
  public final AppCompatRadioButton myDetailsLoggedInDetailsMrs;

  @NonNull
  public final AppCompatRadioButton myDetailsLoggedInDetailsMyself;

  @NonNull
  public final AppCompatRadioButton myDetailsLoggedInDetailsOther;

  @NonNull
  public final CustomTextView myDetailsLoggedInDetailsRewardsNumber;

  @NonNull
  public final CustomTextView myDetailsLoggedInDetailsRewardsNumberLabel;

  @NonNull
  public final CustomButton myDetailsLoggedInDetailsSave;

  @NonNull
  public final RadioGroup myDetailsLoggedInGender;

  @NonNull
  public final CustomTextView myDetailsLoggedInGenderTitle;

  /**
   * Private, so every instance comes from bind with all twelve views resolved and non-null.
   */
  private FragmentMyDetailsLoggedInBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup myDetailsLoggedInBookingFor,
      @NonNull CustomTextView myDetailsLoggedInBookingForTitle,
      @NonNull AppCompatRadioButton myDetailsLoggedInDetailsAnotherGuest,
      @NonNull AppCompatRadioButton myDetailsLoggedInDetailsMr,
      @NonNull AppCompatRadioButton myDetailsLoggedInDetailsMrs,
      @NonNull AppCompatRadioButton myDetailsLoggedInDetailsMyself,
      @NonNull AppCompatRadioButton myDetailsLoggedInDetailsOther,
      @NonNull CustomTextView myDetailsLoggedInDetailsRewardsNumber,
      @NonNull CustomTextView myDetailsLoggedInDetailsRewardsNumberLabel,
      @NonNull CustomButton myDetailsLoggedInDetailsSave,
      @NonNull RadioGroup myDetailsLoggedInGender,
      @NonNull CustomTextView myDetailsLoggedInGenderTitle) {
    this.rootView = rootView;
    this.myDetailsLoggedInBookingFor = myDetailsLoggedInBookingFor;
    this.myDetailsLoggedInBookingForTitle = myDetailsLoggedInBookingForTitle;
    this.myDetailsLoggedInDetailsAnotherGuest = myDetailsLoggedInDetailsAnotherGuest;
    this.myDetailsLoggedInDetailsMr = myDetailsLoggedInDetailsMr;
    this.myDetailsLoggedInDetailsMrs = myDetailsLoggedInDetailsMrs;
    this.myDetailsLoggedInDetailsMyself = myDetailsLoggedInDetailsMyself;
    this.myDetailsLoggedInDetailsOther = myDetailsLoggedInDetailsOther;
    this.myDetailsLoggedInDetailsRewardsNumber = myDetailsLoggedInDetailsRewardsNumber;
    this.myDetailsLoggedInDetailsRewardsNumberLabel = myDetailsLoggedInDetailsRewardsNumberLabel;
    this.myDetailsLoggedInDetailsSave = myDetailsLoggedInDetailsSave;
    this.myDetailsLoggedInGender = myDetailsLoggedInGender;
    this.myDetailsLoggedInGenderTitle = myDetailsLoggedInGenderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDetailsLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied against any
    // container; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDetailsLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below does the attaching, so bind receives the layout
    // root rather than parent, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_details_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDetailsLoggedInBinding bind(@NonNull View rootView) {
    // Last id attempted; after a break it identifies the missing view for the error message.
    int id;
    // Labeled block: each failed lookup jumps past the return to the shared throw, so the method
    // either returns a complete binding or throws.
    missingId: {
      id = R.id.myDetailsLoggedInBookingFor;
      RadioGroup myDetailsLoggedInBookingFor = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInBookingFor == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInBookingForTitle;
      CustomTextView myDetailsLoggedInBookingForTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInBookingForTitle == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsAnotherGuest;
      // The declared type drives the generic lookup, so a view under this id that is not an
      // AppCompatRadioButton throws ClassCastException instead of being skipped.
      AppCompatRadioButton myDetailsLoggedInDetailsAnotherGuest = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsAnotherGuest == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsMr;
      AppCompatRadioButton myDetailsLoggedInDetailsMr = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsMr == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsMrs;
      AppCompatRadioButton myDetailsLoggedInDetailsMrs = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsMrs == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsMyself;
      AppCompatRadioButton myDetailsLoggedInDetailsMyself = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsMyself == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsOther;
      AppCompatRadioButton myDetailsLoggedInDetailsOther = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsOther == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsRewardsNumber;
      CustomTextView myDetailsLoggedInDetailsRewardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsRewardsNumber == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsRewardsNumberLabel;
      CustomTextView myDetailsLoggedInDetailsRewardsNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsRewardsNumberLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInDetailsSave;
      CustomButton myDetailsLoggedInDetailsSave = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInDetailsSave == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInGender;
      RadioGroup myDetailsLoggedInGender = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInGender == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedInGenderTitle;
      CustomTextView myDetailsLoggedInGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInGenderTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a FrameLayout; this is
      // checked only after all twelve lookups have passed.
      return new FragmentMyDetailsLoggedInBinding((FrameLayout) rootView,
          myDetailsLoggedInBookingFor, myDetailsLoggedInBookingForTitle,
          myDetailsLoggedInDetailsAnotherGuest, myDetailsLoggedInDetailsMr,
          myDetailsLoggedInDetailsMrs, myDetailsLoggedInDetailsMyself,
          myDetailsLoggedInDetailsOther, myDetailsLoggedInDetailsRewardsNumber,
          myDetailsLoggedInDetailsRewardsNumberLabel, myDetailsLoggedInDetailsSave,
          myDetailsLoggedInGender, myDetailsLoggedInGenderTitle);
    }
    // For instance, if every other view exists but myDetailsLoggedInGenderTitle does not, all
    // eleven earlier lookups succeed and this names R.id.myDetailsLoggedInGenderTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
