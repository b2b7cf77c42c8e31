/*
 * Binds the hotel results list layout, rooted in a CoordinatorLayout with a search header, a
 * scroll container, a recycler, warning views, Compose banners and text labels. inflate loads the
 * layout and passes its root to bind. bind looks up each of the eleven child views by id in field
 * order and either builds the binding or throws naming the first id not found. The binding keeps
 * no state beyond these final references, so each inflated tree needs its own instance.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.resultspage.list.view.ResultsPageListSearchHeader;
import com.fenleren.hotels.resultspage.list.view.ResultsPageListTooManyHotelsHeader;
import com.fenleren.hotels.resultspage.list.view.WarningListMessageView;

public final class FragmentResultsPageListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ResultsPageListSearchHeader editSearchContainer;

  /**
   * Typed as NestedScrollView, so its scroll methods are available without a cast.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView numberHotelsTextView;

  /**
   * ComposeView hosts Jetpack Compose content inside this view hierarchy; the binding only
   * supplies the view, and its content is set separately through setContent.
   */
  @NonNull
  public final ComposeView resultsPageListTriplePointsBanner;

  /**
   * Two fields share the WarningListMessageView type and differ only by id, so swapping the ids in
   * the layout would swap which field each view lands in without any error.
   */
  @NonNull
  public final WarningListMessageView resultsPageNoAvailWarning;

  @NonNull
  public final WarningListMessageView resultsPageNoHotelsNearWarning;

  @NonNull
  public final ComposeView resultsPageUniqueSellingPointsBanner;

  @NonNull
  public final RecyclerView resultspageRecyclerView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View separatorBar;

  @NonNull
  public final ResultsPageListTooManyHotelsHeader tooManyHotelsWarning;

  @NonNull
  public final CustomTextView vatIncludedTextView;

  /**
   * Private; only bind calls it, after all eleven lookups succeed.
   */
  private FragmentResultsPageListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ResultsPageListSearchHeader editSearchContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView numberHotelsTextView,
      @NonNull ComposeView resultsPageListTriplePointsBanner,
      @NonNull WarningListMessageView resultsPageNoAvailWarning,
      @NonNull WarningListMessageView resultsPageNoHotelsNearWarning,
      @NonNull ComposeView resultsPageUniqueSellingPointsBanner,
      @NonNull RecyclerView resultspageRecyclerView, @NonNull View separatorBar,
      @NonNull ResultsPageListTooManyHotelsHeader tooManyHotelsWarning,
      @NonNull CustomTextView vatIncludedTextView) {
    this.rootView = rootView;
    this.editSearchContainer = editSearchContainer;
    this.nestedScrollView = nestedScrollView;
    this.numberHotelsTextView = numberHotelsTextView;
    this.resultsPageListTriplePointsBanner = resultsPageListTriplePointsBanner;
    this.resultsPageNoAvailWarning = resultsPageNoAvailWarning;
    this.resultsPageNoHotelsNearWarning = resultsPageNoHotelsNearWarning;
    this.resultsPageUniqueSellingPointsBanner = resultsPageUniqueSellingPointsBanner;
    this.resultspageRecyclerView = resultspageRecyclerView;
    this.separatorBar = separatorBar;
    this.tooManyHotelsWarning = tooManyHotelsWarning;
    this.vatIncludedTextView = vatIncludedTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsPageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_results_page_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsPageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.editSearchContainer;
      // Each typed local makes a wrong-class view with this id fail with ClassCastException at the
      // assignment, not through the missing-id path.
      ResultsPageListSearchHeader editSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (editSearchContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.numberHotelsTextView;
      TextView numberHotelsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberHotelsTextView == null) {
        break missingId;
      }

      id = R.id.resultsPageListTriplePointsBanner;
      ComposeView resultsPageListTriplePointsBanner = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageListTriplePointsBanner == null) {
        break missingId;
      }

      id = R.id.resultsPageNoAvailWarning;
      WarningListMessageView resultsPageNoAvailWarning = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageNoAvailWarning == null) {
        break missingId;
      }

      id = R.id.resultsPageNoHotelsNearWarning;
      WarningListMessageView resultsPageNoHotelsNearWarning = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageNoHotelsNearWarning == null) {
        break missingId;
      }

      id = R.id.resultsPageUniqueSellingPointsBanner;
      ComposeView resultsPageUniqueSellingPointsBanner = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageUniqueSellingPointsBanner == null) {
        break missingId;
      }

      id = R.id.resultspageRecyclerView;
      RecyclerView resultspageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultspageRecyclerView == null) {
        break missingId;
      }

      id = R.id.separatorBar;
      View separatorBar = ViewBindings.findChildViewById(rootView, id);
      if (separatorBar == null) {
        break missingId;
      }

      id = R.id.tooManyHotelsWarning;
      ResultsPageListTooManyHotelsHeader tooManyHotelsWarning = ViewBindings.findChildViewById(rootView, id);
      if (tooManyHotelsWarning == null) {
        break missingId;
      }

      id = R.id.vatIncludedTextView;
      CustomTextView vatIncludedTextView = ViewBindings.findChildViewById(rootView, id);
      if (vatIncludedTextView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every child was found, so a wrong
      // root type shows up only once all ids resolve.
      return new FragmentResultsPageListBinding((CoordinatorLayout) rootView, editSearchContainer,
          nestedScrollView, numberHotelsTextView, resultsPageListTriplePointsBanner,
          resultsPageNoAvailWarning, resultsPageNoHotelsNearWarning,
          resultsPageUniqueSellingPointsBanner, resultspageRecyclerView, separatorBar,
          tooManyHotelsWarning, vatIncludedTextView);
    }
    // For example, if numberHotelsTextView and separatorBar are both absent, id holds
    // numberHotelsTextView's id, because its lookup ran first and broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
