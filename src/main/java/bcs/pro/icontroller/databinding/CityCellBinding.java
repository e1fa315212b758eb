/*
 * Binds one city row layout to typed fields. inflate builds the row from R.layout.city_cell and
 * hands it to bind. bind treats the root itself as llReadNotification and looks up four text views
 * by id, throwing a NullPointerException with the resource name of the first one missing.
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

public final class CityCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of searching
   * by id.
   */
  @NonNull
  public final LinearLayout llReadNotification;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCompletedPercent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionCompleted;

  private CityCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReadNotification,
      @NonNull TextView tvCityName, @NonNull TextView tvCompletedPercent,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionCompleted) {
    this.rootView = rootView;
    this.llReadNotification = llReadNotification;
    this.tvCityName = tvCityName;
    this.tvCompletedPercent = tvCompletedPercent;
    this.tvDescription = tvDescription;
    this.tvDescriptionCompleted = tvDescriptionCompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes layout parameters only; attaching happens below, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.city_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException before any id is checked.
      LinearLayout llReadNotification = (LinearLayout) rootView;

      // Lookups run in this order, and only the first missing text view is reported.
      id = R.id.tvCityName;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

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

      // The root is passed twice, once as rootView and once as llReadNotification, so both fields
      // refer to the same view.
      return new CityCellBinding((LinearLayout) rootView, llReadNotification, tvCityName,
          tvCompletedPercent, tvDescription, tvDescriptionCompleted);
    }
    // Reached only through a break, with id holding the text view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
