/*
 * Binds the rate details layout, whose root is a LinearLayout holding an included toolbar and a
 * rate details component. The inflate overloads load the layout and pass its root to bind, which
 * finds both children by id in turn and throws naming the first one missing.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.checkout.price_summary.presentation.custom.RateDetailsComponent;

public final class FragmentRateDetailsConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included toolbar is exposed as its own nested binding rather than as a raw view, so its
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding rateDetailsToolbar;

  @NonNull
  public final RateDetailsComponent rateDetailsView;

  /**
   * Private; only bind calls it, after both lookups have succeeded.
   */
  private FragmentRateDetailsConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding rateDetailsToolbar, @NonNull RateDetailsComponent rateDetailsView) {
    this.rootView = rootView;
    this.rateDetailsToolbar = rateDetailsToolbar;
    this.rateDetailsView = rateDetailsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateDetailsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateDetailsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rate_details_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateDetailsConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rateDetailsToolbar;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View rateDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsToolbar == null) {
        break missingId;
      }
      // The nested binding is built right after the null check and before rateDetailsView is
      // looked up, so it is only ever given a non-null view.
      ToolbarBinding binding_rateDetailsToolbar = ToolbarBinding.bind(rateDetailsToolbar);

      id = R.id.rateDetailsView;
      RateDetailsComponent rateDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsView == null) {
        break missingId;
      }

      return new FragmentRateDetailsConditionsBinding((LinearLayout) rootView,
          binding_rateDetailsToolbar, rateDetailsView);
    }
    // For example, when only the component is absent, the message ends in :id/rateDetailsView,
    // because the toolbar lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
