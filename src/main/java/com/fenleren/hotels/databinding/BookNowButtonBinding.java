/*
 * Gives typed access to the four children of the book_now_button layout: two labels, a price text
 * view and a button, under a ConstraintLayout root. inflate produces the view tree and passes it
 * to bind, which finds each child by id and hands them to the private constructor. All fields are
 * final, so a binding keeps the views found at bind time.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class BookNowButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bookHotelFromLabel;

  @NonNull
  public final CustomButton bookNowButton;

  @NonNull
  public final CustomTextView perNightLabel;

  @NonNull
  public final TextView priceTextView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private BookNowButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bookHotelFromLabel, @NonNull CustomButton bookNowButton,
      @NonNull CustomTextView perNightLabel, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.bookHotelFromLabel = bookHotelFromLabel;
    this.bookNowButton = bookNowButton;
    this.perNightLabel = perNightLabel;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookNowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookNowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. The view is attached by the addView below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.book_now_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookNowButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if perNightLabel and
    // priceTextView are both absent, id holds R.id.perNightLabel and that name is the one
    // reported.
    missingId: {
      id = R.id.bookHotelFromLabel;
      CustomTextView bookHotelFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookHotelFromLabel == null) {
        break missingId;
      }

      id = R.id.bookNowButton;
      CustomButton bookNowButton = ViewBindings.findChildViewById(rootView, id);
      if (bookNowButton == null) {
        break missingId;
      }

      id = R.id.perNightLabel;
      CustomTextView perNightLabel = ViewBindings.findChildViewById(rootView, id);
      if (perNightLabel == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed, so a root
      // of another type with every child present throws ClassCastException rather than the
      // missing-view exception.
      return new BookNowButtonBinding((ConstraintLayout) rootView, bookHotelFromLabel, bookNowButton,
          perNightLabel, priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
