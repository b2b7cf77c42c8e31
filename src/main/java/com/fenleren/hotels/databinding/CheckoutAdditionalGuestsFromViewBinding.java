/*
 * Binds one form layout: it inflates the layout, or takes a root that is already inflated, then
 * looks up fifteen required child views by id and keeps them in public final fields. Callers then
 * read these fields instead of calling findViewById again. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so every instance holds non-null references
 * to all fifteen views. Five CustomTextInputLayout fields each pair with a TextInputEditText field
 * that is looked up by its own id. A missing view stops binding with a NullPointerException that
 * names the first absent id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CheckoutAdditionalGuestsFromViewBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot; bind casts it to ConstraintLayout, so a layout
   * whose top-level element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Outer input layout; its matching edit field, checkoutAdditionalGuestItemNameEt, is found by
   * its own id rather than through this layout.
   */
  @NonNull
  public final CustomTextInputLayout checkoutAdditionalGuestItemName;

  @NonNull
  public final TextInputEditText checkoutAdditionalGuestItemNameEt;

  @NonNull
  public final CustomTextInputLayout checkoutAdditionalGuestItemOriginalLanguageLastName;

  @NonNull
  public final TextInputEditText checkoutAdditionalGuestItemOriginalLanguageLastNameEt;

  @NonNull
  public final CustomTextInputLayout checkoutAdditionalGuestItemOriginalLanguageName;

  @NonNull
  public final TextInputEditText checkoutAdditionalGuestItemOriginalLanguageNameEt;

  @NonNull
  public final CustomTextView checkoutAdditionalGuestItemOriginalLanguageTitle;

  /**
   * Plain CustomTextView with no paired edit field; like every field here it is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final CustomTextView checkoutAdditionalGuestItemRemove;

  @NonNull
  public final CustomTextInputLayout checkoutAdditionalGuestItemRewardsCode;

  @NonNull
  public final TextInputEditText checkoutAdditionalGuestItemRewardsCodeEt;

  @NonNull
  public final CustomTextInputLayout checkoutAdditionalGuestItemSurname;

  @NonNull
  public final TextInputEditText checkoutAdditionalGuestItemSurnameEt;

  @NonNull
  public final CustomTextView checkoutAdditionalGuestItemTitle;

  @NonNull
  public final CustomTextView checkoutAdditionalGuestItemTransliteratedLanguageTitle;

  /**
   * The only ImageView in this form; the cast on assignment in bind means a view with this id of
   * any other class fails there.
   */
  @NonNull
  public final ImageView checkoutAdditionalGuestItemTransliterationTooltip;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them, relying on bind to have rejected every null first.
   */
  private CheckoutAdditionalGuestsFromViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextInputLayout checkoutAdditionalGuestItemName,
      @NonNull TextInputEditText checkoutAdditionalGuestItemNameEt,
      @NonNull CustomTextInputLayout checkoutAdditionalGuestItemOriginalLanguageLastName,
      @NonNull TextInputEditText checkoutAdditionalGuestItemOriginalLanguageLastNameEt,
      @NonNull CustomTextInputLayout checkoutAdditionalGuestItemOriginalLanguageName,
      @NonNull TextInputEditText checkoutAdditionalGuestItemOriginalLanguageNameEt,
      @NonNull CustomTextView checkoutAdditionalGuestItemOriginalLanguageTitle,
      @NonNull CustomTextView checkoutAdditionalGuestItemRemove,
      @NonNull CustomTextInputLayout checkoutAdditionalGuestItemRewardsCode,
      @NonNull TextInputEditText checkoutAdditionalGuestItemRewardsCodeEt,
      @NonNull CustomTextInputLayout checkoutAdditionalGuestItemSurname,
      @NonNull TextInputEditText checkoutAdditionalGuestItemSurnameEt,
      @NonNull CustomTextView checkoutAdditionalGuestItemTitle,
      @NonNull CustomTextView checkoutAdditionalGuestItemTransliteratedLanguageTitle,
      @NonNull ImageView checkoutAdditionalGuestItemTransliterationTooltip) {
    this.rootView = rootView;
    this.checkoutAdditionalGuestItemName = checkoutAdditionalGuestItemName;
    this.checkoutAdditionalGuestItemNameEt = checkoutAdditionalGuestItemNameEt;
    this.checkoutAdditionalGuestItemOriginalLanguageLastName = checkoutAdditionalGuestItemOriginalLanguageLastName;
    this.checkoutAdditionalGuestItemOriginalLanguageLastNameEt = checkoutAdditionalGuestItemOriginalLanguageLastNameEt;
    this.checkoutAdditionalGuestItemOriginalLanguageName = checkoutAdditionalGuestItemOriginalLanguageName;
    this.checkoutAdditionalGuestItemOriginalLanguageNameEt = checkoutAdditionalGuestItemOriginalLanguageNameEt;
    this.checkoutAdditionalGuestItemOriginalLanguageTitle = checkoutAdditionalGuestItemOriginalLanguageTitle;
    this.checkoutAdditionalGuestItemRemove = checkoutAdditionalGuestItemRemove;
    this.checkoutAdditionalGuestItemRewardsCode = checkoutAdditionalGuestItemRewardsCode;
    this.checkoutAdditionalGuestItemRewardsCodeEt = checkoutAdditionalGuestItemRewardsCodeEt;
    this.checkoutAdditionalGuestItemSurname = checkoutAdditionalGuestItemSurname;
    this.checkoutAdditionalGuestItemSurnameEt = checkoutAdditionalGuestItemSurnameEt;
    this.checkoutAdditionalGuestItemTitle = checkoutAdditionalGuestItemTitle;
    this.checkoutAdditionalGuestItemTransliteratedLanguageTitle = checkoutAdditionalGuestItemTransliteratedLanguageTitle;
    this.checkoutAdditionalGuestItemTransliterationTooltip = checkoutAdditionalGuestItemTransliterationTooltip;
  }

  /**
   * Returns the ConstraintLayout passed to bind; the narrow return type saves callers a cast. The
   * root is in a hierarchy only if inflate attached it or the caller added it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no layout params from a container and the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static CheckoutAdditionalGuestsFromViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAdditionalGuestsFromViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the inflater returns the layout root, not
    // the parent; passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.checkout_additional_guests_from_view, parent, false);
    // Attaching by hand afterwards keeps the root handed to bind the layout's own; a true flag
    // with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, such as by a list adapter, and fails fast if any required
   * child is absent instead of returning a partial binding.
   */
  @NonNull
  public static CheckoutAdditionalGuestsFromViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left alone on break, so after the block it holds the id of
    // the first view that was not found.
    int id;
    // Labeled block: a failed lookup breaks to the error path below, and full success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.checkoutAdditionalGuestItemName;
      // findChildViewById searches the descendants of rootView, not rootView itself; its generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      CustomTextInputLayout checkoutAdditionalGuestItemName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemName == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so with several views missing the exception names the
      // earliest; if both this edit field and checkoutAdditionalGuestItemSurname are absent,
      // binding stops here.
      id = R.id.checkoutAdditionalGuestItemNameEt;
      TextInputEditText checkoutAdditionalGuestItemNameEt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemNameEt == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemOriginalLanguageLastName;
      CustomTextInputLayout checkoutAdditionalGuestItemOriginalLanguageLastName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemOriginalLanguageLastName == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemOriginalLanguageLastNameEt;
      TextInputEditText checkoutAdditionalGuestItemOriginalLanguageLastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemOriginalLanguageLastNameEt == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemOriginalLanguageName;
      CustomTextInputLayout checkoutAdditionalGuestItemOriginalLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemOriginalLanguageName == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemOriginalLanguageNameEt;
      TextInputEditText checkoutAdditionalGuestItemOriginalLanguageNameEt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemOriginalLanguageNameEt == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemOriginalLanguageTitle;
      CustomTextView checkoutAdditionalGuestItemOriginalLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemOriginalLanguageTitle == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemRemove;
      CustomTextView checkoutAdditionalGuestItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemRemove == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemRewardsCode;
      CustomTextInputLayout checkoutAdditionalGuestItemRewardsCode = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemRewardsCode == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemRewardsCodeEt;
      TextInputEditText checkoutAdditionalGuestItemRewardsCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemRewardsCodeEt == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemSurname;
      CustomTextInputLayout checkoutAdditionalGuestItemSurname = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemSurname == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemSurnameEt;
      TextInputEditText checkoutAdditionalGuestItemSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemSurnameEt == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemTitle;
      CustomTextView checkoutAdditionalGuestItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemTitle == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemTransliteratedLanguageTitle;
      CustomTextView checkoutAdditionalGuestItemTransliteratedLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemTransliteratedLanguageTitle == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestItemTransliterationTooltip;
      ImageView checkoutAdditionalGuestItemTransliterationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestItemTransliterationTooltip == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded, so no constructor argument is null.
      return new CheckoutAdditionalGuestsFromViewBinding((ConstraintLayout) rootView,
          checkoutAdditionalGuestItemName, checkoutAdditionalGuestItemNameEt,
          checkoutAdditionalGuestItemOriginalLanguageLastName,
          checkoutAdditionalGuestItemOriginalLanguageLastNameEt,
          checkoutAdditionalGuestItemOriginalLanguageName,
          checkoutAdditionalGuestItemOriginalLanguageNameEt,
          checkoutAdditionalGuestItemOriginalLanguageTitle, checkoutAdditionalGuestItemRemove,
          checkoutAdditionalGuestItemRewardsCode, checkoutAdditionalGuestItemRewardsCodeEt,
          checkoutAdditionalGuestItemSurname, checkoutAdditionalGuestItemSurnameEt,
          checkoutAdditionalGuestItemTitle, checkoutAdditionalGuestItemTransliteratedLanguageTitle,
          checkoutAdditionalGuestItemTransliterationTooltip);
    }
    // getResourceName turns the saved int into its package:type/entry form, so the message ends in
    // something like id/checkoutAdditionalGuestItemRemove rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the non-null promise of every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
