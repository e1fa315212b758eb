/*
 * Inflates the street_cell layout and keeps typed references to its root LinearLayout and four
 * required TextViews: completion percent, two descriptions and the street name. Both inflate
 * overloads end in bind. bind resolves the children in order and builds the immutable holder, or
 * throws naming the first missing view. bind can also wrap a street_cell view inflated elsewhere.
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

public final class StreetCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout under another name; bind assigns it from the root cast, so it and
   * rootView are one object.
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
  public final TextView tvStreetName;

  private StreetCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReadNotification, @NonNull TextView tvCompletedPercent,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionCompleted,
      @NonNull TextView tvStreetName) {
    this.rootView = rootView;
    this.llReadNotification = llReadNotification;
    this.tvCompletedPercent = tvCompletedPercent;
    this.tvDescription = tvDescription;
    this.tvDescriptionCompleted = tvDescriptionCompleted;
    this.tvStreetName = tvStreetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreetCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because LayoutInflater would otherwise return parent, not the
    // layout root that bind needs. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.street_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreetCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // ClassCastException is thrown here if the layout's root is not a LinearLayout; no child
      // lookup is tried first.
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

      id = R.id.tvStreetName;
      TextView tvStreetName = rootView.findViewById(id);
      if (tvStreetName == null) {
        break missingId;
      }

      return new StreetCellBinding((LinearLayout) rootView, llReadNotification, tvCompletedPercent,
          tvDescription, tvDescriptionCompleted, tvStreetName);
    }
    // The ID from the failed lookup becomes its full resource name, for example
    // bcs.pro.icontroller:id/tvStreetName, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
