/*
 * Holds typed references to the views of the cancellation confirmation layout. The inflate
 * overloads build R.layout.fragment_confirm_cancel and hand its root to bind, which finds seven
 * views by ID, wraps the toolbar child in a ToolbarBinding and calls the private constructor. A
 * missing ID makes bind throw, so a returned instance has every field set.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class FragmentConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView cancellationLabelTextView;

  @NonNull
  public final TextView cancellationNumberTextView;

  @NonNull
  public final ImageView checkOkImageView;

  @NonNull
  public final CustomButton makeAnotherReservationButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final CustomButton seeBookingSummaryButton;

  @NonNull
  public final CustomTextView titleTextView;

  /**
   * A nested binding made from the child with R.id.toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentConfirmCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cancellationLabelTextView, @NonNull TextView cancellationNumberTextView,
      @NonNull ImageView checkOkImageView, @NonNull CustomButton makeAnotherReservationButton,
      @NonNull TextView messageTextView, @NonNull CustomButton seeBookingSummaryButton,
      @NonNull CustomTextView titleTextView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cancellationLabelTextView = cancellationLabelTextView;
    this.cancellationNumberTextView = cancellationNumberTextView;
    this.checkOkImageView = checkOkImageView;
    this.makeAnotherReservationButton = makeAnotherReservationButton;
    this.messageTextView = messageTextView;
    this.seeBookingSummaryButton = seeBookingSummaryButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that the return value is the layout's own root, which bind needs.
    // Attaching is done separately, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_confirm_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCancelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // id is updated before each lookup, so on break it holds the first ID not found. For example,
    // a layout without messageTextView breaks with id equal to R.id.messageTextView after the
    // first four lookups succeed.
    missingId: {
      id = R.id.cancellationLabelTextView;
      CustomTextView cancellationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationLabelTextView == null) {
        break missingId;
      }

      id = R.id.cancellationNumberTextView;
      TextView cancellationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationNumberTextView == null) {
        break missingId;
      }

      id = R.id.checkOkImageView;
      ImageView checkOkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkOkImageView == null) {
        break missingId;
      }

      id = R.id.makeAnotherReservationButton;
      CustomButton makeAnotherReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherReservationButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.seeBookingSummaryButton;
      CustomButton seeBookingSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (seeBookingSummaryButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View so that its absence is reported through the same break, then
      // passed to ToolbarBinding.bind.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every ID was found.
      return new FragmentConfirmCancelBinding((ConstraintLayout) rootView,
          cancellationLabelTextView, cancellationNumberTextView, checkOkImageView,
          makeAnotherReservationButton, messageTextView, seeBookingSummaryButton, titleTextView,
          toolbar);
    }
    // Converts the numeric ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
