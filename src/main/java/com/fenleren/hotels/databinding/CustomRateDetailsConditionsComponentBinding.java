/*
 * Binds the views of the rate details conditions layout to typed fields, so callers can reach each
 * child without their own lookups. The inflate overloads turn the layout resource into a view tree
 * and hand its root to bind. bind finds every required child by id under that root and throws with
 * the resource name of the first one missing; otherwise it passes them all to the private
 * constructor. The root is a NestedScrollView and is exposed twice, through getRoot and through
 * rateDetailsNestedScroller.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Holds one reference per required child, and every field is final and set once by the
 * constructor, so a binding never changes which views it points at.
 */
public final class CustomRateDetailsConditionsComponentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same object as rateDetailsNestedScroller, since bind
   * casts the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Group fields are ConstraintLayout helpers that apply visibility and similar settings to the
   * views they reference; which views each one covers is not chosen in this class.
   */
  @NonNull
  public final Group cancellationPoliciesContainer;

  @NonNull
  public final CustomTextView cancellationPoliciesLabel;

  @NonNull
  public final TextView cancellationPoliciesTextView;

  @NonNull
  public final Group checkInDateContainer;

  @NonNull
  public final CustomTextView checkInDateLabel;

  @NonNull
  public final TextView checkInDateTextView;

  @NonNull
  public final Group checkOutDateContainer;

  @NonNull
  public final CustomTextView checkOutDateLabel;

  @NonNull
  public final TextView checkOutDateTextView;

  @NonNull
  public final TextView dateRangeTextView;

  @NonNull
  public final Group featuresContainer;

  @NonNull
  public final CustomTextView featuresLabel;

  @NonNull
  public final TextView featuresTextView;

  @NonNull
  public final Group guaranteeContainer;

  @NonNull
  public final CustomTextView guaranteePoliciesLabel;

  @NonNull
  public final TextView guaranteePoliciesTextView;

  @NonNull
  public final Group instructionsContainer;

  @NonNull
  public final CustomTextView instructionsLabel;

  @NonNull
  public final TextView instructionsTextView;

  /**
   * The two Guideline fields are invisible ConstraintLayout anchors, but they are bound like any
   * other child, so a layout without them fails bind even though they draw nothing.
   */
  @NonNull
  public final Guideline rateDetailsEndGuideline;

  /**
   * Not looked up by id: it is the root itself, so changes made through this field and through
   * getRoot() affect one object.
   */
  @NonNull
  public final NestedScrollView rateDetailsNestedScroller;

  @NonNull
  public final Guideline rateDetailsStartGuideline;

  @NonNull
  public final View rateNightsDividerBottom;

  @NonNull
  public final View rateNightsDividerTop;

  /**
   * Bound only as a RecyclerView; it shows nothing until a caller gives it a layout manager and an
   * adapter.
   */
  @NonNull
  public final RecyclerView rateNightsRecyclerView;

  @NonNull
  public final CustomTextView ratesForLabel;

  @NonNull
  public final Group saverContainer;

  @NonNull
  public final CustomTextView saverLabel;

  /**
   * Typed as CustomTextView rather than TextView like the other text fields, so the view with this
   * id must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView saverTextView;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already passed its
   * null check there.
   */
  private CustomRateDetailsConditionsComponentBinding(@NonNull NestedScrollView rootView,
      @NonNull Group cancellationPoliciesContainer, @NonNull CustomTextView cancellationPoliciesLabel,
      @NonNull TextView cancellationPoliciesTextView, @NonNull Group checkInDateContainer,
      @NonNull CustomTextView checkInDateLabel, @NonNull TextView checkInDateTextView,
      @NonNull Group checkOutDateContainer, @NonNull CustomTextView checkOutDateLabel,
      @NonNull TextView checkOutDateTextView, @NonNull TextView dateRangeTextView,
      @NonNull Group featuresContainer, @NonNull CustomTextView featuresLabel,
      @NonNull TextView featuresTextView, @NonNull Group guaranteeContainer,
      @NonNull CustomTextView guaranteePoliciesLabel, @NonNull TextView guaranteePoliciesTextView,
      @NonNull Group instructionsContainer, @NonNull CustomTextView instructionsLabel,
      @NonNull TextView instructionsTextView, @NonNull Guideline rateDetailsEndGuideline,
      @NonNull NestedScrollView rateDetailsNestedScroller,
      @NonNull Guideline rateDetailsStartGuideline, @NonNull View rateNightsDividerBottom,
      @NonNull View rateNightsDividerTop, @NonNull RecyclerView rateNightsRecyclerView,
      @NonNull CustomTextView ratesForLabel, @NonNull Group saverContainer,
      @NonNull CustomTextView saverLabel, @NonNull CustomTextView saverTextView) {
    this.rootView = rootView;
    this.cancellationPoliciesContainer = cancellationPoliciesContainer;
    this.cancellationPoliciesLabel = cancellationPoliciesLabel;
    this.cancellationPoliciesTextView = cancellationPoliciesTextView;
    this.checkInDateContainer = checkInDateContainer;
    this.checkInDateLabel = checkInDateLabel;
    this.checkInDateTextView = checkInDateTextView;
    this.checkOutDateContainer = checkOutDateContainer;
    this.checkOutDateLabel = checkOutDateLabel;
    this.checkOutDateTextView = checkOutDateTextView;
    this.dateRangeTextView = dateRangeTextView;
    this.featuresContainer = featuresContainer;
    this.featuresLabel = featuresLabel;
    this.featuresTextView = featuresTextView;
    this.guaranteeContainer = guaranteeContainer;
    this.guaranteePoliciesLabel = guaranteePoliciesLabel;
    this.guaranteePoliciesTextView = guaranteePoliciesTextView;
    this.instructionsContainer = instructionsContainer;
    this.instructionsLabel = instructionsLabel;
    this.instructionsTextView = instructionsTextView;
    this.rateDetailsEndGuideline = rateDetailsEndGuideline;
    this.rateDetailsNestedScroller = rateDetailsNestedScroller;
    this.rateDetailsStartGuideline = rateDetailsStartGuideline;
    this.rateNightsDividerBottom = rateNightsDividerBottom;
    this.rateNightsDividerTop = rateNightsDividerTop;
    this.rateNightsRecyclerView = rateNightsRecyclerView;
    this.ratesForLabel = ratesForLabel;
    this.saverContainer = saverContainer;
    this.saverLabel = saverLabel;
    this.saverTextView = saverTextView;
  }

  /**
   * Returns the NestedScrollView root; when inflate was called without attaching, callers add this
   * view, not a child, to their own hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no parent and gets no layout params from
   * one until a caller adds it somewhere.
   */
  @NonNull
  public static CustomRateDetailsConditionsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static CustomRateDetailsConditionsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root rather than parent, so attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.custom_rate_details_conditions_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on root, not parent, so lookups stay inside this layout's tree even after it
    // has been attached.
    return bind(root);
  }

  @NonNull
  public static CustomRateDetailsConditionsComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Lookups run in the fixed order below and stop at the first null, so only one missing id is
    // ever reported; with featuresLabel and saverLabel both absent, the message names
    // featuresLabel and saverLabel is never searched.
    missingId: {
      id = R.id.cancellationPoliciesContainer;
      Group cancellationPoliciesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPoliciesContainer == null) {
        break missingId;
      }

      id = R.id.cancellationPoliciesLabel;
      CustomTextView cancellationPoliciesLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPoliciesLabel == null) {
        break missingId;
      }

      id = R.id.cancellationPoliciesTextView;
      TextView cancellationPoliciesTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPoliciesTextView == null) {
        break missingId;
      }

      id = R.id.checkInDateContainer;
      Group checkInDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkInDateContainer == null) {
        break missingId;
      }

      id = R.id.checkInDateLabel;
      CustomTextView checkInDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInDateLabel == null) {
        break missingId;
      }

      id = R.id.checkInDateTextView;
      TextView checkInDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkInDateTextView == null) {
        break missingId;
      }

      id = R.id.checkOutDateContainer;
      Group checkOutDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDateContainer == null) {
        break missingId;
      }

      id = R.id.checkOutDateLabel;
      CustomTextView checkOutDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDateLabel == null) {
        break missingId;
      }

      id = R.id.checkOutDateTextView;
      TextView checkOutDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDateTextView == null) {
        break missingId;
      }

      id = R.id.dateRangeTextView;
      TextView dateRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTextView == null) {
        break missingId;
      }

      id = R.id.featuresContainer;
      Group featuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.featuresLabel;
      CustomTextView featuresLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuresLabel == null) {
        break missingId;
      }

      id = R.id.featuresTextView;
      TextView featuresTextView = ViewBindings.findChildViewById(rootView, id);
      if (featuresTextView == null) {
        break missingId;
      }

      id = R.id.guaranteeContainer;
      Group guaranteeContainer = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContainer == null) {
        break missingId;
      }

      id = R.id.guaranteePoliciesLabel;
      CustomTextView guaranteePoliciesLabel = ViewBindings.findChildViewById(rootView, id);
      if (guaranteePoliciesLabel == null) {
        break missingId;
      }

      id = R.id.guaranteePoliciesTextView;
      TextView guaranteePoliciesTextView = ViewBindings.findChildViewById(rootView, id);
      if (guaranteePoliciesTextView == null) {
        break missingId;
      }

      id = R.id.instructionsContainer;
      Group instructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionsContainer == null) {
        break missingId;
      }

      id = R.id.instructionsLabel;
      CustomTextView instructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabel == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.rateDetailsEndGuideline;
      Guideline rateDetailsEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsEndGuideline == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, since the root is this view; if the
      // layout's root is another type, the cast throws ClassCastException rather than the
      // missing-view error below.
      NestedScrollView rateDetailsNestedScroller = (NestedScrollView) rootView;

      id = R.id.rateDetailsStartGuideline;
      Guideline rateDetailsStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsStartGuideline == null) {
        break missingId;
      }

      id = R.id.rateNightsDividerBottom;
      View rateNightsDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (rateNightsDividerBottom == null) {
        break missingId;
      }

      id = R.id.rateNightsDividerTop;
      View rateNightsDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (rateNightsDividerTop == null) {
        break missingId;
      }

      id = R.id.rateNightsRecyclerView;
      RecyclerView rateNightsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rateNightsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratesForLabel;
      CustomTextView ratesForLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratesForLabel == null) {
        break missingId;
      }

      id = R.id.saverContainer;
      Group saverContainer = ViewBindings.findChildViewById(rootView, id);
      if (saverContainer == null) {
        break missingId;
      }

      id = R.id.saverLabel;
      CustomTextView saverLabel = ViewBindings.findChildViewById(rootView, id);
      if (saverLabel == null) {
        break missingId;
      }

      id = R.id.saverTextView;
      CustomTextView saverTextView = ViewBindings.findChildViewById(rootView, id);
      if (saverTextView == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the root is cast again for the rootView
      // parameter, and that is the same object already held in rateDetailsNestedScroller.
      return new CustomRateDetailsConditionsComponentBinding((NestedScrollView) rootView,
          cancellationPoliciesContainer, cancellationPoliciesLabel, cancellationPoliciesTextView,
          checkInDateContainer, checkInDateLabel, checkInDateTextView, checkOutDateContainer,
          checkOutDateLabel, checkOutDateTextView, dateRangeTextView, featuresContainer,
          featuresLabel, featuresTextView, guaranteeContainer, guaranteePoliciesLabel,
          guaranteePoliciesTextView, instructionsContainer, instructionsLabel,
          instructionsTextView, rateDetailsEndGuideline, rateDetailsNestedScroller,
          rateDetailsStartGuideline, rateNightsDividerBottom, rateNightsDividerTop,
          rateNightsRecyclerView, ratesForLabel, saverContainer, saverLabel, saverTextView);
    }
    // Reached only by a break, so id holds the lookup that failed; getResourceName turns it into
    // the package:id/name form, ending in id/saverTextView when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the id name, so a layout that drops or renames a
    // required child fails here at bind time instead of later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
