/*
 * Binds the summary_price layout, whose LinearLayout root holds thirteen required child views of
 * mixed types, among them two ConstraintLayouts and two nested LinearLayouts. Both inflate
 * overloads lead into bind. bind looks up every child by id in a fixed order and only then builds
 * the holder through the private constructor, so an instance exists only when all thirteen were
 * found. The fields are public and final and are set once; nothing is cached or shared between
 * instances, and each inflate call yields a new view tree.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class SummaryPriceBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowPriceImageView;

  @NonNull
  public final CustomTextView averageTextView;

  @NonNull
  public final CustomTextView bookFromLabelTextView;

  @NonNull
  public final TextView bookingNotesBodyTextView;

  @NonNull
  public final ConstraintLayout bookingNotesConstraintLayout;

  @NonNull
  public final ImageView bookingNotesImageView;

  @NonNull
  public final CustomTextView bookingNotesTitleTextView;

  @NonNull
  public final ConstraintLayout collapseSummaryPriceConstraintLayout;

  @NonNull
  public final LinearLayout detailSummaryPriceLinearLayout;

  @NonNull
  public final CustomTextView freeCancelTextView;

  @NonNull
  public final CustomTextView priceSummaryTextView;

  @NonNull
  public final LinearLayout pricesContainer;

  @NonNull
  public final TextView valuePriceTextView;

  private SummaryPriceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowPriceImageView, @NonNull CustomTextView averageTextView,
      @NonNull CustomTextView bookFromLabelTextView, @NonNull TextView bookingNotesBodyTextView,
      @NonNull ConstraintLayout bookingNotesConstraintLayout,
      @NonNull ImageView bookingNotesImageView,
      @NonNull CustomTextView bookingNotesTitleTextView,
      @NonNull ConstraintLayout collapseSummaryPriceConstraintLayout,
      @NonNull LinearLayout detailSummaryPriceLinearLayout,
      @NonNull CustomTextView freeCancelTextView, @NonNull CustomTextView priceSummaryTextView,
      @NonNull LinearLayout pricesContainer, @NonNull TextView valuePriceTextView) {
    this.rootView = rootView;
    this.arrowPriceImageView = arrowPriceImageView;
    this.averageTextView = averageTextView;
    this.bookFromLabelTextView = bookFromLabelTextView;
    this.bookingNotesBodyTextView = bookingNotesBodyTextView;
    this.bookingNotesConstraintLayout = bookingNotesConstraintLayout;
    this.bookingNotesImageView = bookingNotesImageView;
    this.bookingNotesTitleTextView = bookingNotesTitleTextView;
    this.collapseSummaryPriceConstraintLayout = collapseSummaryPriceConstraintLayout;
    this.detailSummaryPriceLinearLayout = detailSummaryPriceLinearLayout;
    this.freeCancelTextView = freeCancelTextView;
    this.priceSummaryTextView = priceSummaryTextView;
    this.pricesContainer = pricesContainer;
    this.valuePriceTextView = valuePriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container for which to build layout params, so the
    // root's layout_ attributes are not applied until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root get layout params matching that parent. It also
    // makes the inflater return the layout root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.summary_price, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to AppCompatImageView on assignment. A
      // view of another type under this id throws ClassCastException before the null check runs.
      AppCompatImageView arrowPriceImageView = ViewBindings.findChildViewById(rootView, R.id.arrowPriceImageView);
      if (arrowPriceImageView == null) {
        id = R.id.arrowPriceImageView;
        break missingId;
      }

      // Example: if arrowPriceImageView is found but averageTextView is not, id takes the
      // averageTextView id and the break skips the remaining eleven lookups and the constructor,
      // going straight to the throw.
      CustomTextView averageTextView = ViewBindings.findChildViewById(rootView, R.id.averageTextView);
      if (averageTextView == null) {
        id = R.id.averageTextView;
        break missingId;
      }

      CustomTextView bookFromLabelTextView = ViewBindings.findChildViewById(rootView, R.id.bookFromLabelTextView);
      if (bookFromLabelTextView == null) {
        id = R.id.bookFromLabelTextView;
        break missingId;
      }

      TextView bookingNotesBodyTextView = ViewBindings.findChildViewById(rootView, R.id.bookingNotesBodyTextView);
      if (bookingNotesBodyTextView == null) {
        id = R.id.bookingNotesBodyTextView;
        break missingId;
      }

      ConstraintLayout bookingNotesConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.bookingNotesConstraintLayout);
      if (bookingNotesConstraintLayout == null) {
        id = R.id.bookingNotesConstraintLayout;
        break missingId;
      }

      ImageView bookingNotesImageView = ViewBindings.findChildViewById(rootView, R.id.bookingNotesImageView);
      if (bookingNotesImageView == null) {
        id = R.id.bookingNotesImageView;
        break missingId;
      }

      CustomTextView bookingNotesTitleTextView = ViewBindings.findChildViewById(rootView, R.id.bookingNotesTitleTextView);
      if (bookingNotesTitleTextView == null) {
        id = R.id.bookingNotesTitleTextView;
        break missingId;
      }

      ConstraintLayout collapseSummaryPriceConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.collapseSummaryPriceConstraintLayout);
      if (collapseSummaryPriceConstraintLayout == null) {
        id = R.id.collapseSummaryPriceConstraintLayout;
        break missingId;
      }

      LinearLayout detailSummaryPriceLinearLayout = ViewBindings.findChildViewById(rootView, R.id.detailSummaryPriceLinearLayout);
      if (detailSummaryPriceLinearLayout == null) {
        id = R.id.detailSummaryPriceLinearLayout;
        break missingId;
      }

      CustomTextView freeCancelTextView = ViewBindings.findChildViewById(rootView, R.id.freeCancelTextView);
      if (freeCancelTextView == null) {
        id = R.id.freeCancelTextView;
        break missingId;
      }

      CustomTextView priceSummaryTextView = ViewBindings.findChildViewById(rootView, R.id.priceSummaryTextView);
      if (priceSummaryTextView == null) {
        id = R.id.priceSummaryTextView;
        break missingId;
      }

      LinearLayout pricesContainer = ViewBindings.findChildViewById(rootView, R.id.pricesContainer);
      if (pricesContainer == null) {
        id = R.id.pricesContainer;
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen ids resolved.
      TextView valuePriceTextView = ViewBindings.findChildViewById(rootView, R.id.valuePriceTextView);
      if (valuePriceTextView == null) {
        id = R.id.valuePriceTextView;
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup. A missing child is therefore
      // reported before a wrong root type, which surfaces as ClassCastException only when no child
      // is missing.
      return new SummaryPriceBinding((LinearLayout) rootView, arrowPriceImageView, averageTextView,
          bookFromLabelTextView, bookingNotesBodyTextView, bookingNotesConstraintLayout,
          bookingNotesImageView, bookingNotesTitleTextView, collapseSummaryPriceConstraintLayout,
          detailSummaryPriceLinearLayout, freeCancelTextView, priceSummaryTextView, pricesContainer,
          valuePriceTextView);
    }
    // getResourceName gives the full name in package:type/entry form, such as ending in
    // :id/averageTextView, so the message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
