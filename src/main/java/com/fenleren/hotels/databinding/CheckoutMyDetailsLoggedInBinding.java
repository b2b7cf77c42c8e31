/*
 * Binds the signed-in details block of checkout: three text views for the name, the e-mail and an
 * edit action, plus a ComposeView. inflate creates the layout and passes its root to bind. bind
 * resolves the four ids in field order and throws, naming the first one it fails to find, so it
 * never returns a partly filled binding.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * Binding for checkout_my_details_logged_in: the signed-in guest's name, e-mail and edit action, above the phone verification.
 */
public final class CheckoutMyDetailsLoggedInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutMyDetailsLoggedInName;

  @NonNull
  public final TextView checkoutMyDetailsLoggedInEmail;

  /**
   * The edit action is a plain TextView, not a Button.
   */
  @NonNull
  public final TextView checkoutMyDetailsLoggedInEdit;

  /**
   * Compose host that stays empty until content is set on it.
   */
  @NonNull
  public final ComposeView checkoutMyDetailsRNA;

  private CheckoutMyDetailsLoggedInBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkoutMyDetailsLoggedInName,
      @NonNull TextView checkoutMyDetailsLoggedInEmail,
      @NonNull TextView checkoutMyDetailsLoggedInEdit,
      @NonNull ComposeView checkoutMyDetailsRNA) {
    this.rootView = rootView;
    this.checkoutMyDetailsLoggedInName = checkoutMyDetailsLoggedInName;
    this.checkoutMyDetailsLoggedInEmail = checkoutMyDetailsLoggedInEmail;
    this.checkoutMyDetailsLoggedInEdit = checkoutMyDetailsLoggedInEdit;
    this.checkoutMyDetailsRNA = checkoutMyDetailsRNA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutMyDetailsLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutMyDetailsLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the step just below attaches it, and only on request.
    View root = inflater.inflate(R.layout.checkout_my_details_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutMyDetailsLoggedInBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id left at it; leaving the block early
    // always leads to the exception.
    missingId: {
      id = R.id.checkoutMyDetailsLoggedInName;
      TextView checkoutMyDetailsLoggedInName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMyDetailsLoggedInName == null) {
        break missingId;
      }

      id = R.id.checkoutMyDetailsLoggedInEmail;
      TextView checkoutMyDetailsLoggedInEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMyDetailsLoggedInEmail == null) {
        break missingId;
      }

      id = R.id.checkoutMyDetailsLoggedInEdit;
      TextView checkoutMyDetailsLoggedInEdit = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMyDetailsLoggedInEdit == null) {
        break missingId;
      }

      // The last of the four lookups, so its id is the one reported when only the Compose host is
      // absent.
      id = R.id.checkoutMyDetailsRNA;
      ComposeView checkoutMyDetailsRNA = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMyDetailsRNA == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws here.
      return new CheckoutMyDetailsLoggedInBinding((LinearLayout) rootView, checkoutMyDetailsLoggedInName, checkoutMyDetailsLoggedInEmail, checkoutMyDetailsLoggedInEdit, checkoutMyDetailsRNA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the readable resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
