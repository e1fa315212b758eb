/*
 * Wraps the inspektor_cell layout in a holder that exposes its root LinearLayout and the two
 * required TextViews, tvInspektorName and tvResName. Both inflate overloads create the views and
 * send the new root to bind. bind looks up each child once and builds the immutable holder, or
 * fails with the name of the first missing ID.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class InspektorCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a child, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llReadNotification;

  @NonNull
  public final TextView tvInspektorName;

  @NonNull
  public final TextView tvResName;

  private InspektorCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReadNotification, @NonNull TextView tvInspektorName,
      @NonNull TextView tvResName) {
    this.rootView = rootView;
    this.llReadNotification = llReadNotification;
    this.tvInspektorName = tvInspektorName;
    this.tvResName = tvResName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspektorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspektorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the result is the layout root rather than parent,
    // and bind can cast it. Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.inspektor_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspektorCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root doubles as llReadNotification. A root that is not a LinearLayout fails here with
      // ClassCastException, before any ID is checked.
      LinearLayout llReadNotification = (LinearLayout) rootView;

      id = R.id.tvInspektorName;
      TextView tvInspektorName = rootView.findViewById(id);
      if (tvInspektorName == null) {
        break missingId;
      }

      id = R.id.tvResName;
      TextView tvResName = rootView.findViewById(id);
      if (tvResName == null) {
        break missingId;
      }

      return new InspektorCellBinding((LinearLayout) rootView, llReadNotification, tvInspektorName,
          tvResName);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
