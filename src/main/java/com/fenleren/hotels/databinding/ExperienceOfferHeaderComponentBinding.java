/*
 * Binds the experience offer header layout: a LinearLayout root with a title TextView, a
 * HotelHeaderView and a ComposeView container for the description. bind resolves the three
 * children in a fixed order and returns a binding only when all are present.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.HotelHeaderView;

public final class ExperienceOfferHeaderComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView descriptionComposeContainer;

  @NonNull
  public final HotelHeaderView hotelHeaderReviewsView;

  @NonNull
  public final TextView titleTextView;

  private ExperienceOfferHeaderComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView descriptionComposeContainer,
      @NonNull HotelHeaderView hotelHeaderReviewsView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionComposeContainer = descriptionComposeContainer;
    this.hotelHeaderReviewsView = hotelHeaderReviewsView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceOfferHeaderComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceOfferHeaderComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must not be null, since the root is added with
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.experience_offer_header_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceOfferHeaderComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order descriptionComposeContainer, hotelHeaderReviewsView, titleTextView.
    // With the first two present and titleTextView missing, id ends as R.id.titleTextView and that
    // name is reported.
    missingId: {
      id = R.id.descriptionComposeContainer;
      ComposeView descriptionComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionComposeContainer == null) {
        break missingId;
      }

      id = R.id.hotelHeaderReviewsView;
      HotelHeaderView hotelHeaderReviewsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelHeaderReviewsView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to layouts whose root is a LinearLayout; other
      // roots throw ClassCastException.
      return new ExperienceOfferHeaderComponentBinding((LinearLayout) rootView,
          descriptionComposeContainer, hotelHeaderReviewsView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
