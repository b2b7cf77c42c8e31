/*
 * Binds the policy dialog layout's dismiss icon, title and rich description text to typed fields.
 * Inflating R.layout.fragment_dialog_policy feeds the root into bind. bind finds dismissImageView,
 * richDescriptionTextView and titleTextView in that order and throws on the first one absent,
 * naming it. No nested binding is involved.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class FragmentDialogPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismissImageView;

  @NonNull
  public final TextView richDescriptionTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; only bind constructs it, and only once all three views are found.
   */
  private FragmentDialogPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dismissImageView, @NonNull TextView richDescriptionTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dismissImageView = dismissImageView;
    this.richDescriptionTextView = richDescriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_policy, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its search, so a break leaves id naming the missing view for
    // the message built after the block.
    missingId: {
      id = R.id.dismissImageView;
      ImageView dismissImageView = ViewBindings.findChildViewById(rootView, id);
      if (dismissImageView == null) {
        break missingId;
      }

      id = R.id.richDescriptionTextView;
      TextView richDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (richDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new FragmentDialogPolicyBinding((LinearLayout) rootView, dismissImageView,
          richDescriptionTextView, titleTextView);
    }
    // For example, a layout lacking dismissImageView yields a message ending in its
    // id/dismissImageView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
