/*
 * Wraps the saver_rate_row layout, whose root is a ConstraintLayout, and exposes its eight
 * required child views as public final fields so callers reach them without repeated lookups. Both
 * inflate overloads build the view tree from the layout resource and hand it to bind. bind finds
 * each child by ID and passes them to the private constructor, and it can also be called on a view
 * that is already inflated. bind either returns a binding with every field set or throws, so a
 * constructed binding never holds a missing view.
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

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class SaverRateRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View saverRateBottomLine;

  @NonNull
  public final CustomTextView saverRateDateLabel;

  @NonNull
  public final ImageView saverRateDateLabelDot;

  @NonNull
  public final View saverRateMiddleLine;

  @NonNull
  public final CustomTextView saverRatePointsLabel;

  @NonNull
  public final ImageView saverRateSaverDot;

  @NonNull
  public final CustomTextView saverRateSaverLabel;

  @NonNull
  public final View saverRateTopLine;

  private SaverRateRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View saverRateBottomLine, @NonNull CustomTextView saverRateDateLabel,
      @NonNull ImageView saverRateDateLabelDot, @NonNull View saverRateMiddleLine,
      @NonNull CustomTextView saverRatePointsLabel, @NonNull ImageView saverRateSaverDot,
      @NonNull CustomTextView saverRateSaverLabel, @NonNull View saverRateTopLine) {
    this.rootView = rootView;
    this.saverRateBottomLine = saverRateBottomLine;
    this.saverRateDateLabel = saverRateDateLabel;
    this.saverRateDateLabelDot = saverRateDateLabelDot;
    this.saverRateMiddleLine = saverRateMiddleLine;
    this.saverRatePointsLabel = saverRatePointsLabel;
    this.saverRateSaverDot = saverRateSaverDot;
    this.saverRateSaverLabel = saverRateSaverLabel;
    this.saverRateTopLine = saverRateTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaverRateRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaverRateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false stops
    // the inflater from attaching it. When attaching is asked for, it is done on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.saver_rate_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaverRateRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labeled block leaves
    // id naming the first missing view in this fixed order.
    missingId: {
      id = R.id.saverRateBottomLine;
      View saverRateBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (saverRateBottomLine == null) {
        break missingId;
      }

      id = R.id.saverRateDateLabel;
      CustomTextView saverRateDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (saverRateDateLabel == null) {
        break missingId;
      }

      id = R.id.saverRateDateLabelDot;
      ImageView saverRateDateLabelDot = ViewBindings.findChildViewById(rootView, id);
      if (saverRateDateLabelDot == null) {
        break missingId;
      }

      id = R.id.saverRateMiddleLine;
      View saverRateMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (saverRateMiddleLine == null) {
        break missingId;
      }

      id = R.id.saverRatePointsLabel;
      CustomTextView saverRatePointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (saverRatePointsLabel == null) {
        break missingId;
      }

      id = R.id.saverRateSaverDot;
      ImageView saverRateSaverDot = ViewBindings.findChildViewById(rootView, id);
      if (saverRateSaverDot == null) {
        break missingId;
      }

      id = R.id.saverRateSaverLabel;
      CustomTextView saverRateSaverLabel = ViewBindings.findChildViewById(rootView, id);
      if (saverRateSaverLabel == null) {
        break missingId;
      }

      id = R.id.saverRateTopLine;
      View saverRateTopLine = ViewBindings.findChildViewById(rootView, id);
      if (saverRateTopLine == null) {
        break missingId;
      }

      return new SaverRateRowBinding((ConstraintLayout) rootView, saverRateBottomLine,
          saverRateDateLabel, saverRateDateLabelDot, saverRateMiddleLine, saverRatePointsLabel,
          saverRateSaverDot, saverRateSaverLabel, saverRateTopLine);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message, so a partial binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
