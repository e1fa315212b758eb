/*
 * Binds the res_cell layout to a holder with its root LinearLayout and the two required TextViews,
 * tvCodeRes and tvResName. The inflate overloads only create the view tree and then defer to bind.
 * bind checks each child in order and builds the immutable holder, or stops at the first missing
 * one.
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

public final class ResCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, since bind takes it from the root cast rather than from
   * findViewById.
   */
  @NonNull
  public final LinearLayout llReadNotification;

  @NonNull
  public final TextView tvCodeRes;

  @NonNull
  public final TextView tvResName;

  private ResCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReadNotification, @NonNull TextView tvCodeRes,
      @NonNull TextView tvResName) {
    this.rootView = rootView;
    this.llReadNotification = llReadNotification;
    this.tvCodeRes = tvCodeRes;
    this.tvResName = tvResName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root that bind
    // expects. Attaching is done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.res_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      LinearLayout llReadNotification = (LinearLayout) rootView;

      id = R.id.tvCodeRes;
      TextView tvCodeRes = rootView.findViewById(id);
      if (tvCodeRes == null) {
        break missingId;
      }

      id = R.id.tvResName;
      TextView tvResName = rootView.findViewById(id);
      if (tvResName == null) {
        break missingId;
      }

      return new ResCellBinding((LinearLayout) rootView, llReadNotification, tvCodeRes, tvResName);
    }
    // id holds whichever lookup failed. For example, if tvCodeRes is found but tvResName is not,
    // the message names tvResName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
