package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Holds the views of the item_brand layout so callers reach them through fields. Every field is
 * non-null once an instance exists, because bind builds one only after every lookup has succeeded.
 */
public final class ItemBrandBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view binding field for the 'brandImageView' view extracted from the binding.
   */
  @NonNull
  public final AppCompatImageView brandImageView;

  /**
   * A view binding field for the 'hotelNameTextView' view extracted from the binding.
   */
  @NonNull
  public final CustomTextView hotelNameTextView;

  /**
   * A view binding field for the 'optionalMessageComposeContainer' view extracted from the binding.
   */
  @NonNull
  public final ComposeView optionalMessageComposeContainer;

  /**
   * A view binding field for the 'review' view extracted from the binding.
   */
  @NonNull
  public final ItemReviewBinding review;

  /**
   * A view binding field for the 'sgsCertificationContainer' view extracted from the binding.
   */
  @NonNull
  public final ComposeView sgsCertificationContainer;

  /**
   * A view binding field for the 'sustainableStaysContainer' view extracted from the binding.
   */
  @NonNull
  public final ComposeView sustainableStaysContainer;

  /**
   * A view binding field for the 'virtualTour' view extracted from the binding.
   */
  @NonNull
  public final TextView virtualTour;

  private ItemBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView brandImageView, @NonNull CustomTextView hotelNameTextView,
      @NonNull ComposeView optionalMessageComposeContainer, @NonNull ItemReviewBinding review,
      @NonNull ComposeView sgsCertificationContainer,
      @NonNull ComposeView sustainableStaysContainer, @NonNull TextView virtualTour) {
    this.rootView = rootView;
    this.brandImageView = brandImageView;
    this.hotelNameTextView = hotelNameTextView;
    this.optionalMessageComposeContainer = optionalMessageComposeContainer;
    this.review = review;
    this.sgsCertificationContainer = sgsCertificationContainer;
    this.sustainableStaysContainer = sustainableStaysContainer;
    this.virtualTour = virtualTour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so the layout_ attributes on
    // its root element take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attachToParent false lets the parent supply
    // LayoutParams for the root, while the add below decides whether it is attached.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent, so only that
   * one ID is reported even when several are missing. The root must be a ConstraintLayout, or the
   * cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.brandImageView;
      AppCompatImageView brandImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandImageView == null) {
        break missingId;
      }

      id = R.id.hotelNameTextView;
      CustomTextView hotelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTextView == null) {
        break missingId;
      }

      id = R.id.optionalMessageComposeContainer;
      ComposeView optionalMessageComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionalMessageComposeContainer == null) {
        break missingId;
      }

      id = R.id.review;
      View review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }
      // The found view is handed to ItemReviewBinding.bind so the field exposes that layout's own
      // views. Anything that call throws is not caught here.
      ItemReviewBinding binding_review = ItemReviewBinding.bind(review);

      id = R.id.sgsCertificationContainer;
      ComposeView sgsCertificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (sgsCertificationContainer == null) {
        break missingId;
      }

      id = R.id.sustainableStaysContainer;
      ComposeView sustainableStaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (sustainableStaysContainer == null) {
        break missingId;
      }

      id = R.id.virtualTour;
      TextView virtualTour = ViewBindings.findChildViewById(rootView, id);
      if (virtualTour == null) {
        break missingId;
      }

      return new ItemBrandBinding((ConstraintLayout) rootView, brandImageView, hotelNameTextView,
          optionalMessageComposeContainer, binding_review, sgsCertificationContainer,
          sustainableStaysContainer, virtualTour);
    }
    // id still holds the ID of the lookup that failed, so the message names that view. For
    // example, it ends in "id/virtualTour" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
