/*
 * Binds the checkout_my_details_view layout to one typed final field per child view, so callers
 * can reach each input without calling findViewById again. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up all 34 required children by id in a fixed order
 * and builds the binding only when every one is found. The first missing view stops the lookup
 * with a NullPointerException that names its resource. The root must be a ConstraintLayout,
 * because bind casts it to one, and the binding holds no state besides these references.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.checkout.my_details.presentation.custom.CountrySpinner;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.PhoneNumberInputLayout;

/**
 * One instance belongs to one inflated hierarchy, and its fields refer to views owned by that
 * hierarchy, so an instance must not be reused for a second root.
 */
public final class CheckoutMyDetailsViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, and kept only so that getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references, not a
   * container, so hiding it affects those views without reparenting them.
   */
  @NonNull
  public final Group myDetailsBillingGroup;

  @NonNull
  public final CustomTextView myDetailsBillingTitle;

  /**
   * Each CustomTextInputLayout field has a matching TextInputEditText field ending in Et, and bind
   * looks the two up separately by id, not through one another.
   */
  @NonNull
  public final CustomTextInputLayout myDetailsCity;

  @NonNull
  public final TextInputEditText myDetailsCityEt;

  @NonNull
  public final CountrySpinner myDetailsCountrySpinner;

  @NonNull
  public final CustomTextInputLayout myDetailsEmail;

  @NonNull
  public final CustomTextView myDetailsEmailClarification;

  /**
   * ComposeView hosts Jetpack Compose content inside this view hierarchy; no content is set here,
   * so it stays empty until a caller calls setContent on it.
   */
  @NonNull
  public final ComposeView myDetailsEmailConsent;

  @NonNull
  public final TextInputEditText myDetailsEmailEt;

  @NonNull
  public final CustomTextInputLayout myDetailsLastName;

  @NonNull
  public final TextInputEditText myDetailsLastNameEt;

  @NonNull
  public final CustomTextInputLayout myDetailsName;

  @NonNull
  public final TextInputEditText myDetailsNameEt;

  @NonNull
  public final CustomTextInputLayout myDetailsOriginalLanguageLastName;

  @NonNull
  public final TextInputEditText myDetailsOriginalLanguageLastNameEt;

  @NonNull
  public final CustomTextInputLayout myDetailsOriginalLanguageName;

  @NonNull
  public final TextInputEditText myDetailsOriginalLanguageNameEt;

  @NonNull
  public final CustomTextView myDetailsOriginalLanguageTitle;

  @NonNull
  public final ComposeView myDetailsPhoneConsent;

  /**
   * Unlike the other inputs, the phone field has no separate Et field here, so its text has to be
   * read through PhoneNumberInputLayout itself.
   */
  @NonNull
  public final PhoneNumberInputLayout myDetailsPhoneNumber;

  @NonNull
  public final CustomTextInputLayout myDetailsPostalCode;

  @NonNull
  public final TextInputEditText myDetailsPostalCodeEt;

  /**
   * A second ComposeView, with the same rule as the consent views: its content is supplied by the
   * caller.
   */
  @NonNull
  public final ComposeView myDetailsRNA;

  @NonNull
  public final CustomTextInputLayout myDetailsRewardsNumber;

  @NonNull
  public final TextInputEditText myDetailsRewardsNumberEt;

  @NonNull
  public final CustomTextInputLayout myDetailsStreetName;

  @NonNull
  public final TextInputEditText myDetailsStreetNameEt;

  @NonNull
  public final CustomTextInputLayout myDetailsStreetNumber;

  @NonNull
  public final TextInputEditText myDetailsStreetNumberEt;

  @NonNull
  public final CustomTextView myDetailsTitle;

  @NonNull
  public final CustomTextView myDetailsTransliteratedLanguageTitle;

  /**
   * A plain ImageView, not one of the custom components, so it exposes only the standard image
   * APIs.
   */
  @NonNull
  public final ImageView myDetailsTransliterationTooltip;

  @NonNull
  public final CustomTextInputLayout myDetailsTravelAgency;

  @NonNull
  public final TextInputEditText myDetailsTravelAgencyEt;

  /**
   * Private, and called only from bind after every lookup has returned non-null, which is what
   * makes the NonNull annotations on the fields hold; the order of its parameters must match the
   * argument list in bind exactly.
   */
  private CheckoutMyDetailsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group myDetailsBillingGroup, @NonNull CustomTextView myDetailsBillingTitle,
      @NonNull CustomTextInputLayout myDetailsCity, @NonNull TextInputEditText myDetailsCityEt,
      @NonNull CountrySpinner myDetailsCountrySpinner,
      @NonNull CustomTextInputLayout myDetailsEmail,
      @NonNull CustomTextView myDetailsEmailClarification, @NonNull ComposeView myDetailsEmailConsent,
      @NonNull TextInputEditText myDetailsEmailEt,
      @NonNull CustomTextInputLayout myDetailsLastName,
      @NonNull TextInputEditText myDetailsLastNameEt,
      @NonNull CustomTextInputLayout myDetailsName, @NonNull TextInputEditText myDetailsNameEt,
      @NonNull CustomTextInputLayout myDetailsOriginalLanguageLastName,
      @NonNull TextInputEditText myDetailsOriginalLanguageLastNameEt,
      @NonNull CustomTextInputLayout myDetailsOriginalLanguageName,
      @NonNull TextInputEditText myDetailsOriginalLanguageNameEt,
      @NonNull CustomTextView myDetailsOriginalLanguageTitle,
      @NonNull ComposeView myDetailsPhoneConsent,
      @NonNull PhoneNumberInputLayout myDetailsPhoneNumber,
      @NonNull CustomTextInputLayout myDetailsPostalCode,
      @NonNull TextInputEditText myDetailsPostalCodeEt, @NonNull ComposeView myDetailsRNA,
      @NonNull CustomTextInputLayout myDetailsRewardsNumber,
      @NonNull TextInputEditText myDetailsRewardsNumberEt,
      @NonNull CustomTextInputLayout myDetailsStreetName,
      @NonNull TextInputEditText myDetailsStreetNameEt,
      @NonNull CustomTextInputLayout myDetailsStreetNumber,
      @NonNull TextInputEditText myDetailsStreetNumberEt, @NonNull CustomTextView myDetailsTitle,
      @NonNull CustomTextView myDetailsTransliteratedLanguageTitle,
      @NonNull ImageView myDetailsTransliterationTooltip,
      @NonNull CustomTextInputLayout myDetailsTravelAgency,
      @NonNull TextInputEditText myDetailsTravelAgencyEt) {
    // Plain stores: no view is configured, measured or attached here.
    this.rootView = rootView;
    this.myDetailsBillingGroup = myDetailsBillingGroup;
    this.myDetailsBillingTitle = myDetailsBillingTitle;
    this.myDetailsCity = myDetailsCity;
    this.myDetailsCityEt = myDetailsCityEt;
    this.myDetailsCountrySpinner = myDetailsCountrySpinner;
    this.myDetailsEmail = myDetailsEmail;
    this.myDetailsEmailClarification = myDetailsEmailClarification;
    this.myDetailsEmailConsent = myDetailsEmailConsent;
    this.myDetailsEmailEt = myDetailsEmailEt;
    this.myDetailsLastName = myDetailsLastName;
    this.myDetailsLastNameEt = myDetailsLastNameEt;
    this.myDetailsName = myDetailsName;
    this.myDetailsNameEt = myDetailsNameEt;
    this.myDetailsOriginalLanguageLastName = myDetailsOriginalLanguageLastName;
    this.myDetailsOriginalLanguageLastNameEt = myDetailsOriginalLanguageLastNameEt;
    this.myDetailsOriginalLanguageName = myDetailsOriginalLanguageName;
    this.myDetailsOriginalLanguageNameEt = myDetailsOriginalLanguageNameEt;
    this.myDetailsOriginalLanguageTitle = myDetailsOriginalLanguageTitle;
    this.myDetailsPhoneConsent = myDetailsPhoneConsent;
    this.myDetailsPhoneNumber = myDetailsPhoneNumber;
    this.myDetailsPostalCode = myDetailsPostalCode;
    this.myDetailsPostalCodeEt = myDetailsPostalCodeEt;
    this.myDetailsRNA = myDetailsRNA;
    this.myDetailsRewardsNumber = myDetailsRewardsNumber;
    this.myDetailsRewardsNumberEt = myDetailsRewardsNumberEt;
    this.myDetailsStreetName = myDetailsStreetName;
    this.myDetailsStreetNameEt = myDetailsStreetNameEt;
    this.myDetailsStreetNumber = myDetailsStreetNumber;
    this.myDetailsStreetNumberEt = myDetailsStreetNumberEt;
    this.myDetailsTitle = myDetailsTitle;
    this.myDetailsTransliteratedLanguageTitle = myDetailsTransliteratedLanguageTitle;
    this.myDetailsTransliterationTooltip = myDetailsTransliterationTooltip;
    this.myDetailsTravelAgency = myDetailsTravelAgency;
    this.myDetailsTravelAgencyEt = myDetailsTravelAgencyEt;
  }

  /**
   * Callers pass this to setContentView or add it to a container; this is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so LayoutInflater cannot build LayoutParams for the root, and its layout_width
   * and layout_height stay unapplied until something adds it to a container.
   */
  @NonNull
  public static CheckoutMyDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent may be true only when parent is non-null, because a null parent
   * makes the addView call below throw a NullPointerException.
   */
  @NonNull
  public static CheckoutMyDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the parent here only supplies
    // LayoutParams and inflate returns the layout root; with true, inflate would return parent
    // itself, which bind would then search and cast in its place.
    View root = inflater.inflate(R.layout.checkout_my_details_view, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating gives the same result as letting the inflater
      // attach it, while keeping the return value the layout root.
      parent.addView(root);
    }
    // Shares the lookup path with callers that already hold an inflated view, for example one from
    // an include tag or a fragment.
    return bind(root);
  }

  /**
   * The cast of rootView to ConstraintLayout happens only in the final return, so a root of the
   * wrong type throws ClassCastException only after all 34 lookups succeed, and a missing child is
   * reported first.
   */
  @NonNull
  public static CheckoutMyDetailsViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still identifies the view that
    // failed and the message can name it.
    int id;
    // The labeled block gives a single exit for every failed lookup: break skips the return and
    // falls through to the throw, while success leaves through the return inside the block.
    missingId: {
      // Lookups run in alphabetical order of id name, and only the first miss is reported; if both
      // myDetailsCity and myDetailsEmail were absent, the exception would name myDetailsCity.
      id = R.id.myDetailsBillingGroup;
      // findChildViewById returns null when no child of the root carries the id, and the element
      // type is taken from the variable, so a view of another class raises ClassCastException
      // here, not null.
      Group myDetailsBillingGroup = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsBillingGroup == null) {
        break missingId;
      }

      id = R.id.myDetailsBillingTitle;
      CustomTextView myDetailsBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsBillingTitle == null) {
        break missingId;
      }

      id = R.id.myDetailsCity;
      CustomTextInputLayout myDetailsCity = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsCity == null) {
        break missingId;
      }

      id = R.id.myDetailsCityEt;
      TextInputEditText myDetailsCityEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsCityEt == null) {
        break missingId;
      }

      id = R.id.myDetailsCountrySpinner;
      CountrySpinner myDetailsCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsCountrySpinner == null) {
        break missingId;
      }

      id = R.id.myDetailsEmail;
      CustomTextInputLayout myDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsEmail == null) {
        break missingId;
      }

      id = R.id.myDetailsEmailClarification;
      CustomTextView myDetailsEmailClarification = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsEmailClarification == null) {
        break missingId;
      }

      id = R.id.myDetailsEmailConsent;
      ComposeView myDetailsEmailConsent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsEmailConsent == null) {
        break missingId;
      }

      id = R.id.myDetailsEmailEt;
      TextInputEditText myDetailsEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsEmailEt == null) {
        break missingId;
      }

      id = R.id.myDetailsLastName;
      CustomTextInputLayout myDetailsLastName = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLastName == null) {
        break missingId;
      }

      id = R.id.myDetailsLastNameEt;
      TextInputEditText myDetailsLastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLastNameEt == null) {
        break missingId;
      }

      id = R.id.myDetailsName;
      CustomTextInputLayout myDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsName == null) {
        break missingId;
      }

      id = R.id.myDetailsNameEt;
      TextInputEditText myDetailsNameEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsNameEt == null) {
        break missingId;
      }

      id = R.id.myDetailsOriginalLanguageLastName;
      CustomTextInputLayout myDetailsOriginalLanguageLastName = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsOriginalLanguageLastName == null) {
        break missingId;
      }

      id = R.id.myDetailsOriginalLanguageLastNameEt;
      TextInputEditText myDetailsOriginalLanguageLastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsOriginalLanguageLastNameEt == null) {
        break missingId;
      }

      id = R.id.myDetailsOriginalLanguageName;
      CustomTextInputLayout myDetailsOriginalLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsOriginalLanguageName == null) {
        break missingId;
      }

      id = R.id.myDetailsOriginalLanguageNameEt;
      TextInputEditText myDetailsOriginalLanguageNameEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsOriginalLanguageNameEt == null) {
        break missingId;
      }

      id = R.id.myDetailsOriginalLanguageTitle;
      CustomTextView myDetailsOriginalLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsOriginalLanguageTitle == null) {
        break missingId;
      }

      id = R.id.myDetailsPhoneConsent;
      ComposeView myDetailsPhoneConsent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsPhoneConsent == null) {
        break missingId;
      }

      // The phone field is found as a single view with no matching Et lookup, which keeps this
      // list one entry shorter than a layout-plus-field pattern would give.
      id = R.id.myDetailsPhoneNumber;
      PhoneNumberInputLayout myDetailsPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsPhoneNumber == null) {
        break missingId;
      }

      id = R.id.myDetailsPostalCode;
      CustomTextInputLayout myDetailsPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsPostalCode == null) {
        break missingId;
      }

      id = R.id.myDetailsPostalCodeEt;
      TextInputEditText myDetailsPostalCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsPostalCodeEt == null) {
        break missingId;
      }

      id = R.id.myDetailsRNA;
      ComposeView myDetailsRNA = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsRNA == null) {
        break missingId;
      }

      id = R.id.myDetailsRewardsNumber;
      CustomTextInputLayout myDetailsRewardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsRewardsNumber == null) {
        break missingId;
      }

      id = R.id.myDetailsRewardsNumberEt;
      TextInputEditText myDetailsRewardsNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsRewardsNumberEt == null) {
        break missingId;
      }

      id = R.id.myDetailsStreetName;
      CustomTextInputLayout myDetailsStreetName = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsStreetName == null) {
        break missingId;
      }

      id = R.id.myDetailsStreetNameEt;
      TextInputEditText myDetailsStreetNameEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsStreetNameEt == null) {
        break missingId;
      }

      id = R.id.myDetailsStreetNumber;
      CustomTextInputLayout myDetailsStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsStreetNumber == null) {
        break missingId;
      }

      id = R.id.myDetailsStreetNumberEt;
      TextInputEditText myDetailsStreetNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsStreetNumberEt == null) {
        break missingId;
      }

      id = R.id.myDetailsTitle;
      CustomTextView myDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsTitle == null) {
        break missingId;
      }

      id = R.id.myDetailsTransliteratedLanguageTitle;
      CustomTextView myDetailsTransliteratedLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsTransliteratedLanguageTitle == null) {
        break missingId;
      }

      id = R.id.myDetailsTransliterationTooltip;
      ImageView myDetailsTransliterationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsTransliterationTooltip == null) {
        break missingId;
      }

      id = R.id.myDetailsTravelAgency;
      CustomTextInputLayout myDetailsTravelAgency = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsTravelAgency == null) {
        break missingId;
      }

      // The last required lookup; reaching the return below means all 34 views were found.
      id = R.id.myDetailsTravelAgencyEt;
      TextInputEditText myDetailsTravelAgencyEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsTravelAgencyEt == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the arguments share the
      // constructor's types, so swapping two of them would compile and quietly bind the wrong
      // view.
      return new CheckoutMyDetailsViewBinding((ConstraintLayout) rootView, myDetailsBillingGroup,
          myDetailsBillingTitle, myDetailsCity, myDetailsCityEt, myDetailsCountrySpinner,
          myDetailsEmail, myDetailsEmailClarification, myDetailsEmailConsent, myDetailsEmailEt,
          myDetailsLastName, myDetailsLastNameEt, myDetailsName, myDetailsNameEt,
          myDetailsOriginalLanguageLastName, myDetailsOriginalLanguageLastNameEt,
          myDetailsOriginalLanguageName, myDetailsOriginalLanguageNameEt,
          myDetailsOriginalLanguageTitle, myDetailsPhoneConsent, myDetailsPhoneNumber,
          myDetailsPostalCode, myDetailsPostalCodeEt, myDetailsRNA, myDetailsRewardsNumber,
          myDetailsRewardsNumberEt, myDetailsStreetName, myDetailsStreetNameEt,
          myDetailsStreetNumber, myDetailsStreetNumberEt, myDetailsTitle,
          myDetailsTransliteratedLanguageTitle, myDetailsTransliterationTooltip,
          myDetailsTravelAgency, myDetailsTravelAgencyEt);
    }
    // Turns the numeric id into its full resource name so the message identifies the view, in the
    // form com.fenleren.hotels:id/myDetailsCity rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps callers from ever receiving a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
