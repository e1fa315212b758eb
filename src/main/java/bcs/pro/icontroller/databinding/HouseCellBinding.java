/*
 * Inflates the house_cell layout and keeps direct references to its root LinearLayout and four
 * required TextViews, so callers can fill a house row without repeated lookups. Each inflate
 * overload creates the views and then passes the new root to bind. bind resolves every child once
 * and builds the immutable holder. bind can also be called on a house_cell view inflated
 * elsewhere.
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

public final class HouseCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the layout's root rather than
   * finding it as a child.
   */
  @NonNull
  public final LinearLayout llReadNotification;

  @NonNull
  public final TextView tvCompletedPercent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionCompleted;

  @NonNull
  public final TextView tvHouseName;

  private HouseCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReadNotification, @NonNull TextView tvCompletedPercent,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionCompleted,
      @NonNull TextView tvHouseName) {
    this.rootView = rootView;
    this.llReadNotification = llReadNotification;
    this.tvCompletedPercent = tvCompletedPercent;
    this.tvDescription = tvDescription;
    this.tvDescriptionCompleted = tvDescriptionCompleted;
    this.tvHouseName = tvHouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the returned view is the layout's own root that
    // bind casts. With attach set to true, LayoutInflater would return parent instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.house_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast throws ClassCastException unless the root is a LinearLayout; the constructor
      // relies on this to store the root twice.
      LinearLayout llReadNotification = (LinearLayout) rootView;

      id = R.id.tvCompletedPercent;
      TextView tvCompletedPercent = rootView.findViewById(id);
      if (tvCompletedPercent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCompleted;
      TextView tvDescriptionCompleted = rootView.findViewById(id);
      if (tvDescriptionCompleted == null) {
        break missingId;
      }

      id = R.id.tvHouseName;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      return new HouseCellBinding((LinearLayout) rootView, llReadNotification, tvCompletedPercent,
          tvDescription, tvDescriptionCompleted, tvHouseName);
    }
    // getResourceName turns the integer ID into its full name, such as
    // bcs.pro.icontroller:id/tvHouseName, so the exception message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
