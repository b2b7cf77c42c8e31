/*
 * Gives typed, non-null references to the views of the fragment_home layout, so the home screen
 * code does not repeat id lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated tree to bind. Both paths end in bind, which resolves every
 * required view by id and passes them all to the private constructor. The root must be a
 * ConstraintLayout, and a missing view stops binding with an exception naming its resource id, so
 * a returned binding never holds a null field.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Instances hold only final view references, so one binding stays tied to one inflated tree;
 * inflating again yields a new binding with new views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same object as homeActivityContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ComposeView bottomButtons;

  @NonNull
  public final ConstraintLayout campaignContainer;

  @NonNull
  public final ComposeView fabdigital;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it points to the same object
   * as rootView rather than to a child.
   */
  @NonNull
  public final ConstraintLayout homeActivityContainer;

  @NonNull
  public final ImageView homeBackgroundImageShadow;

  @NonNull
  public final AppCompatImageView homeScreenMyAccountArrow;

  @NonNull
  public final CustomTextView homeScreenMyAccountText;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ComposeView loyaltyButton;

  @NonNull
  public final FrameLayout loyaltyContainer;

  @NonNull
  public final ComposeView memberRewardsUpgradeDialog;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final ComposeView searchButton;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final ImageView tierImageView;

  @NonNull
  public final TextView tierTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ConstraintLayout userLoyaltyLinearLayout;

  @NonNull
  public final TextView userTextView;

  @NonNull
  public final CustomTextView welcomeTextView;

  /**
   * Private so bind is the only way to build a binding, which lets every field keep its NonNull
   * promise once the lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImageView,
      @NonNull ImageView backgroundImageView, @NonNull ComposeView bottomButtons,
      @NonNull ConstraintLayout campaignContainer, @NonNull ComposeView fabdigital,
      @NonNull ConstraintLayout homeActivityContainer, @NonNull ImageView homeBackgroundImageShadow,
      @NonNull AppCompatImageView homeScreenMyAccountArrow,
      @NonNull CustomTextView homeScreenMyAccountText, @NonNull ImageView logoImageView,
      @NonNull ComposeView loyaltyButton, @NonNull FrameLayout loyaltyContainer,
      @NonNull ComposeView memberRewardsUpgradeDialog, @NonNull TextView pointsTextView,
      @NonNull ComposeView searchButton, @NonNull AppCompatTextView subtitleTextView,
      @NonNull ImageView tierImageView, @NonNull TextView tierTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull ConstraintLayout userLoyaltyLinearLayout,
      @NonNull TextView userTextView, @NonNull CustomTextView welcomeTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.backgroundImageView = backgroundImageView;
    this.bottomButtons = bottomButtons;
    this.campaignContainer = campaignContainer;
    this.fabdigital = fabdigital;
    this.homeActivityContainer = homeActivityContainer;
    this.homeBackgroundImageShadow = homeBackgroundImageShadow;
    this.homeScreenMyAccountArrow = homeScreenMyAccountArrow;
    this.homeScreenMyAccountText = homeScreenMyAccountText;
    this.logoImageView = logoImageView;
    this.loyaltyButton = loyaltyButton;
    this.loyaltyContainer = loyaltyContainer;
    this.memberRewardsUpgradeDialog = memberRewardsUpgradeDialog;
    this.pointsTextView = pointsTextView;
    this.searchButton = searchButton;
    this.subtitleTextView = subtitleTextView;
    this.tierImageView = tierImageView;
    this.tierTextView = tierTextView;
    this.titleTextView = titleTextView;
    this.userLoyaltyLinearLayout = userLoyaltyLinearLayout;
    this.userTextView = userTextView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the returned
    // root is the layout's own root rather than the parent; parent still supplies the layout
    // params that the root's size attributes need.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths converge here, so a layout lacking any required id fails the same way as
    // a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a lookup breaks out of the block it still names
    // the view that was missing.
    int id;
    // Labeled block used as a single exit: every failed lookup breaks to the shared error code
    // below, and only full success reaches the return inside.
    missingId: {
      id = R.id.arrowImageView;
      // The result type is inferred from the variable, so a view found under this id but of
      // another class fails with ClassCastException at this assignment instead of yielding null.
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      ComposeView bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.campaignContainer;
      ConstraintLayout campaignContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignContainer == null) {
        break missingId;
      }

      id = R.id.fabdigital;
      ComposeView fabdigital = ViewBindings.findChildViewById(rootView, id);
      if (fabdigital == null) {
        break missingId;
      }

      // The root doubles as this container, so no lookup runs; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout, before any of the later lookups are tried.
      ConstraintLayout homeActivityContainer = (ConstraintLayout) rootView;

      id = R.id.homeBackgroundImageShadow;
      ImageView homeBackgroundImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (homeBackgroundImageShadow == null) {
        break missingId;
      }

      id = R.id.homeScreenMyAccountArrow;
      AppCompatImageView homeScreenMyAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenMyAccountArrow == null) {
        break missingId;
      }

      id = R.id.homeScreenMyAccountText;
      CustomTextView homeScreenMyAccountText = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenMyAccountText == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyButton;
      ComposeView loyaltyButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyButton == null) {
        break missingId;
      }

      id = R.id.loyaltyContainer;
      FrameLayout loyaltyContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyContainer == null) {
        break missingId;
      }

      id = R.id.memberRewardsUpgradeDialog;
      ComposeView memberRewardsUpgradeDialog = ViewBindings.findChildViewById(rootView, id);
      if (memberRewardsUpgradeDialog == null) {
        break missingId;
      }

      id = R.id.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ComposeView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.tierImageView;
      ImageView tierImageView = ViewBindings.findChildViewById(rootView, id);
      if (tierImageView == null) {
        break missingId;
      }

      id = R.id.tierTextView;
      TextView tierTextView = ViewBindings.findChildViewById(rootView, id);
      if (tierTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.userLoyaltyLinearLayout;
      ConstraintLayout userLoyaltyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoyaltyLinearLayout == null) {
        break missingId;
      }

      id = R.id.userTextView;
      TextView userTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTextView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      CustomTextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is passed once as rootView and
      // again through homeActivityContainer.
      return new FragmentHomeBinding((ConstraintLayout) rootView, arrowImageView,
          backgroundImageView, bottomButtons, campaignContainer, fabdigital, homeActivityContainer,
          homeBackgroundImageShadow, homeScreenMyAccountArrow, homeScreenMyAccountText,
          logoImageView, loyaltyButton, loyaltyContainer, memberRewardsUpgradeDialog, pointsTextView,
          searchButton, subtitleTextView, tierImageView, tierTextView, titleTextView,
          userLoyaltyLinearLayout, userTextView, welcomeTextView);
    }
    // Turns the numeric id into its package:type/entry resource name so the message says which
    // view the layout lacks; if arrowImageView is absent, id still equals R.id.arrowImageView
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because the first null breaks out
    // before the later ids are tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
