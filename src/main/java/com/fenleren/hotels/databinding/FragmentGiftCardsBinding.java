/*
 * Binds the gift-cards layout's two lists, Compose container, legal texts and links wrapper,
 * title, scroll view and toolbar to typed fields. inflate builds the tree from
 * R.layout.fragment_gift_cards and passes the root to bind. bind searches for each id in turn,
 * casts the root into rootLayout, wraps the toolbar view in a ToolbarBinding, and throws on the
 * first id it cannot find. The same root object ends up in both rootView and rootLayout.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Every field is final and set once by the private constructor, which only bind calls after all
 * ten searches succeed.
 */
public final class FragmentGiftCardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView cardListRecyclerView;

  @NonNull
  public final TextView cardListTitleTextView;

  /**
   * Found like any other view; this binding sets no content on it.
   */
  @NonNull
  public final ComposeView descriptionComposeContainer;

  @NonNull
  public final RecyclerView giftCardsRecyclerView;

  @NonNull
  public final TextView legaleseDescriptionTextView;

  @NonNull
  public final LinearLayout legaleseLinksWrapper;

  @NonNull
  public final TextView legaleseTitleTextView;

  /**
   * The root itself, cast in bind, so rootLayout and getRoot() are the same view.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Nested binding built from the toolbar view, kept instead of the view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  private FragmentGiftCardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView cardListRecyclerView, @NonNull TextView cardListTitleTextView,
      @NonNull ComposeView descriptionComposeContainer,
      @NonNull RecyclerView giftCardsRecyclerView, @NonNull TextView legaleseDescriptionTextView,
      @NonNull LinearLayout legaleseLinksWrapper, @NonNull TextView legaleseTitleTextView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView titleTextView,
      @NonNull ToolbarBinding toolbar, @NonNull NestedScrollView wrapperScrollView) {
    this.rootView = rootView;
    this.cardListRecyclerView = cardListRecyclerView;
    this.cardListTitleTextView = cardListTitleTextView;
    this.descriptionComposeContainer = descriptionComposeContainer;
    this.giftCardsRecyclerView = giftCardsRecyclerView;
    this.legaleseDescriptionTextView = legaleseDescriptionTextView;
    this.legaleseLinksWrapper = legaleseLinksWrapper;
    this.legaleseTitleTextView = legaleseTitleTextView;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.wrapperScrollView = wrapperScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the add is done below.
    View root = inflater.inflate(R.layout.fragment_gift_cards, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches run in field order, so when several views are missing, only the first in that order
   * is named.
   */
  @NonNull
  public static FragmentGiftCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The return inside the block skips the throw; a break exits with id still set to the view
    // just searched for.
    missingId: {
      id = R.id.cardListRecyclerView;
      RecyclerView cardListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardListRecyclerView == null) {
        break missingId;
      }

      id = R.id.cardListTitleTextView;
      TextView cardListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardListTitleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionComposeContainer;
      ComposeView descriptionComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionComposeContainer == null) {
        break missingId;
      }

      id = R.id.giftCardsRecyclerView;
      RecyclerView giftCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.legaleseDescriptionTextView;
      TextView legaleseDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (legaleseDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.legaleseLinksWrapper;
      LinearLayout legaleseLinksWrapper = ViewBindings.findChildViewById(rootView, id);
      if (legaleseLinksWrapper == null) {
        break missingId;
      }

      id = R.id.legaleseTitleTextView;
      TextView legaleseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (legaleseTitleTextView == null) {
        break missingId;
      }

      // No search here, since findChildViewById does not match rootView itself; id is left
      // unchanged, and a root that is not a CoordinatorLayout makes this cast throw
      // ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only the ToolbarBinding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.wrapperScrollView;
      // Searched after the toolbar is wrapped, so a missing scroll view still throws and discards
      // that toolbar binding.
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // Reached only when all ten searches succeed; the root is passed both as rootView and as
      // rootLayout.
      return new FragmentGiftCardsBinding((CoordinatorLayout) rootView, cardListRecyclerView,
          cardListTitleTextView, descriptionComposeContainer, giftCardsRecyclerView,
          legaleseDescriptionTextView, legaleseLinksWrapper, legaleseTitleTextView, rootLayout,
          titleTextView, binding_toolbar, wrapperScrollView);
    }
    // For example, if wrapperScrollView is absent, id still equals R.id.wrapperScrollView and the
    // message ends with its id/wrapperScrollView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
