/*
 * Binds a compact alert block: a ConstraintLayout root with an icon, a title and a body text. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the body, then the
 * icon, then the title. It returns a binding only when all three exist, and otherwise throws
 * NullPointerException naming the first id it failed to find. Callers then set the icon, title and
 * body through the final public fields.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class HotelAlertsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain TextView, unlike the title's CustomTextView; the lookup below is typed to match.
   */
  @NonNull
  public final TextView bookingNotesBodyTextView;

  @NonNull
  public final AppCompatImageView summaryPriceAlertsIcon;

  @NonNull
  public final CustomTextView summaryPriceAlertsTitle;

  /**
   * Private, so the only route to an instance is bind, which rules out null children.
   */
  private HotelAlertsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingNotesBodyTextView,
      @NonNull AppCompatImageView summaryPriceAlertsIcon,
      @NonNull CustomTextView summaryPriceAlertsTitle) {
    this.rootView = rootView;
    this.bookingNotesBodyTextView = bookingNotesBodyTextView;
    this.summaryPriceAlertsIcon = summaryPriceAlertsIcon;
    this.summaryPriceAlertsTitle = summaryPriceAlertsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelAlertsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelAlertsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached separately, below, when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.hotel_alerts_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelAlertsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order is body, icon, title; with the body missing, neither the icon nor the title is
      // looked up, and the message names the body id.
      id = R.id.bookingNotesBodyTextView;
      TextView bookingNotesBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookingNotesBodyTextView == null) {
        break missingId;
      }

      id = R.id.summaryPriceAlertsIcon;
      AppCompatImageView summaryPriceAlertsIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceAlertsIcon == null) {
        break missingId;
      }

      id = R.id.summaryPriceAlertsTitle;
      CustomTextView summaryPriceAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceAlertsTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is thrown
      // even when all three children were found.
      return new HotelAlertsViewBinding((ConstraintLayout) rootView, bookingNotesBodyTextView,
          summaryPriceAlertsIcon, summaryPriceAlertsTitle);
    }
    // Reached only by break, with id set to the failed lookup; getResourceName gives a readable
    // entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
