/*
 * Inflates the activity_registration_offer_success layout, whose root is a ScrollView, and exposes
 * its required child views as typed, final fields. Both inflate overloads end in bind, which is
 * the only caller of the private constructor, so an instance exists only after every lookup has
 * succeeded. bind finds each child by resource id in field declaration order. It either builds the
 * object or throws a NullPointerException naming the first id it could not find.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityRegistrationOfferSuccessBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out only through getRoot. bind casts it to ScrollView only
   * after every lookup has succeeded, so a root of another type fails there with a
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout customerDetailsContainer;

  @NonNull
  public final LinearLayout headingContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final TextView registeredDescription;

  @NonNull
  public final CustomTextView registeredTitle;

  @NonNull
  public final TextView registrationDate;

  @NonNull
  public final TextView rewardsNumber;

  /**
   * Unlike the root, this CoordinatorLayout is found by id under the root, so it is a different
   * view from the ScrollView that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Holds the ToolbarBinding that bind builds from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityRegistrationOfferSuccessBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout customerDetailsContainer, @NonNull LinearLayout headingContainer,
      @NonNull TextView name, @NonNull TextView offerDescription,
      @NonNull AppCompatImageView offerImage, @NonNull TextView offerTitle,
      @NonNull TextView registeredDescription, @NonNull CustomTextView registeredTitle,
      @NonNull TextView registrationDate, @NonNull TextView rewardsNumber,
      @NonNull CoordinatorLayout rootLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.customerDetailsContainer = customerDetailsContainer;
    this.headingContainer = headingContainer;
    this.name = name;
    this.offerDescription = offerDescription;
    this.offerImage = offerImage;
    this.offerTitle = offerTitle;
    this.registeredDescription = registeredDescription;
    this.registeredTitle = registeredTitle;
    this.registrationDate = registrationDate;
    this.rewardsNumber = rewardsNumber;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, layout parameters declared on the layout's root are not
   * applied, and the view is left detached.
   */
  @NonNull
  public static ActivityRegistrationOfferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationOfferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // bind therefore receives the layout's own root rather than the parent; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_registration_offer_success, parent, false);
    // Passing true with a null parent reaches addView on null and throws a NullPointerException
    // before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ScrollView. The lookups stop at the first
   * absent view: if both offerImage and toolbar are missing, id still holds R.id.offerImage at the
   * break, so only that id is reported.
   */
  @NonNull
  public static ActivityRegistrationOfferSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump past the return to the single error path
    // below, with id left at the id being searched for.
    missingId: {
      id = R.id.customerDetailsContainer;
      LinearLayout customerDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsContainer == null) {
        break missingId;
      }

      id = R.id.headingContainer;
      LinearLayout headingContainer = ViewBindings.findChildViewById(rootView, id);
      if (headingContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offerDescription;
      TextView offerDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offerImage;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.registeredDescription;
      TextView registeredDescription = ViewBindings.findChildViewById(rootView, id);
      if (registeredDescription == null) {
        break missingId;
      }

      id = R.id.registeredTitle;
      CustomTextView registeredTitle = ViewBindings.findChildViewById(rootView, id);
      if (registeredTitle == null) {
        break missingId;
      }

      id = R.id.registrationDate;
      TextView registrationDate = ViewBindings.findChildViewById(rootView, id);
      if (registrationDate == null) {
        break missingId;
      }

      id = R.id.rewardsNumber;
      TextView rewardsNumber = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNumber == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched only as a plain View, because the field keeps the binding built from it rather
      // than a typed widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityRegistrationOfferSuccessBinding((ScrollView) rootView,
          customerDetailsContainer, headingContainer, name, offerDescription, offerImage,
          offerTitle, registeredDescription, registeredTitle, registrationDate, rewardsNumber,
          rootLayout, binding_toolbar);
    }
    // Reached only through a break. getResourceName gives "package:type/entry", so a missing name
    // view reports "com.fenleren.hotels:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
