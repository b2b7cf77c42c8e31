/*
 * Binds the experience offer card layout: a header image, title, description and details texts,
 * booking texts for from, from-night, price and no availability, a book-now button, and a
 * constraint Group. Both inflate overloads create the card and defer to bind. bind resolves the
 * ten children one by one and keeps the id of the one being sought. It either builds the binding
 * with all of them or throws naming the first absent id. The returned instance exposes those views
 * as final fields, with the CardView as its root.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ExperienceOfferComponentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView experienceOfferBookFrom;

  /**
   * A ConstraintLayout Group is a view that lists other view ids, and setting its visibility
   * applies to each referenced view, so its members can be shown or hidden in one call.
   */
  @NonNull
  public final Group experienceOfferBookFromGroup;

  @NonNull
  public final CustomTextView experienceOfferBookFromNight;

  @NonNull
  public final CustomTextView experienceOfferBookNoAvailability;

  @NonNull
  public final CustomButton experienceOfferBookNow;

  @NonNull
  public final CustomTextView experienceOfferBookPrice;

  @NonNull
  public final CustomTextView experienceOfferDescriptionTv;

  @NonNull
  public final CustomTextView experienceOfferDetailsTv;

  @NonNull
  public final ImageView experienceOfferHeaderIv;

  @NonNull
  public final CustomTextView experienceOfferTitleTv;

  private ExperienceOfferComponentBinding(@NonNull CardView rootView,
      @NonNull CustomTextView experienceOfferBookFrom,
      @NonNull Group experienceOfferBookFromGroup,
      @NonNull CustomTextView experienceOfferBookFromNight,
      @NonNull CustomTextView experienceOfferBookNoAvailability,
      @NonNull CustomButton experienceOfferBookNow,
      @NonNull CustomTextView experienceOfferBookPrice,
      @NonNull CustomTextView experienceOfferDescriptionTv,
      @NonNull CustomTextView experienceOfferDetailsTv, @NonNull ImageView experienceOfferHeaderIv,
      @NonNull CustomTextView experienceOfferTitleTv) {
    this.rootView = rootView;
    this.experienceOfferBookFrom = experienceOfferBookFrom;
    this.experienceOfferBookFromGroup = experienceOfferBookFromGroup;
    this.experienceOfferBookFromNight = experienceOfferBookFromNight;
    this.experienceOfferBookNoAvailability = experienceOfferBookNoAvailability;
    this.experienceOfferBookNow = experienceOfferBookNow;
    this.experienceOfferBookPrice = experienceOfferBookPrice;
    this.experienceOfferDescriptionTv = experienceOfferDescriptionTv;
    this.experienceOfferDetailsTv = experienceOfferDetailsTv;
    this.experienceOfferHeaderIv = experienceOfferHeaderIv;
    this.experienceOfferTitleTv = experienceOfferTitleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceOfferComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers without a container: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceOfferComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards sends both paths through the same bind call on
    // the inflated root. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.experience_offer_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceOfferComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The Group is looked up like any other child and counts as required, so removing it from the
    // layout makes bind throw even if the other nine views are present. For example, if
    // experienceOfferBookNow is missing, the four views before it are found and discarded, and the
    // message names that id.
    missingId: {
      id = R.id.experienceOfferBookFrom;
      CustomTextView experienceOfferBookFrom = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferBookFrom == null) {
        break missingId;
      }

      id = R.id.experienceOfferBookFromGroup;
      Group experienceOfferBookFromGroup = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferBookFromGroup == null) {
        break missingId;
      }

      id = R.id.experienceOfferBookFromNight;
      CustomTextView experienceOfferBookFromNight = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferBookFromNight == null) {
        break missingId;
      }

      id = R.id.experienceOfferBookNoAvailability;
      CustomTextView experienceOfferBookNoAvailability = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferBookNoAvailability == null) {
        break missingId;
      }

      id = R.id.experienceOfferBookNow;
      CustomButton experienceOfferBookNow = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferBookNow == null) {
        break missingId;
      }

      id = R.id.experienceOfferBookPrice;
      CustomTextView experienceOfferBookPrice = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferBookPrice == null) {
        break missingId;
      }

      id = R.id.experienceOfferDescriptionTv;
      CustomTextView experienceOfferDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferDescriptionTv == null) {
        break missingId;
      }

      id = R.id.experienceOfferDetailsTv;
      CustomTextView experienceOfferDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferDetailsTv == null) {
        break missingId;
      }

      id = R.id.experienceOfferHeaderIv;
      ImageView experienceOfferHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferHeaderIv == null) {
        break missingId;
      }

      id = R.id.experienceOfferTitleTv;
      CustomTextView experienceOfferTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (experienceOfferTitleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is why every field can be
      // declared @NonNull.
      return new ExperienceOfferComponentBinding((CardView) rootView, experienceOfferBookFrom,
          experienceOfferBookFromGroup, experienceOfferBookFromNight,
          experienceOfferBookNoAvailability, experienceOfferBookNow, experienceOfferBookPrice,
          experienceOfferDescriptionTv, experienceOfferDetailsTv, experienceOfferHeaderIv,
          experienceOfferTitleTv);
    }
    // The labelled block has ended, and id holds the last id assigned, the one whose lookup
    // returned null. getResourceName expands it to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
