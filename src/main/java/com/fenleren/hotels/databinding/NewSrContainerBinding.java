package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.SwipeableViewPager;

/**
 * @noinspection ALL
 */
public final class NewSrContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included floating button layout, so its inner views are reached
   * through this object's fields.
   */
  @NonNull
  public final SearchResultFloatingButtonBinding floatingContainer;

  /**
   * This is the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwipeableViewPager srPager;

  /**
   * A nested binding for the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private NewSrContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchResultFloatingButtonBinding floatingContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull SwipeableViewPager srPager,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.floatingContainer = floatingContainer;
    this.rootLayout = rootLayout;
    this.srPager = srPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSrContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view to parent only when attachToParent is true. parent must be
   * non-null in that case.
   */
  @NonNull
  public static NewSrContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_sr_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSrContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order floatingContainer, srPager, then toolbar. For example, if the pager
    // and the toolbar are both absent, the message names srPager.
    missingId: {
      id = R.id.floatingContainer;
      View floatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingContainer == null) {
        break missingId;
      }
      // The include's root view is passed to the nested binding's bind, and the wrapper is stored
      // in place of the raw view.
      SearchResultFloatingButtonBinding binding_floatingContainer = SearchResultFloatingButtonBinding.bind(floatingContainer);

      // Needs no lookup. id still holds floatingContainer here, but the next assignment replaces
      // it before any further break.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.srPager;
      SwipeableViewPager srPager = ViewBindings.findChildViewById(rootView, id);
      if (srPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Turns the found toolbar view into its nested binding before the constructor call.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new NewSrContainerBinding((ConstraintLayout) rootView, binding_floatingContainer,
          rootLayout, srPager, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
