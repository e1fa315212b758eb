/*
 * Binds the task_cell layout to a holder with its root LinearLayout and two required TextViews,
 * tvDescription and tvTaskName. Both inflate overloads create the views and pass the new root to
 * bind. bind finds each child once and builds the immutable holder, or throws with the first
 * missing ID.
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

public final class TaskCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself; bind assigns it from the cast root, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llReadNotification;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTaskName;

  private TaskCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReadNotification, @NonNull TextView tvDescription,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.llReadNotification = llReadNotification;
    this.tvDescription = tvDescription;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's top view and not parent, which bind casts.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.task_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast fails with ClassCastException unless the root is a LinearLayout.
      LinearLayout llReadNotification = (LinearLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new TaskCellBinding((LinearLayout) rootView, llReadNotification, tvDescription,
          tvTaskName);
    }
    // id names the first lookup that returned null, so a layout lacking both children reports only
    // tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
