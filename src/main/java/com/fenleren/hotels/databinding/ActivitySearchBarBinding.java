/*
 * Holds typed references to every view of the search bar layout so callers read fields instead of
 * looking views up by id. inflate builds the view tree from R.layout.activity_search_bar and hands
 * its root to bind, which finds each required child, wraps the toolbar view in its own
 * ToolbarBinding and then calls the private constructor. bind can also be called directly on a
 * tree that was inflated elsewhere. The instance holds nothing beyond final fields set once in the
 * constructor. If a required child is absent, bind throws NullPointerException naming the first
 * missing id and returns no binding.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CheckboxWithTextAndError;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.CustomToggle;

/**
 * Every public field is final and non-null, because bind constructs an instance only after all of
 * its lookups have succeeded.
 */
public final class ActivitySearchBarBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is typed CoordinatorLayout because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The check-in, check-out, destination, rooms, promotional code and special rate entries are
   * each exposed twice: the inner TextInputEditText and the CustomTextInputLayout around it, so
   * callers can reach either one.
   */
  @NonNull
  public final TextInputEditText checkInEditText;

  @NonNull
  public final CustomTextInputLayout checkInInputLayout;

  @NonNull
  public final TextInputEditText checkOutEditText;

  @NonNull
  public final CustomTextInputLayout checkOutInputLayout;

  @NonNull
  public final TextInputEditText destinationEditText;

  @NonNull
  public final CustomTextInputLayout destinationInputLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText promotionalCodeEditText;

  @NonNull
  public final CustomTextInputLayout promotionalCodeInputLayout;

  @NonNull
  public final TextInputEditText roomsEditText;

  @NonNull
  public final CustomTextInputLayout roomsInputLayout;

  /**
   * The same object as rootView, set in bind by casting the root rather than by an id lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ConstraintLayout searchBarActivityContainer;

  @NonNull
  public final CheckboxWithTextAndError searchBarFlexibleDatesCheck;

  @NonNull
  public final CustomToggle searchBarPointToggle;

  @NonNull
  public final CustomTextView searchBarPointToggleTitle;

  @NonNull
  public final CustomButton searchButton;

  @NonNull
  public final TextInputEditText specialRateEditText;

  @NonNull
  public final CustomTextInputLayout specialRateInputLayout;

  /**
   * A nested binding built in bind from the view found under R.id.toolbar; the toolbar's own
   * children are reached through it, and the raw view is not kept.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ActivitySearchBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText checkInEditText,
      @NonNull CustomTextInputLayout checkInInputLayout,
      @NonNull TextInputEditText checkOutEditText,
      @NonNull CustomTextInputLayout checkOutInputLayout,
      @NonNull TextInputEditText destinationEditText,
      @NonNull CustomTextInputLayout destinationInputLayout, @NonNull View divider,
      @NonNull TextInputEditText promotionalCodeEditText,
      @NonNull CustomTextInputLayout promotionalCodeInputLayout,
      @NonNull TextInputEditText roomsEditText, @NonNull CustomTextInputLayout roomsInputLayout,
      @NonNull CoordinatorLayout rootLayout,
      @NonNull ConstraintLayout searchBarActivityContainer,
      @NonNull CheckboxWithTextAndError searchBarFlexibleDatesCheck,
      @NonNull CustomToggle searchBarPointToggle,
      @NonNull CustomTextView searchBarPointToggleTitle, @NonNull CustomButton searchButton,
      @NonNull TextInputEditText specialRateEditText,
      @NonNull CustomTextInputLayout specialRateInputLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.checkInEditText = checkInEditText;
    this.checkInInputLayout = checkInInputLayout;
    this.checkOutEditText = checkOutEditText;
    this.checkOutInputLayout = checkOutInputLayout;
    this.destinationEditText = destinationEditText;
    this.destinationInputLayout = destinationInputLayout;
    this.divider = divider;
    this.promotionalCodeEditText = promotionalCodeEditText;
    this.promotionalCodeInputLayout = promotionalCodeInputLayout;
    this.roomsEditText = roomsEditText;
    this.roomsInputLayout = roomsInputLayout;
    this.rootLayout = rootLayout;
    this.searchBarActivityContainer = searchBarActivityContainer;
    this.searchBarFlexibleDatesCheck = searchBarFlexibleDatesCheck;
    this.searchBarPointToggle = searchBarPointToggle;
    this.searchBarPointToggleTitle = searchBarPointToggleTitle;
    this.searchButton = searchButton;
    this.specialRateEditText = specialRateEditText;
    this.specialRateInputLayout = specialRateInputLayout;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached to
   * nothing.
   */
  @NonNull
  public static ActivitySearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the parent only supplies layout params, and
   * the root is added afterwards by hand. With attachToParent true and a null parent,
   * parent.addView throws NullPointerException before any binding happens.
   */
  @NonNull
  public static ActivitySearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Each child is looked up with ViewBindings.findChildViewById, which searches the descendants of
   * rootView by id. The lookups run in alphabetical order of field name, and id always holds the
   * id currently being tried. When a lookup returns null, the break leaves id pointing at that
   * view, and no later view is checked. For example, with both divider and toolbar absent, the
   * error names only divider.
   */
  @NonNull
  public static ActivitySearchBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkInEditText;
      TextInputEditText checkInEditText = ViewBindings.findChildViewById(rootView, id);
      if (checkInEditText == null) {
        break missingId;
      }

      id = R.id.checkInInputLayout;
      CustomTextInputLayout checkInInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInInputLayout == null) {
        break missingId;
      }

      id = R.id.checkOutEditText;
      TextInputEditText checkOutEditText = ViewBindings.findChildViewById(rootView, id);
      if (checkOutEditText == null) {
        break missingId;
      }

      id = R.id.checkOutInputLayout;
      CustomTextInputLayout checkOutInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutInputLayout == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.promotionalCodeEditText;
      TextInputEditText promotionalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeEditText == null) {
        break missingId;
      }

      id = R.id.promotionalCodeInputLayout;
      CustomTextInputLayout promotionalCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.roomsEditText;
      TextInputEditText roomsEditText = ViewBindings.findChildViewById(rootView, id);
      if (roomsEditText == null) {
        break missingId;
      }

      id = R.id.roomsInputLayout;
      CustomTextInputLayout roomsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsInputLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException, but only after the eleven earlier lookups have succeeded.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.searchBarActivityContainer;
      ConstraintLayout searchBarActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarActivityContainer == null) {
        break missingId;
      }

      id = R.id.searchBarFlexibleDatesCheck;
      CheckboxWithTextAndError searchBarFlexibleDatesCheck = ViewBindings.findChildViewById(rootView, id);
      if (searchBarFlexibleDatesCheck == null) {
        break missingId;
      }

      id = R.id.searchBarPointToggle;
      CustomToggle searchBarPointToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchBarPointToggle == null) {
        break missingId;
      }

      id = R.id.searchBarPointToggleTitle;
      CustomTextView searchBarPointToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchBarPointToggleTitle == null) {
        break missingId;
      }

      id = R.id.searchButton;
      CustomButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.specialRateEditText;
      TextInputEditText specialRateEditText = ViewBindings.findChildViewById(rootView, id);
      if (specialRateEditText == null) {
        break missingId;
      }

      id = R.id.specialRateInputLayout;
      CustomTextInputLayout specialRateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialRateInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View and passed to ToolbarBinding.bind, whose result
      // is what the toolbar field stores.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // This is reached only when every lookup succeeded. The root is passed twice, as rootView
      // and as rootLayout, in the constructor's parameter order.
      return new ActivitySearchBarBinding((CoordinatorLayout) rootView, checkInEditText,
          checkInInputLayout, checkOutEditText, checkOutInputLayout, destinationEditText,
          destinationInputLayout, divider, promotionalCodeEditText, promotionalCodeInputLayout,
          roomsEditText, roomsInputLayout, rootLayout, searchBarActivityContainer,
          searchBarFlexibleDatesCheck, searchBarPointToggle, searchBarPointToggleTitle,
          searchButton, specialRateEditText, specialRateInputLayout, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If only searchButton
    // is absent, the message reads "Missing required view with ID: <package>:id/searchButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
