/*
 * Binds the item_reviews_language layout, whose root is itself the only bound view, a TextView.
 * inflate creates the view and passes it to bind, which makes no child lookups and so cannot fail
 * on a missing id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemReviewsLanguageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView, exposed under its layout id.
   */
  @NonNull
  public final TextView languageNameTextView;

  private ItemReviewsLanguageBinding(@NonNull TextView rootView,
      @NonNull TextView languageNameTextView) {
    this.rootView = rootView;
    this.languageNameTextView = languageNameTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reviews_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsLanguageBinding bind(@NonNull View rootView) {
    // A runtime guard for callers that ignore the NonNull annotation, with the parameter name as
    // the message. A root that is not a TextView fails instead at the cast below, with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView languageNameTextView = (TextView) rootView;

    return new ItemReviewsLanguageBinding((TextView) rootView, languageNameTextView);
  }
}
