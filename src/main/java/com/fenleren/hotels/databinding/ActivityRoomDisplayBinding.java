/*
 * Binds the room display activity layout to typed, final fields. Either inflate method builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required view
 * by id, in a fixed order. It wraps the header and toolbar includes in their own bindings, then
 * hands everything to the private constructor. If any lookup returns null, bind throws instead, so
 * an instance never has a null field. getRoot gives the top ConstraintLayout that the caller
 * shows.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.resultspage.list.view.WarningListMessageView;
import com.fenleren.hotels.roomdisplay.root.presentation.view.CategoryTabLayout;
import com.fenleren.hotels.roomdisplay.root.presentation.view.CheckPriceCalendarView;
import com.fenleren.hotels.roomdisplay.root.presentation.view.NoAvailabilityView;
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RoomDisplayFilterFloatingButton;

/**
 * Holds one reference per bound view. The fields are set once in the constructor and never
 * reassigned, so they point to the same views for the binding's lifetime.
 */
public final class ActivityRoomDisplayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root to ConstraintLayout, so the
   * layout's top element must be a ConstraintLayout or the cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView bellImageView;

  @NonNull
  public final ComposeView bestRateContainerComponent;

  @NonNull
  public final ComposeView bottomBarExternalHotel;

  @NonNull
  public final CustomTextView checkConditionLabel;

  @NonNull
  public final ImageView loadingAvailabilityView;

  @NonNull
  public final ComposeView notAvailableRatesComposeView;

  @NonNull
  public final ConstraintLayout notAvailableRatesContent;

  @NonNull
  public final CustomTextView notMemberBannerTextView;

  @NonNull
  public final ComposeView personalizedUserMessage;

  @NonNull
  public final FragmentContainerView qubitWindowFragment;

  @NonNull
  public final RoomDisplayFilterFloatingButton rdFilters;

  @NonNull
  public final WarningListMessageView rdFiltersNotRates;

  @NonNull
  public final ComposeView rdProfesionalRateComposable;

  @NonNull
  public final CategoryTabLayout rdTabs;

  @NonNull
  public final View rdTabsDivider;

  @NonNull
  public final CheckPriceCalendarView roomDisplayCheckPriceView;

  @NonNull
  public final LinearLayout roomDisplayContainer;

  /**
   * A nested binding rather than a view. Children of the included header are reached through this
   * object's own fields, and the include's root view is not stored here.
   */
  @NonNull
  public final RoomDisplayHeaderBinding roomDisplayHeader;

  @NonNull
  public final ComposeView roomDisplayListTriplePointsBanner;

  @NonNull
  public final ComposeView roomDisplayNextTierMessage;

  @NonNull
  public final NoAvailabilityView roomDisplayNoAvailabilityView;

  /**
   * Also a nested binding, for the included toolbar layout. It is separate from toolbarContainer
   * below, which is a plain Toolbar found directly by its own id.
   */
  @NonNull
  public final ToolbarBinding roomDisplayToolbar;

  @NonNull
  public final RecyclerView roomRecyclerView;

  @NonNull
  public final NestedScrollView roomdisplayNestedScroll;

  @NonNull
  public final ViewPager2 roomsDisplayNearbyHotelsPager;

  @NonNull
  public final CustomTextView roomsDisplayNearbyHotelsTitle;

  /**
   * A CoordinatorLayout found by id below the root. It is not the same object as rootView, which
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * This and roomdisplayNestedScroll are both NestedScrollView but come from two different ids, so
   * mixing them up compiles yet scrolls the wrong container.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbarContainer;

  /**
   * Only bind calls this, after every lookup succeeded, which is what keeps every field non-null.
   * Many parameters share a type, such as the nine ComposeView ones. A reordering that is not
   * mirrored in bind's call would still compile and silently swap views.
   */
  private ActivityRoomDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView bellImageView,
      @NonNull ComposeView bestRateContainerComponent, @NonNull ComposeView bottomBarExternalHotel,
      @NonNull CustomTextView checkConditionLabel, @NonNull ImageView loadingAvailabilityView,
      @NonNull ComposeView notAvailableRatesComposeView,
      @NonNull ConstraintLayout notAvailableRatesContent,
      @NonNull CustomTextView notMemberBannerTextView,
      @NonNull ComposeView personalizedUserMessage,
      @NonNull FragmentContainerView qubitWindowFragment,
      @NonNull RoomDisplayFilterFloatingButton rdFilters,
      @NonNull WarningListMessageView rdFiltersNotRates,
      @NonNull ComposeView rdProfesionalRateComposable, @NonNull CategoryTabLayout rdTabs,
      @NonNull View rdTabsDivider, @NonNull CheckPriceCalendarView roomDisplayCheckPriceView,
      @NonNull LinearLayout roomDisplayContainer, @NonNull RoomDisplayHeaderBinding roomDisplayHeader,
      @NonNull ComposeView roomDisplayListTriplePointsBanner,
      @NonNull ComposeView roomDisplayNextTierMessage,
      @NonNull NoAvailabilityView roomDisplayNoAvailabilityView,
      @NonNull ToolbarBinding roomDisplayToolbar, @NonNull RecyclerView roomRecyclerView,
      @NonNull NestedScrollView roomdisplayNestedScroll,
      @NonNull ViewPager2 roomsDisplayNearbyHotelsPager,
      @NonNull CustomTextView roomsDisplayNearbyHotelsTitle,
      @NonNull CoordinatorLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbarContainer) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bellImageView = bellImageView;
    this.bestRateContainerComponent = bestRateContainerComponent;
    this.bottomBarExternalHotel = bottomBarExternalHotel;
    this.checkConditionLabel = checkConditionLabel;
    this.loadingAvailabilityView = loadingAvailabilityView;
    this.notAvailableRatesComposeView = notAvailableRatesComposeView;
    this.notAvailableRatesContent = notAvailableRatesContent;
    this.notMemberBannerTextView = notMemberBannerTextView;
    this.personalizedUserMessage = personalizedUserMessage;
    this.qubitWindowFragment = qubitWindowFragment;
    this.rdFilters = rdFilters;
    this.rdFiltersNotRates = rdFiltersNotRates;
    this.rdProfesionalRateComposable = rdProfesionalRateComposable;
    this.rdTabs = rdTabs;
    this.rdTabsDivider = rdTabsDivider;
    this.roomDisplayCheckPriceView = roomDisplayCheckPriceView;
    this.roomDisplayContainer = roomDisplayContainer;
    this.roomDisplayHeader = roomDisplayHeader;
    this.roomDisplayListTriplePointsBanner = roomDisplayListTriplePointsBanner;
    this.roomDisplayNextTierMessage = roomDisplayNextTierMessage;
    this.roomDisplayNoAvailabilityView = roomDisplayNoAvailabilityView;
    this.roomDisplayToolbar = roomDisplayToolbar;
    this.roomRecyclerView = roomRecyclerView;
    this.roomdisplayNestedScroll = roomdisplayNestedScroll;
    this.roomsDisplayNearbyHotelsPager = roomsDisplayNearbyHotelsPager;
    this.roomsDisplayNearbyHotelsTitle = roomsDisplayNearbyHotelsTitle;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the same root instance on every call. It is the view to hand to setContentView or to
   * add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no LayoutParams derived from a
   * parent, and the caller decides where to place it.
   */
  @NonNull
  public static ActivityRoomDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, otherwise addView throws a
   * NullPointerException. With a parent and attach false, the root is only created with that
   * parent's LayoutParams.
   */
  @NonNull
  public static ActivityRoomDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search the wrong view. Attaching is done by addView
    // below instead.
    View root = inflater.inflate(R.layout.activity_room_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView. If a required view is missing, the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a view tree holding every id listed below. Lookups go through
   * ViewBindings.findChildViewById, which searches under rootView.
   */
  @NonNull
  public static ActivityRoomDisplayBinding bind(@NonNull View rootView) {
    // Leaving the block records the id of the first required view that is missing.
    int id;
    // A labeled block stands in for goto. Each failed lookup breaks out to the error code after
    // the block, while full success returns from inside it. For example, if only rdTabs is absent,
    // id still holds R.id.rdTabs when the break happens, and that is the name reported.
    missingId: {
      // id is reassigned before each lookup so that it always names the view being searched for.
      // Because lookups stop at the first null, only the first missing id in this order is
      // reported, even if several are absent.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bellImageView;
      ImageView bellImageView = ViewBindings.findChildViewById(rootView, id);
      if (bellImageView == null) {
        break missingId;
      }

      id = R.id.bestRateContainerComponent;
      ComposeView bestRateContainerComponent = ViewBindings.findChildViewById(rootView, id);
      if (bestRateContainerComponent == null) {
        break missingId;
      }

      id = R.id.bottomBarExternalHotel;
      ComposeView bottomBarExternalHotel = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarExternalHotel == null) {
        break missingId;
      }

      id = R.id.checkConditionLabel;
      CustomTextView checkConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkConditionLabel == null) {
        break missingId;
      }

      id = R.id.loadingAvailabilityView;
      ImageView loadingAvailabilityView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAvailabilityView == null) {
        break missingId;
      }

      id = R.id.notAvailableRatesComposeView;
      ComposeView notAvailableRatesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableRatesComposeView == null) {
        break missingId;
      }

      id = R.id.notAvailableRatesContent;
      ConstraintLayout notAvailableRatesContent = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableRatesContent == null) {
        break missingId;
      }

      id = R.id.notMemberBannerTextView;
      CustomTextView notMemberBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (notMemberBannerTextView == null) {
        break missingId;
      }

      id = R.id.personalizedUserMessage;
      ComposeView personalizedUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (personalizedUserMessage == null) {
        break missingId;
      }

      id = R.id.qubitWindowFragment;
      FragmentContainerView qubitWindowFragment = ViewBindings.findChildViewById(rootView, id);
      if (qubitWindowFragment == null) {
        break missingId;
      }

      id = R.id.rdFilters;
      RoomDisplayFilterFloatingButton rdFilters = ViewBindings.findChildViewById(rootView, id);
      if (rdFilters == null) {
        break missingId;
      }

      id = R.id.rdFiltersNotRates;
      WarningListMessageView rdFiltersNotRates = ViewBindings.findChildViewById(rootView, id);
      if (rdFiltersNotRates == null) {
        break missingId;
      }

      id = R.id.rdProfesionalRateComposable;
      ComposeView rdProfesionalRateComposable = ViewBindings.findChildViewById(rootView, id);
      if (rdProfesionalRateComposable == null) {
        break missingId;
      }

      id = R.id.rdTabs;
      CategoryTabLayout rdTabs = ViewBindings.findChildViewById(rootView, id);
      if (rdTabs == null) {
        break missingId;
      }

      id = R.id.rdTabsDivider;
      View rdTabsDivider = ViewBindings.findChildViewById(rootView, id);
      if (rdTabsDivider == null) {
        break missingId;
      }

      id = R.id.roomDisplayCheckPriceView;
      CheckPriceCalendarView roomDisplayCheckPriceView = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayCheckPriceView == null) {
        break missingId;
      }

      id = R.id.roomDisplayContainer;
      LinearLayout roomDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayContainer == null) {
        break missingId;
      }

      id = R.id.roomDisplayHeader;
      // The include is found as a plain View, then turned into a nested binding. At that point id
      // still holds the include's own id, not the ids of its inner views.
      View roomDisplayHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayHeader == null) {
        break missingId;
      }
      // The nested bind resolves the header's own children. It runs before the remaining lookups,
      // so the header is bound even when a later view here turns out to be missing.
      RoomDisplayHeaderBinding binding_roomDisplayHeader = RoomDisplayHeaderBinding.bind(roomDisplayHeader);

      id = R.id.roomDisplayListTriplePointsBanner;
      ComposeView roomDisplayListTriplePointsBanner = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayListTriplePointsBanner == null) {
        break missingId;
      }

      id = R.id.roomDisplayNextTierMessage;
      ComposeView roomDisplayNextTierMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayNextTierMessage == null) {
        break missingId;
      }

      id = R.id.roomDisplayNoAvailabilityView;
      NoAvailabilityView roomDisplayNoAvailabilityView = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayNoAvailabilityView == null) {
        break missingId;
      }

      id = R.id.roomDisplayToolbar;
      // Same pattern as the header: the toolbar include's root is looked up, then passed to
      // ToolbarBinding.bind on the next line.
      View roomDisplayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_roomDisplayToolbar = ToolbarBinding.bind(roomDisplayToolbar);

      id = R.id.roomRecyclerView;
      RecyclerView roomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomRecyclerView == null) {
        break missingId;
      }

      id = R.id.roomdisplayNestedScroll;
      NestedScrollView roomdisplayNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (roomdisplayNestedScroll == null) {
        break missingId;
      }

      id = R.id.roomsDisplayNearbyHotelsPager;
      ViewPager2 roomsDisplayNearbyHotelsPager = ViewBindings.findChildViewById(rootView, id);
      if (roomsDisplayNearbyHotelsPager == null) {
        break missingId;
      }

      id = R.id.roomsDisplayNearbyHotelsTitle;
      CustomTextView roomsDisplayNearbyHotelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomsDisplayNearbyHotelsTitle == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. The two includes pass
      // their nested bindings, not the raw views found above.
      return new ActivityRoomDisplayBinding((ConstraintLayout) rootView, appbarLayout, bellImageView,
          bestRateContainerComponent, bottomBarExternalHotel, checkConditionLabel,
          loadingAvailabilityView, notAvailableRatesComposeView, notAvailableRatesContent,
          notMemberBannerTextView, personalizedUserMessage, qubitWindowFragment, rdFilters,
          rdFiltersNotRates, rdProfesionalRateComposable, rdTabs, rdTabsDivider,
          roomDisplayCheckPriceView, roomDisplayContainer, binding_roomDisplayHeader,
          roomDisplayListTriplePointsBanner, roomDisplayNextTierMessage,
          roomDisplayNoAvailabilityView, binding_roomDisplayToolbar, roomRecyclerView,
          roomdisplayNestedScroll, roomsDisplayNearbyHotelsPager, roomsDisplayNearbyHotelsTitle,
          rootLayout, scrollView, toolbarContainer);
    }
    // Runs only after a break, with id naming the failed lookup. getResourceName gives the full
    // name in package:type/entry form, for example ending in id/rdTabs.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind or inflate are not forced to handle it, and a bad
    // layout fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
