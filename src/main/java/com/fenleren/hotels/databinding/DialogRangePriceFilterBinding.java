/*
 * Binds the views of the price range filter dialog layout to typed fields: a title, a dismiss
 * icon, two text input layouts, two edit fields, a two-ended slider and an apply button. Instances
 * come from either inflate overload, which inflates the layout and passes its root to bind, or
 * from bind called directly on a view already inflated from this layout. bind looks up each
 * required child in a fixed order and stops at the first missing one. As a result, any binding it
 * returns holds a non-null reference in every field.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

import io.apptik.widget.MultiSlider;

public final class DialogRangePriceFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton applyBrandButton;

  @NonNull
  public final CustomTextView dialogTitleTextView;

  @NonNull
  public final ImageView dismissImageView;

  @NonNull
  public final EditText fromValueRange;

  @NonNull
  public final MultiSlider rangeSeekBar;

  @NonNull
  public final EditText toValueRange;

  @NonNull
  public final CustomTextInputLayout valueFromTextInput;

  @NonNull
  public final CustomTextInputLayout valueToTextInput;

  private DialogRangePriceFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton applyBrandButton, @NonNull CustomTextView dialogTitleTextView,
      @NonNull ImageView dismissImageView, @NonNull EditText fromValueRange,
      @NonNull MultiSlider rangeSeekBar, @NonNull EditText toValueRange,
      @NonNull CustomTextInputLayout valueFromTextInput,
      @NonNull CustomTextInputLayout valueToTextInput) {
    this.rootView = rootView;
    this.applyBrandButton = applyBrandButton;
    this.dialogTitleTextView = dialogTitleTextView;
    this.dismissImageView = dismissImageView;
    this.fromValueRange = fromValueRange;
    this.rangeSeekBar = rangeSeekBar;
    this.toValueRange = toValueRange;
    this.valueFromTextInput = valueFromTextInput;
    this.valueToTextInput = valueToTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRangePriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRangePriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is done separately with addView below. A true attachToParent therefore needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_range_price_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangePriceFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so at any break it names the view that was not found. For
    // example, if dismissImageView is absent, applyBrandButton and dialogTitleTextView are found
    // and dropped, id is R.id.dismissImageView, and the views after it are never searched.
    missingId: {
      id = R.id.applyBrandButton;
      CustomButton applyBrandButton = ViewBindings.findChildViewById(rootView, id);
      if (applyBrandButton == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextView;
      CustomTextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.dismissImageView;
      ImageView dismissImageView = ViewBindings.findChildViewById(rootView, id);
      if (dismissImageView == null) {
        break missingId;
      }

      id = R.id.fromValueRange;
      EditText fromValueRange = ViewBindings.findChildViewById(rootView, id);
      if (fromValueRange == null) {
        break missingId;
      }

      id = R.id.rangeSeekBar;
      MultiSlider rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.toValueRange;
      EditText toValueRange = ViewBindings.findChildViewById(rootView, id);
      if (toValueRange == null) {
        break missingId;
      }

      id = R.id.valueFromTextInput;
      CustomTextInputLayout valueFromTextInput = ViewBindings.findChildViewById(rootView, id);
      if (valueFromTextInput == null) {
        break missingId;
      }

      id = R.id.valueToTextInput;
      CustomTextInputLayout valueToTextInput = ViewBindings.findChildViewById(rootView, id);
      if (valueToTextInput == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new DialogRangePriceFilterBinding((ConstraintLayout) rootView, applyBrandButton,
          dialogTitleTextView, dismissImageView, fromValueRange, rangeSeekBar, toValueRange,
          valueFromTextInput, valueToTextInput);
    }
    // Only reachable through a break. getResourceName turns the first unmatched id into its full
    // resource name, or throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
