/*
 * Holds typed references to the views of the price calendar screen layout, so callers don't look
 * them up by id. A caller gets an instance from inflate, which builds
 * R.layout.activity_price_calendar and hands its root to bind. A caller can also call bind
 * directly on a view tree that already exists. bind resolves all nine child views by id in a fixed
 * order and throws on the first one that is absent, so a returned instance never holds a null
 * field.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomCalendarView;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.overview.view.priceCalendar.presentation.PriceCalendarFooterView;

public final class ActivityPriceCalendarBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and exposed only through getRoot, and it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton priceCalendarBookButton;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references as one unit; the
   * binding only exposes it.
   */
  @NonNull
  public final Group priceCalendarErrorGroup;

  @NonNull
  public final CustomTextView priceCalendarErrorMessage;

  @NonNull
  public final View priceCalendarErrorOverlay;

  @NonNull
  public final PriceCalendarFooterView priceCalendarFooterView;

  @NonNull
  public final Toolbar priceCalendarToolBar;

  @NonNull
  public final TextView priceCalendarToolBarClear;

  @NonNull
  public final TextView priceCalendarToolBarTitle;

  @NonNull
  public final CustomCalendarView priceCalendarView;

  /**
   * Private so that instances come only from bind, which has null-checked every argument first.
   */
  private ActivityPriceCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton priceCalendarBookButton, @NonNull Group priceCalendarErrorGroup,
      @NonNull CustomTextView priceCalendarErrorMessage, @NonNull View priceCalendarErrorOverlay,
      @NonNull PriceCalendarFooterView priceCalendarFooterView, @NonNull Toolbar priceCalendarToolBar,
      @NonNull TextView priceCalendarToolBarClear, @NonNull TextView priceCalendarToolBarTitle,
      @NonNull CustomCalendarView priceCalendarView) {
    this.rootView = rootView;
    this.priceCalendarBookButton = priceCalendarBookButton;
    this.priceCalendarErrorGroup = priceCalendarErrorGroup;
    this.priceCalendarErrorMessage = priceCalendarErrorMessage;
    this.priceCalendarErrorOverlay = priceCalendarErrorOverlay;
    this.priceCalendarFooterView = priceCalendarFooterView;
    this.priceCalendarToolBar = priceCalendarToolBar;
    this.priceCalendarToolBarClear = priceCalendarToolBarClear;
    this.priceCalendarToolBarTitle = priceCalendarToolBarTitle;
    this.priceCalendarView = priceCalendarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityPriceCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it without adding the root yet; the add happens just below, only when requested.
    View root = inflater.inflate(R.layout.activity_price_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view tree whose root is a ConstraintLayout holding all nine ids; a root of another
   * type passes every lookup and then fails the cast at the end with ClassCastException.
   */
  @NonNull
  public static ActivityPriceCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, and
    // later ids are never searched. For example, if the book button is found but the error group
    // is not, id stays R.id.priceCalendarErrorGroup and the message names that resource.
    missingId: {
      id = R.id.priceCalendarBookButton;
      CustomButton priceCalendarBookButton = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarBookButton == null) {
        break missingId;
      }

      id = R.id.priceCalendarErrorGroup;
      Group priceCalendarErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarErrorGroup == null) {
        break missingId;
      }

      id = R.id.priceCalendarErrorMessage;
      CustomTextView priceCalendarErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarErrorMessage == null) {
        break missingId;
      }

      id = R.id.priceCalendarErrorOverlay;
      View priceCalendarErrorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarErrorOverlay == null) {
        break missingId;
      }

      id = R.id.priceCalendarFooterView;
      PriceCalendarFooterView priceCalendarFooterView = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarFooterView == null) {
        break missingId;
      }

      id = R.id.priceCalendarToolBar;
      Toolbar priceCalendarToolBar = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarToolBar == null) {
        break missingId;
      }

      id = R.id.priceCalendarToolBarClear;
      TextView priceCalendarToolBarClear = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarToolBarClear == null) {
        break missingId;
      }

      id = R.id.priceCalendarToolBarTitle;
      TextView priceCalendarToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarToolBarTitle == null) {
        break missingId;
      }

      id = R.id.priceCalendarView;
      CustomCalendarView priceCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (priceCalendarView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ActivityPriceCalendarBinding((ConstraintLayout) rootView, priceCalendarBookButton,
          priceCalendarErrorGroup, priceCalendarErrorMessage, priceCalendarErrorOverlay,
          priceCalendarFooterView, priceCalendarToolBar, priceCalendarToolBarClear,
          priceCalendarToolBarTitle, priceCalendarView);
    }
    // The local shares its name with the block label, which is legal because Java keeps labels and
    // variables in separate namespaces. getResourceName gives the full resource name so the
    // message is readable instead of numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
