/*
 * Binds the activity_special_offers layout, a ConstraintLayout root holding two
 * FragmentContainerViews, a RecyclerView and a toolbar, to typed fields. inflate inflates the
 * layout and hands the root to bind. bind checks each required ID in order, casts the root, wraps
 * the toolbar in its own binding, and either returns the result or throws naming the first missing
 * ID.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ActivitySpecialOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view is held here; this binding does not create, add or look up any
   * fragment inside it.
   */
  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  /**
   * Same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootSpecialOffersLayout;

  /**
   * Nested ToolbarBinding built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySpecialOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView bookNowFragment, @NonNull RecyclerView offersRecyclerView,
      @NonNull FragmentContainerView openCalendarPrice,
      @NonNull ConstraintLayout rootSpecialOffersLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookNowFragment = bookNowFragment;
    this.offersRecyclerView = offersRecyclerView;
    this.openCalendarPrice = openCalendarPrice;
    this.rootSpecialOffersLayout = rootSpecialOffersLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: bookNowFragment, offersRecyclerView, openCalendarPrice, then toolbar. The
      // first one absent stops the rest, and its ID is the one reported.
      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.offersRecyclerView;
      RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.openCalendarPrice;
      FragmentContainerView openCalendarPrice = ViewBindings.findChildViewById(rootView, id);
      if (openCalendarPrice == null) {
        break missingId;
      }

      // The root is cast after the first three lookups, so a non-ConstraintLayout root with all
      // three present fails here with ClassCastException rather than with a missing-ID message.
      ConstraintLayout rootSpecialOffersLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The constructor receives the root twice, once as rootView and once as
      // rootSpecialOffersLayout.
      return new ActivitySpecialOffersBinding((ConstraintLayout) rootView, bookNowFragment,
          offersRecyclerView, openCalendarPrice, rootSpecialOffersLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
