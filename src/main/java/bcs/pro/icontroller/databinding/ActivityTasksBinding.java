/*
 * Binds the task list screen layout to typed fields. inflate builds the tree from
 * R.layout.activity_tasks and passes its root to bind. bind finds ten child views by id, in field
 * order, and wraps them with the root in a new instance. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing view, so no partly filled binding is ever
 * returned.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class ActivityTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are final and non-null, since bind throws before the constructor runs if
   * any of them was not found.
   */
  @NonNull
  public final FrameLayout flEmptyList;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEmptyList;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final ListView listviewTask;

  @NonNull
  public final ProgressBar progressBarTask;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvTaskTitle;

  private ActivityTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyList, @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgEmptyList, @NonNull ImageView imgShadowBottom,
      @NonNull ListView listviewTask, @NonNull ProgressBar progressBarTask,
      @NonNull TextView textView, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgShadowBottom = imgShadowBottom;
    this.listviewTask = listviewTask;
    this.progressBarTask = progressBarTask;
    this.textView = textView;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without a container and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout parameters,
    // and the explicit addView below is the single place the root is attached.
    View root = inflater.inflate(R.layout.activity_tasks, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasksBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id always holds the most recently tried id, so leaving the block by break carries the
    // failing id to the error path. For example, if listviewTask is missing, every earlier view
    // was found and id equals R.id.listviewTask.
    missingId: {
      id = R.id.flEmptyList;
      FrameLayout flEmptyList = rootView.findViewById(id);
      if (flEmptyList == null) {
        break missingId;
      }

      id = R.id.flHederFon;
      FrameLayout flHederFon = rootView.findViewById(id);
      if (flHederFon == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgEmptyList;
      ImageView imgEmptyList = rootView.findViewById(id);
      if (imgEmptyList == null) {
        break missingId;
      }

      id = R.id.imgShadowBottom;
      ImageView imgShadowBottom = rootView.findViewById(id);
      if (imgShadowBottom == null) {
        break missingId;
      }

      id = R.id.listviewTask;
      ListView listviewTask = rootView.findViewById(id);
      if (listviewTask == null) {
        break missingId;
      }

      id = R.id.progressBarTask;
      ProgressBar progressBarTask = rootView.findViewById(id);
      if (progressBarTask == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = rootView.findViewById(id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Reached only after all ten views were found. Arguments must match the constructor's order,
      // since several share a type.
      return new ActivityTasksBinding((ConstraintLayout) rootView, flEmptyList, flHederFon, imgBack,
          imgEmptyList, imgShadowBottom, listviewTask, progressBarTask, textView,
          tvDescriptionTitle, tvTaskTitle);
    }
    // Converts the stored id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
