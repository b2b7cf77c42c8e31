package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsCustomView;
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.custom.MyDetailsLoggedInCustomView;

/**
 * @noinspection ALL
 */
public final class MyDetailsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both custom views are always bound together, so whether either is shown is decided outside
   * this binding.
   */
  @NonNull
  public final MyDetailsLoggedInCustomView myDetailsLoggedInView;

  @NonNull
  public final MyDetailsCustomView myDetailsView;

  private MyDetailsFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MyDetailsLoggedInCustomView myDetailsLoggedInView,
      @NonNull MyDetailsCustomView myDetailsView) {
    this.rootView = rootView;
    this.myDetailsLoggedInView = myDetailsLoggedInView;
    this.myDetailsView = myDetailsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only. The view is attached afterwards when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static MyDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_details_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The logged-in view is looked up first. If both views are missing, the error names
    // myDetailsLoggedInView.
    missingId: {
      id = R.id.myDetailsLoggedInView;
      MyDetailsLoggedInCustomView myDetailsLoggedInView = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedInView == null) {
        break missingId;
      }

      id = R.id.myDetailsView;
      // The lookup result is assigned to the custom view type, so a view with this ID but another
      // class fails with a ClassCastException instead of a missing-view error.
      MyDetailsCustomView myDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and other root types throw a ClassCastException.
      return new MyDetailsFragmentLayoutBinding((FrameLayout) rootView, myDetailsLoggedInView,
          myDetailsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
