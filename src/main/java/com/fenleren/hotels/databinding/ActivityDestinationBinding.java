/*
 * Holds typed references to the views of the activity_destination layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads end in bind. bind looks up each required
 * child by ID in a fixed order, builds nested bindings for the snackbar and toolbar includes, and
 * passes everything to the private constructor. If any required view is absent, bind throws a
 * NullPointerException naming that view's resource, so every field of a returned instance is set.
 * The root view must be a CoordinatorLayout, because bind casts it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityDestinationBinding implements ViewBinding {
  /**
   * Backing value for getRoot. It is the same object as rootLayout, since bind passes the cast
   * root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView clearButtonImageView;

  @NonNull
  public final TextInputEditText destinationEditText;

  @NonNull
  public final CustomTextInputLayout destinationInputLayout;

  @NonNull
  public final RecyclerView destinationRecyclerView;

  @NonNull
  public final ImageView ivRecentSearches;

  @NonNull
  public final LinearLayout locationLinearLayout;

  @NonNull
  public final ImageView magnifyingGlassImageView;

  @NonNull
  public final ComposeView myFavoriteHotel;

  @NonNull
  public final CustomTextView noMatchesFoundTextView;

  @NonNull
  public final ConstraintLayout noResultsContainer;

  @NonNull
  public final ConstraintLayout rootDestination;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout searchHistoryContainer;

  /**
   * Nested binding for the included snackbar layout, built from that include's root view rather
   * than held as a plain View.
   */
  @NonNull
  public final ViewSnackbarBinding snackbarView;

  @NonNull
  public final ImageView speechImageView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityDestinationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView clearButtonImageView, @NonNull TextInputEditText destinationEditText,
      @NonNull CustomTextInputLayout destinationInputLayout,
      @NonNull RecyclerView destinationRecyclerView, @NonNull ImageView ivRecentSearches,
      @NonNull LinearLayout locationLinearLayout, @NonNull ImageView magnifyingGlassImageView,
      @NonNull ComposeView myFavoriteHotel, @NonNull CustomTextView noMatchesFoundTextView,
      @NonNull ConstraintLayout noResultsContainer, @NonNull ConstraintLayout rootDestination,
      @NonNull CoordinatorLayout rootLayout, @NonNull LinearLayout searchHistoryContainer,
      @NonNull ViewSnackbarBinding snackbarView, @NonNull ImageView speechImageView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clearButtonImageView = clearButtonImageView;
    this.destinationEditText = destinationEditText;
    this.destinationInputLayout = destinationInputLayout;
    this.destinationRecyclerView = destinationRecyclerView;
    this.ivRecentSearches = ivRecentSearches;
    this.locationLinearLayout = locationLinearLayout;
    this.magnifyingGlassImageView = magnifyingGlassImageView;
    this.myFavoriteHotel = myFavoriteHotel;
    this.noMatchesFoundTextView = noMatchesFoundTextView;
    this.noResultsContainer = noResultsContainer;
    this.rootDestination = rootDestination;
    this.rootLayout = rootLayout;
    this.searchHistoryContainer = searchHistoryContainer;
    this.snackbarView = snackbarView;
    this.speechImageView = speechImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout parameters of the root are not resolved against
    // any container and the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for that parent's
    // type. Attaching is always deferred to the addView below, which runs only when attachToParent
    // is true; calling it on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a required view still throws after its
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDestinationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the failure path name the right view. For
      // example, if clearButtonImageView is found but destinationEditText is not, id holds
      // R.id.destinationEditText when the block is left.
      id = R.id.clearButtonImageView;
      ImageView clearButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearButtonImageView == null) {
        break missingId;
      }

      id = R.id.destinationEditText;
      TextInputEditText destinationEditText = ViewBindings.findChildViewById(rootView, id);
      if (destinationEditText == null) {
        break missingId;
      }

      id = R.id.destinationInputLayout;
      CustomTextInputLayout destinationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationInputLayout == null) {
        break missingId;
      }

      id = R.id.destinationRecyclerView;
      RecyclerView destinationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (destinationRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivRecentSearches;
      ImageView ivRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentSearches == null) {
        break missingId;
      }

      id = R.id.locationLinearLayout;
      LinearLayout locationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLinearLayout == null) {
        break missingId;
      }

      id = R.id.magnifyingGlassImageView;
      ImageView magnifyingGlassImageView = ViewBindings.findChildViewById(rootView, id);
      if (magnifyingGlassImageView == null) {
        break missingId;
      }

      id = R.id.myFavoriteHotel;
      ComposeView myFavoriteHotel = ViewBindings.findChildViewById(rootView, id);
      if (myFavoriteHotel == null) {
        break missingId;
      }

      id = R.id.noMatchesFoundTextView;
      CustomTextView noMatchesFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (noMatchesFoundTextView == null) {
        break missingId;
      }

      id = R.id.noResultsContainer;
      ConstraintLayout noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      id = R.id.rootDestination;
      ConstraintLayout rootDestination = ViewBindings.findChildViewById(rootView, id);
      if (rootDestination == null) {
        break missingId;
      }

      // rootLayout is not looked up by ID: it is the root view itself, cast to CoordinatorLayout.
      // A root of another type throws ClassCastException here, but only after the eleven lookups
      // above have succeeded, so a missing earlier view is reported first.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.searchHistoryContainer;
      LinearLayout searchHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.snackbarView;
      // Looked up as a plain View, because ViewSnackbarBinding.bind, not this class, wraps the
      // contents of the included layout.
      View snackbarView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarView == null) {
        break missingId;
      }
      ViewSnackbarBinding binding_snackbarView = ViewSnackbarBinding.bind(snackbarView);

      id = R.id.speechImageView;
      ImageView speechImageView = ViewBindings.findChildViewById(rootView, id);
      if (speechImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar include is handled like the snackbar: it is found as a View, then wrapped by
      // ToolbarBinding.bind into the nested binding stored in the toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when every lookup succeeded. The root view is passed twice, once as rootView
      // for getRoot and once as rootLayout.
      return new ActivityDestinationBinding((CoordinatorLayout) rootView, clearButtonImageView,
          destinationEditText, destinationInputLayout, destinationRecyclerView, ivRecentSearches,
          locationLinearLayout, magnifyingGlassImageView, myFavoriteHotel, noMatchesFoundTextView,
          noResultsContainer, rootDestination, rootLayout, searchHistoryContainer,
          binding_snackbarView, speechImageView, binding_toolbar);
    }
    // Reached only by breaking out of the block. getResourceName expands id into the full
    // package:type/entry name, so the message ends with something like id/speechImageView,
    // preceded by the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
