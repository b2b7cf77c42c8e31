/*
 * Holds typed references to the promotional code screen's views. inflate builds
 * R.layout.activity_promotional_code and passes its root to bind, and bind can also be called on
 * an existing tree. bind resolves five child views by id in order: a toolbar title, the code
 * input, its input layout, the redeem button and the toolbar. Any absent view makes bind throw, so
 * every field of a returned instance is non-null.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;

public final class ActivityPromotionalCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id R.id.priceCalendarToolBarTitle, so this layout must contain a view with
   * exactly that id.
   */
  @NonNull
  public final TextView priceCalendarToolBarTitle;

  @NonNull
  public final TextInputEditText promotionalCodeInput;

  @NonNull
  public final CustomTextInputLayout promotionalCodeInputLayout;

  @NonNull
  public final CustomButton promotionalCodeRedeemButton;

  @NonNull
  public final Toolbar promotionalCodeToolBar;

  /**
   * Only bind calls this, after all five lookups succeeded.
   */
  private ActivityPromotionalCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceCalendarToolBarTitle,
      @NonNull TextInputEditText promotionalCodeInput,
      @NonNull CustomTextInputLayout promotionalCodeInputLayout,
      @NonNull CustomButton promotionalCodeRedeemButton,
      @NonNull Toolbar promotionalCodeToolBar) {
    this.rootView = rootView;
    this.priceCalendarToolBarTitle = priceCalendarToolBarTitle;
    this.promotionalCodeInput = promotionalCodeInput;
    this.promotionalCodeInputLayout = promotionalCodeInputLayout;
    this.promotionalCodeRedeemButton = promotionalCodeRedeemButton;
    this.promotionalCodeToolBar = promotionalCodeToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it, while
    // any attach is done explicitly below. attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.activity_promotional_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionalCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A break leaves id holding the id that failed. For example, it holds
    // R.id.promotionalCodeInputLayout when the input was found but its layout was not, and the
    // button and toolbar are then never searched.
    missingId: {
      id = R.id.priceCalendarToolBarTitle;
      TextView priceCalendarToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarToolBarTitle == null) {
        break missingId;
      }

      id = R.id.promotionalCodeInput;
      TextInputEditText promotionalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeInput == null) {
        break missingId;
      }

      id = R.id.promotionalCodeInputLayout;
      CustomTextInputLayout promotionalCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.promotionalCodeRedeemButton;
      CustomButton promotionalCodeRedeemButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeRedeemButton == null) {
        break missingId;
      }

      id = R.id.promotionalCodeToolBar;
      Toolbar promotionalCodeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeToolBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even though
      // all lookups succeeded.
      return new ActivityPromotionalCodeBinding((ConstraintLayout) rootView,
          priceCalendarToolBarTitle, promotionalCodeInput, promotionalCodeInputLayout,
          promotionalCodeRedeemButton, promotionalCodeToolBar);
    }
    // Turns the numeric id left at the break into its full resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
