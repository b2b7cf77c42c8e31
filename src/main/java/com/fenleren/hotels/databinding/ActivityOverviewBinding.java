/*
 * Builds typed references into the view tree of the activity_overview layout, so callers reach
 * each widget through a field instead of searching by id. Control enters through inflate, which
 * creates the tree and hands its root to bind, or directly through bind when a tree already
 * exists. bind looks up every required id beneath the root and wraps the four included sub-layouts
 * in their own binding types. It then either passes everything to the private constructor or
 * throws an exception naming the first id that was absent. Every field is final and set once, so
 * an instance stays tied to the one tree it was built from.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.HotelInfoView;
import com.fenleren.hotels.common.view.components.WrapContentHeightViewPager;
import com.fenleren.hotels.overview.view.HotelCarouselView;

/**
 * Holds one final reference per id in the layout, plus the root. An instance can only come from
 * bind, reached directly or through either inflate, because the constructor is private.
 */
public final class ActivityOverviewBinding implements ViewBinding {
  /**
   * The tree root handed to bind and cast to LinearLayout there. getRoot returns it, and every
   * other field points at one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView allServicesTextView;

  @NonNull
  public final ComposeView amenitiesContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomTextView attractionsButton;

  @NonNull
  public final LinearLayout attractionsContainer;

  @NonNull
  public final CustomTextView attractionsTextView;

  @NonNull
  public final TabLayout awardsCircleIndicator;

  @NonNull
  public final LinearLayout awardsContainer;

  @NonNull
  public final CustomTextView awardsDescriptionTextView;

  @NonNull
  public final CustomTextView awardsTitleTextView;

  @NonNull
  public final WrapContentHeightViewPager awardsViewPager;

  /**
   * Not a view but a binding for the included banner layout. bind creates it with
   * ViewBannerBinding.bind on the view found under this id, and the included view itself is
   * reachable through the binding's getRoot.
   */
  @NonNull
  public final ViewBannerBinding bannerContainer;

  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final LinearLayout chargeableLabelContainer;

  @NonNull
  public final CustomTextView chargeableLabelTextView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView composeSpecialOffers;

  /**
   * Binding for the included currency label, built the same way as bannerContainer from the view
   * with this id.
   */
  @NonNull
  public final CurrencyLabelBinding currency;

  @NonNull
  public final ComposeView descriptionComposeContainer;

  /**
   * Declared as plain View, so bind accepts any widget type that carries this id; the same holds
   * for externalHotelPadding.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View externalHotelPadding;

  @NonNull
  public final CustomTextView findNearestTextView;

  @NonNull
  public final TabLayout highlightedServicesCircleIndicator;

  @NonNull
  public final LinearLayout highlightedServicesContainer;

  /**
   * Typed as TextView rather than CustomTextView like its neighbours, so callers get only the
   * TextView API here.
   */
  @NonNull
  public final TextView highlightedServicesDescriptionTextView;

  @NonNull
  public final CustomTextView highlightedServicesTitleTextView;

  @NonNull
  public final WrapContentHeightViewPager highlightedServicesViewPager;

  @NonNull
  public final HotelInfoView hotelInfoView;

  /**
   * Binding for the included brand item, wrapped from the view found under this id.
   */
  @NonNull
  public final ItemBrandBinding itemBrand;

  @NonNull
  public final ImageView ivArrowBack;

  @NonNull
  public final CustomTextView moreDetailLabel;

  @NonNull
  public final HotelCarouselView overviewHotelCarousel;

  @NonNull
  public final FragmentContainerView qubitWindowFragment;

  @NonNull
  public final RecyclerView restaurantRecyclerView;

  @NonNull
  public final CustomTextView restaurantTextView;

  @NonNull
  public final LinearLayout roomTypesContainer;

  @NonNull
  public final RecyclerView roomTypesRecyclerView;

  @NonNull
  public final CustomTextView roomTypesTextView;

  /**
   * A CoordinatorLayout found beneath the root and separate from rootView. It can never be the
   * root itself, because the lookup in bind skips the view it starts from.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ComposeView seeHotelExternal;

  @NonNull
  public final ComposeView sustainableStayBannerComponent;

  @NonNull
  public final CustomTextView titleTextView;

  /**
   * Binding for the included toolbar layout rather than a toolbar widget; bind wraps the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  private ActivityOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView allServicesTextView, @NonNull ComposeView amenitiesContainer,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomTextView attractionsButton,
      @NonNull LinearLayout attractionsContainer, @NonNull CustomTextView attractionsTextView,
      @NonNull TabLayout awardsCircleIndicator, @NonNull LinearLayout awardsContainer,
      @NonNull CustomTextView awardsDescriptionTextView, @NonNull CustomTextView awardsTitleTextView,
      @NonNull WrapContentHeightViewPager awardsViewPager,
      @NonNull ViewBannerBinding bannerContainer, @NonNull FragmentContainerView bookNowFragment,
      @NonNull LinearLayout chargeableLabelContainer,
      @NonNull CustomTextView chargeableLabelTextView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ComposeView composeSpecialOffers,
      @NonNull CurrencyLabelBinding currency, @NonNull ComposeView descriptionComposeContainer,
      @NonNull View dividerView, @NonNull View externalHotelPadding,
      @NonNull CustomTextView findNearestTextView,
      @NonNull TabLayout highlightedServicesCircleIndicator,
      @NonNull LinearLayout highlightedServicesContainer,
      @NonNull TextView highlightedServicesDescriptionTextView,
      @NonNull CustomTextView highlightedServicesTitleTextView,
      @NonNull WrapContentHeightViewPager highlightedServicesViewPager,
      @NonNull HotelInfoView hotelInfoView, @NonNull ItemBrandBinding itemBrand,
      @NonNull ImageView ivArrowBack, @NonNull CustomTextView moreDetailLabel,
      @NonNull HotelCarouselView overviewHotelCarousel,
      @NonNull FragmentContainerView qubitWindowFragment,
      @NonNull RecyclerView restaurantRecyclerView, @NonNull CustomTextView restaurantTextView,
      @NonNull LinearLayout roomTypesContainer, @NonNull RecyclerView roomTypesRecyclerView,
      @NonNull CustomTextView roomTypesTextView, @NonNull CoordinatorLayout rootLayout,
      @NonNull ComposeView seeHotelExternal, @NonNull ComposeView sustainableStayBannerComponent,
      @NonNull CustomTextView titleTextView, @NonNull ToolbarBinding toolbar,
      @NonNull NestedScrollView wrapperScrollView) {
    // Each argument is stored as given, with no further lookups or checks, so the fields mirror
    // exactly what bind found.
    this.rootView = rootView;
    this.allServicesTextView = allServicesTextView;
    this.amenitiesContainer = amenitiesContainer;
    this.appBarLayout = appBarLayout;
    this.attractionsButton = attractionsButton;
    this.attractionsContainer = attractionsContainer;
    this.attractionsTextView = attractionsTextView;
    this.awardsCircleIndicator = awardsCircleIndicator;
    this.awardsContainer = awardsContainer;
    this.awardsDescriptionTextView = awardsDescriptionTextView;
    this.awardsTitleTextView = awardsTitleTextView;
    this.awardsViewPager = awardsViewPager;
    this.bannerContainer = bannerContainer;
    this.bookNowFragment = bookNowFragment;
    this.chargeableLabelContainer = chargeableLabelContainer;
    this.chargeableLabelTextView = chargeableLabelTextView;
    this.collapsingToolbar = collapsingToolbar;
    this.composeSpecialOffers = composeSpecialOffers;
    this.currency = currency;
    this.descriptionComposeContainer = descriptionComposeContainer;
    this.dividerView = dividerView;
    this.externalHotelPadding = externalHotelPadding;
    this.findNearestTextView = findNearestTextView;
    this.highlightedServicesCircleIndicator = highlightedServicesCircleIndicator;
    this.highlightedServicesContainer = highlightedServicesContainer;
    this.highlightedServicesDescriptionTextView = highlightedServicesDescriptionTextView;
    this.highlightedServicesTitleTextView = highlightedServicesTitleTextView;
    this.highlightedServicesViewPager = highlightedServicesViewPager;
    this.hotelInfoView = hotelInfoView;
    this.itemBrand = itemBrand;
    this.ivArrowBack = ivArrowBack;
    this.moreDetailLabel = moreDetailLabel;
    this.overviewHotelCarousel = overviewHotelCarousel;
    this.qubitWindowFragment = qubitWindowFragment;
    this.restaurantRecyclerView = restaurantRecyclerView;
    this.restaurantTextView = restaurantTextView;
    this.roomTypesContainer = roomTypesContainer;
    this.roomTypesRecyclerView = roomTypesRecyclerView;
    this.roomTypesTextView = roomTypesTextView;
    this.rootLayout = rootLayout;
    this.seeHotelExternal = seeHotelExternal;
    this.sustainableStayBannerComponent = sustainableStayBannerComponent;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.wrapperScrollView = wrapperScrollView;
  }

  /**
   * Returns the same LinearLayout that bind received. It satisfies ViewBinding and is the view to
   * place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so LayoutInflater has no container from which to build
    // layout params and ignores the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below fails with a
   * NullPointerException. A non-null parent still matters when attachToParent is false, since
   * LayoutInflater uses it to turn the root's layout_ attributes into layout params.
   */
  @NonNull
  public static ActivityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root. With true
    // it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_overview, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, using the layout params the inflater derived
      // from parent.
      parent.addView(root);
    }
    // Both paths end in bind, so an inflated tree gets the same id checks as a tree supplied by
    // the caller.
    return bind(root);
  }

  /**
   * Never returns a partial binding: either every required id resolves under rootView and the
   * binding is built, or an exception is thrown. rootView must be the layout's root LinearLayout,
   * since any other view type fails in the cast at the end.
   */
  @NonNull
  public static ActivityOverviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // The labeled block lets each failed lookup break straight to the throw after it, skipping the
    // return. id is reassigned just before each lookup, so at that point it holds the failing id.
    // For example, if allServicesTextView resolves but amenitiesContainer does not, the break
    // leaves id equal to R.id.amenitiesContainer.
    missingId: {
      id = R.id.allServicesTextView;
      // ViewBindings.findChildViewById searches rootView's descendants but not rootView itself,
      // and yields null when nothing below carries the id.
      CustomTextView allServicesTextView = ViewBindings.findChildViewById(rootView, id);
      if (allServicesTextView == null) {
        break missingId;
      }

      id = R.id.amenitiesContainer;
      ComposeView amenitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.attractionsButton;
      CustomTextView attractionsButton = ViewBindings.findChildViewById(rootView, id);
      if (attractionsButton == null) {
        break missingId;
      }

      id = R.id.attractionsContainer;
      LinearLayout attractionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attractionsContainer == null) {
        break missingId;
      }

      id = R.id.attractionsTextView;
      CustomTextView attractionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (attractionsTextView == null) {
        break missingId;
      }

      id = R.id.awardsCircleIndicator;
      TabLayout awardsCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (awardsCircleIndicator == null) {
        break missingId;
      }

      id = R.id.awardsContainer;
      LinearLayout awardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardsContainer == null) {
        break missingId;
      }

      id = R.id.awardsDescriptionTextView;
      CustomTextView awardsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.awardsTitleTextView;
      CustomTextView awardsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardsTitleTextView == null) {
        break missingId;
      }

      id = R.id.awardsViewPager;
      WrapContentHeightViewPager awardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (awardsViewPager == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      // Included layouts are fetched as plain View because only their root is needed here; the
      // typed wrapper is built next.
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ViewBannerBinding.bind always receives an
      // existing view.
      ViewBannerBinding bannerContainerBinding = ViewBannerBinding.bind(bannerContainer);

      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.chargeableLabelContainer;
      LinearLayout chargeableLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargeableLabelContainer == null) {
        break missingId;
      }

      id = R.id.chargeableLabelTextView;
      CustomTextView chargeableLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (chargeableLabelTextView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.composeSpecialOffers;
      ComposeView composeSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (composeSpecialOffers == null) {
        break missingId;
      }

      id = R.id.currency;
      View currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }
      // Same pattern as the banner: the included view is checked first, then wrapped in its own
      // binding.
      CurrencyLabelBinding currencyBinding = CurrencyLabelBinding.bind(currency);

      id = R.id.descriptionComposeContainer;
      ComposeView descriptionComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionComposeContainer == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // A plain View target means any widget with this id passes; only its presence is checked.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.externalHotelPadding;
      View externalHotelPadding = ViewBindings.findChildViewById(rootView, id);
      if (externalHotelPadding == null) {
        break missingId;
      }

      id = R.id.findNearestTextView;
      CustomTextView findNearestTextView = ViewBindings.findChildViewById(rootView, id);
      if (findNearestTextView == null) {
        break missingId;
      }

      id = R.id.highlightedServicesCircleIndicator;
      TabLayout highlightedServicesCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServicesCircleIndicator == null) {
        break missingId;
      }

      id = R.id.highlightedServicesContainer;
      LinearLayout highlightedServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServicesContainer == null) {
        break missingId;
      }

      id = R.id.highlightedServicesDescriptionTextView;
      // The local is typed TextView to match the field, so a plain TextView or any subclass under
      // this id satisfies the lookup.
      TextView highlightedServicesDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServicesDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.highlightedServicesTitleTextView;
      CustomTextView highlightedServicesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServicesTitleTextView == null) {
        break missingId;
      }

      id = R.id.highlightedServicesViewPager;
      WrapContentHeightViewPager highlightedServicesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (highlightedServicesViewPager == null) {
        break missingId;
      }

      id = R.id.hotelInfoView;
      HotelInfoView hotelInfoView = ViewBindings.findChildViewById(rootView, id);
      if (hotelInfoView == null) {
        break missingId;
      }

      id = R.id.itemBrand;
      View itemBrand = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand == null) {
        break missingId;
      }
      // Wrapped like the banner and currency views. The constructor receives this binding, not the
      // raw view.
      ItemBrandBinding itemBrandBinding = ItemBrandBinding.bind(itemBrand);

      id = R.id.ivArrowBack;
      ImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.moreDetailLabel;
      CustomTextView moreDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailLabel == null) {
        break missingId;
      }

      id = R.id.overviewHotelCarousel;
      HotelCarouselView overviewHotelCarousel = ViewBindings.findChildViewById(rootView, id);
      if (overviewHotelCarousel == null) {
        break missingId;
      }

      id = R.id.qubitWindowFragment;
      FragmentContainerView qubitWindowFragment = ViewBindings.findChildViewById(rootView, id);
      if (qubitWindowFragment == null) {
        break missingId;
      }

      id = R.id.restaurantRecyclerView;
      RecyclerView restaurantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantRecyclerView == null) {
        break missingId;
      }

      id = R.id.restaurantTextView;
      CustomTextView restaurantTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantTextView == null) {
        break missingId;
      }

      id = R.id.roomTypesContainer;
      LinearLayout roomTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomTypesContainer == null) {
        break missingId;
      }

      id = R.id.roomTypesRecyclerView;
      RecyclerView roomTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.roomTypesTextView;
      CustomTextView roomTypesTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomTypesTextView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Finds a CoordinatorLayout nested under the root. The root itself is a LinearLayout and is
      // never matched by this lookup.
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.seeHotelExternal;
      ComposeView seeHotelExternal = ViewBindings.findChildViewById(rootView, id);
      if (seeHotelExternal == null) {
        break missingId;
      }

      id = R.id.sustainableStayBannerComponent;
      ComposeView sustainableStayBannerComponent = ViewBindings.findChildViewById(rootView, id);
      if (sustainableStayBannerComponent == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The last included layout to wrap; after this, only the scroll view remains to check.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to LinearLayout throws
      // ClassCastException if the caller passed a root of another type, and this happens only
      // after all the lookups. Included views are passed as their bindings, such as
      // bannerContainerBinding and toolbarBinding, in the constructor's parameter order.
      return new ActivityOverviewBinding((LinearLayout) rootView, allServicesTextView,
          amenitiesContainer, appBarLayout, attractionsButton, attractionsContainer,
          attractionsTextView, awardsCircleIndicator, awardsContainer, awardsDescriptionTextView,
          awardsTitleTextView, awardsViewPager, bannerContainerBinding, bookNowFragment,
          chargeableLabelContainer, chargeableLabelTextView, collapsingToolbar,
          composeSpecialOffers, currencyBinding, descriptionComposeContainer, dividerView,
          externalHotelPadding, findNearestTextView, highlightedServicesCircleIndicator,
          highlightedServicesContainer, highlightedServicesDescriptionTextView,
          highlightedServicesTitleTextView, highlightedServicesViewPager, hotelInfoView,
          itemBrandBinding, ivArrowBack, moreDetailLabel, overviewHotelCarousel,
          qubitWindowFragment, restaurantRecyclerView, restaurantTextView, roomTypesContainer,
          roomTypesRecyclerView, roomTypesTextView, rootLayout, seeHotelExternal,
          sustainableStayBannerComponent, titleTextView, toolbarBinding, wrapperScrollView);
    }
    // getResourceName turns the numeric id back into a readable name in the form
    // package:type/entry. For example, a missing toolbar gives "Missing required view with ID:
    // com.fenleren.hotels:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The readable name is thrown in a NullPointerException. If id is not a known resource,
    // getResourceName itself throws Resources.NotFoundException and this line is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
