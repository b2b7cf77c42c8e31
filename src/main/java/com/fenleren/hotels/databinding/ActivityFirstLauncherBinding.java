/*
 * Gives typed access to the views of the activity_first_launcher layout: a background and a logo
 * image, a TabLayout with a ViewPager, and three buttons. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up each required child by ID and throws a
 * NullPointerException naming the first one missing. The root must be a CoordinatorLayout because
 * bind casts it, and rootLayout is that same root object.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;

public final class ActivityFirstLauncherBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * This class only holds the TabLayout and the ViewPager side by side; any linking between them
   * is done outside it.
   */
  @NonNull
  public final TabLayout highlightedBenefitsTabLayout;

  @NonNull
  public final ViewPager highlightedBenefitsViewPager;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final CustomButton profileJoinRewardsButton;

  @NonNull
  public final CustomButton profileSignInButton;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final CustomButton skipButton;

  /**
   * Private constructor; bind is its only caller and null-checks every view first.
   */
  private ActivityFirstLauncherBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull TabLayout highlightedBenefitsTabLayout,
      @NonNull ViewPager highlightedBenefitsViewPager, @NonNull ImageView logoImageView,
      @NonNull CustomButton profileJoinRewardsButton, @NonNull CustomButton profileSignInButton,
      @NonNull CoordinatorLayout rootLayout, @NonNull CustomButton skipButton) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.highlightedBenefitsTabLayout = highlightedBenefitsTabLayout;
    this.highlightedBenefitsViewPager = highlightedBenefitsViewPager;
    this.logoImageView = logoImageView;
    this.profileJoinRewardsButton = profileJoinRewardsButton;
    this.profileSignInButton = profileSignInButton;
    this.rootLayout = rootLayout;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView below does that when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_first_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstLauncherBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing, the exception names the
      // earliest, starting with backgroundImageView.
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.highlightedBenefitsTabLayout;
      TabLayout highlightedBenefitsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (highlightedBenefitsTabLayout == null) {
        break missingId;
      }

      id = R.id.highlightedBenefitsViewPager;
      ViewPager highlightedBenefitsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (highlightedBenefitsViewPager == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.profileJoinRewardsButton;
      CustomButton profileJoinRewardsButton = ViewBindings.findChildViewById(rootView, id);
      if (profileJoinRewardsButton == null) {
        break missingId;
      }

      id = R.id.profileSignInButton;
      CustomButton profileSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSignInButton == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than looked up. A different root type throws
      // ClassCastException, but only after the six lookups above succeed.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.skipButton;
      CustomButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new ActivityFirstLauncherBinding((CoordinatorLayout) rootView, backgroundImageView,
          highlightedBenefitsTabLayout, highlightedBenefitsViewPager, logoImageView,
          profileJoinRewardsButton, profileSignInButton, rootLayout, skipButton);
    }
    // Reached only via break from the block, with id holding the missing view's ID, e.g.
    // R.id.skipButton when every other lookup succeeded. getResourceName gives that ID's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
