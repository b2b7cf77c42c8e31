/*
 * Binds a layout whose ConstraintLayout root holds an ImageView and a CustomTextView, exposing
 * both as public final fields. inflate produces the root without attaching it, adds it to the
 * parent only if asked, and passes it to bind; bind looks up both views by id and returns an
 * instance only when both are found, otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CheckoutFreeCancellationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView freeCancellationCheckIcon;

  @NonNull
  public final CustomTextView freeCancellationText;

  /**
   * Private; bind is its only caller, so neither view reference is ever null.
   */
  private CheckoutFreeCancellationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView freeCancellationCheckIcon,
      @NonNull CustomTextView freeCancellationText) {
    this.rootView = rootView;
    this.freeCancellationCheckIcon = freeCancellationCheckIcon;
    this.freeCancellationText = freeCancellationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutFreeCancellationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutFreeCancellationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root, which bind needs;
    // a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.checkout_free_cancellation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutFreeCancellationViewBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, so if both views are absent the exception names the icon's id.
    missingId: {
      id = R.id.freeCancellationCheckIcon;
      ImageView freeCancellationCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeCancellationCheckIcon == null) {
        break missingId;
      }

      id = R.id.freeCancellationText;
      CustomTextView freeCancellationText = ViewBindings.findChildViewById(rootView, id);
      if (freeCancellationText == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the layout's root to be a ConstraintLayout.
      return new CheckoutFreeCancellationViewBinding((ConstraintLayout) rootView,
          freeCancellationCheckIcon, freeCancellationText);
    }
    // Converts the id of the first missing view into its resource name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
