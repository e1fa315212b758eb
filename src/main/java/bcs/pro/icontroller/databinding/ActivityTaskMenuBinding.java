/*
 * Binds the task menu layout to typed fields. inflate builds the tree from
 * R.layout.activity_task_menu, optionally adds it to a parent, then calls bind. bind searches the
 * root for twenty-eight views by id in a fixed order: two buttons, six cards, three frame layouts,
 * two images, one progress bar and fourteen text views. The first view not found ends binding with
 * a NullPointerException carrying that view's resource name; otherwise all references go into a
 * new instance through the private constructor. The class only stores references and sets no text,
 * listeners or visibility on any view.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

/**
 * Instances exist only after bind has found every view, so all twenty-eight public fields hold
 * real views for the life of the object.
 */
public final class ActivityTaskMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two Button fields; like every field here, they are final and assigned once in the
   * constructor.
   */
  @NonNull
  public final Button btnAccess;

  @NonNull
  public final Button btnReject;

  /**
   * Six CardView fields, looked up in bind in the same order they are declared.
   */
  @NonNull
  public final CardView cvBreakLine;

  @NonNull
  public final CardView cvDeleteTask;

  @NonNull
  public final CardView cvDeleteTaskFromServer;

  @NonNull
  public final CardView cvOpenTask;

  @NonNull
  public final CardView cvSendTaskToServer;

  @NonNull
  public final CardView cvSetTaskDone;

  /**
   * R.id.flHederFon is the same id constant the streets and tasks bindings use. Lookups stay apart
   * because each bind searches only the root it is given.
   */
  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final FrameLayout flTaskActionPopup;

  @NonNull
  public final FrameLayout flTaskInfoPopup;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final ProgressBar progressBarTaskMenu;

  /**
   * Fourteen TextView fields follow, from textView6 to tvUpdateTask, in the order bind finds them.
   */
  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvActionTaskInfo;

  @NonNull
  public final TextView tvBreakLine;

  @NonNull
  public final TextView tvDeleteTask;

  @NonNull
  public final TextView tvDeleteTaskFromServer;

  @NonNull
  public final TextView tvSetTaskDone;

  @NonNull
  public final TextView tvTaskBegin;

  @NonNull
  public final TextView tvTaskEnd;

  @NonNull
  public final TextView tvTaskMenuTitle;

  @NonNull
  public final TextView tvTaskMenuUpdateDataInfo;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTaskStatusPercent;

  @NonNull
  public final TextView tvUpdateTask;

  /**
   * Takes the root and the twenty-eight views in bind's lookup order. Many parameters share a
   * type, so swapping two TextView or CardView arguments would compile and silently mix up fields.
   * The call in bind must keep this exact order.
   */
  private ActivityTaskMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccess,
      @NonNull Button btnReject, @NonNull CardView cvBreakLine, @NonNull CardView cvDeleteTask,
      @NonNull CardView cvDeleteTaskFromServer, @NonNull CardView cvOpenTask,
      @NonNull CardView cvSendTaskToServer, @NonNull CardView cvSetTaskDone,
      @NonNull FrameLayout flHederFon, @NonNull FrameLayout flTaskActionPopup,
      @NonNull FrameLayout flTaskInfoPopup, @NonNull ImageView imgBack,
      @NonNull ImageView imgShadowBottom, @NonNull ProgressBar progressBarTaskMenu,
      @NonNull TextView textView6, @NonNull TextView tvActionTaskInfo, @NonNull TextView tvBreakLine,
      @NonNull TextView tvDeleteTask, @NonNull TextView tvDeleteTaskFromServer,
      @NonNull TextView tvSetTaskDone, @NonNull TextView tvTaskBegin, @NonNull TextView tvTaskEnd,
      @NonNull TextView tvTaskMenuTitle, @NonNull TextView tvTaskMenuUpdateDataInfo,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskStatus,
      @NonNull TextView tvTaskStatusPercent, @NonNull TextView tvUpdateTask) {
    this.rootView = rootView;
    this.btnAccess = btnAccess;
    this.btnReject = btnReject;
    this.cvBreakLine = cvBreakLine;
    this.cvDeleteTask = cvDeleteTask;
    this.cvDeleteTaskFromServer = cvDeleteTaskFromServer;
    this.cvOpenTask = cvOpenTask;
    this.cvSendTaskToServer = cvSendTaskToServer;
    this.cvSetTaskDone = cvSetTaskDone;
    this.flHederFon = flHederFon;
    this.flTaskActionPopup = flTaskActionPopup;
    this.flTaskInfoPopup = flTaskInfoPopup;
    this.imgBack = imgBack;
    this.imgShadowBottom = imgShadowBottom;
    this.progressBarTaskMenu = progressBarTaskMenu;
    this.textView6 = textView6;
    this.tvActionTaskInfo = tvActionTaskInfo;
    this.tvBreakLine = tvBreakLine;
    this.tvDeleteTask = tvDeleteTask;
    this.tvDeleteTaskFromServer = tvDeleteTaskFromServer;
    this.tvSetTaskDone = tvSetTaskDone;
    this.tvTaskBegin = tvTaskBegin;
    this.tvTaskEnd = tvTaskEnd;
    this.tvTaskMenuTitle = tvTaskMenuTitle;
    this.tvTaskMenuUpdateDataInfo = tvTaskMenuUpdateDataInfo;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskStatusPercent = tvTaskStatusPercent;
    this.tvUpdateTask = tvUpdateTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent only shapes the root's layout parameters here,
    // and adding is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_task_menu, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent in that case fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskMenuBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores the id first and then looks it up, so a break leaves id pointing at the
    // view that was missing. For example, if both buttons are found but cvBreakLine is not, id
    // equals R.id.cvBreakLine when control leaves the block.
    missingId: {
      // Only the earliest missing view in this sequence is reported. If btnReject and tvUpdateTask
      // are both absent, the message names btnReject and tvUpdateTask is never searched.
      id = R.id.btnAccess;
      Button btnAccess = rootView.findViewById(id);
      if (btnAccess == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.cvBreakLine;
      CardView cvBreakLine = rootView.findViewById(id);
      if (cvBreakLine == null) {
        break missingId;
      }

      id = R.id.cvDeleteTask;
      CardView cvDeleteTask = rootView.findViewById(id);
      if (cvDeleteTask == null) {
        break missingId;
      }

      id = R.id.cvDeleteTaskFromServer;
      CardView cvDeleteTaskFromServer = rootView.findViewById(id);
      if (cvDeleteTaskFromServer == null) {
        break missingId;
      }

      id = R.id.cvOpenTask;
      CardView cvOpenTask = rootView.findViewById(id);
      if (cvOpenTask == null) {
        break missingId;
      }

      id = R.id.cvSendTaskToServer;
      CardView cvSendTaskToServer = rootView.findViewById(id);
      if (cvSendTaskToServer == null) {
        break missingId;
      }

      id = R.id.cvSetTaskDone;
      CardView cvSetTaskDone = rootView.findViewById(id);
      if (cvSetTaskDone == null) {
        break missingId;
      }

      id = R.id.flHederFon;
      FrameLayout flHederFon = rootView.findViewById(id);
      if (flHederFon == null) {
        break missingId;
      }

      id = R.id.flTaskActionPopup;
      FrameLayout flTaskActionPopup = rootView.findViewById(id);
      if (flTaskActionPopup == null) {
        break missingId;
      }

      id = R.id.flTaskInfoPopup;
      FrameLayout flTaskInfoPopup = rootView.findViewById(id);
      if (flTaskInfoPopup == null) {
        break missingId;
      }

      // From here on the ids overlap by name with the other screen bindings. That is harmless
      // because findViewById looks only within this root.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgShadowBottom;
      ImageView imgShadowBottom = rootView.findViewById(id);
      if (imgShadowBottom == null) {
        break missingId;
      }

      id = R.id.progressBarTaskMenu;
      ProgressBar progressBarTaskMenu = rootView.findViewById(id);
      if (progressBarTaskMenu == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvActionTaskInfo;
      TextView tvActionTaskInfo = rootView.findViewById(id);
      if (tvActionTaskInfo == null) {
        break missingId;
      }

      id = R.id.tvBreakLine;
      TextView tvBreakLine = rootView.findViewById(id);
      if (tvBreakLine == null) {
        break missingId;
      }

      id = R.id.tvDeleteTask;
      TextView tvDeleteTask = rootView.findViewById(id);
      if (tvDeleteTask == null) {
        break missingId;
      }

      id = R.id.tvDeleteTaskFromServer;
      TextView tvDeleteTaskFromServer = rootView.findViewById(id);
      if (tvDeleteTaskFromServer == null) {
        break missingId;
      }

      id = R.id.tvSetTaskDone;
      TextView tvSetTaskDone = rootView.findViewById(id);
      if (tvSetTaskDone == null) {
        break missingId;
      }

      id = R.id.tvTaskBegin;
      TextView tvTaskBegin = rootView.findViewById(id);
      if (tvTaskBegin == null) {
        break missingId;
      }

      id = R.id.tvTaskEnd;
      TextView tvTaskEnd = rootView.findViewById(id);
      if (tvTaskEnd == null) {
        break missingId;
      }

      id = R.id.tvTaskMenuTitle;
      TextView tvTaskMenuTitle = rootView.findViewById(id);
      if (tvTaskMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskMenuUpdateDataInfo;
      TextView tvTaskMenuUpdateDataInfo = rootView.findViewById(id);
      if (tvTaskMenuUpdateDataInfo == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskStatus;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskStatusPercent;
      TextView tvTaskStatusPercent = rootView.findViewById(id);
      if (tvTaskStatusPercent == null) {
        break missingId;
      }

      id = R.id.tvUpdateTask;
      TextView tvUpdateTask = rootView.findViewById(id);
      if (tvUpdateTask == null) {
        break missingId;
      }

      // Runs only when all twenty-eight lookups returned views. The ConstraintLayout cast of
      // rootView happens here, so a root of another type fails with ClassCastException after the
      // id checks.
      return new ActivityTaskMenuBinding((ConstraintLayout) rootView, btnAccess, btnReject,
          cvBreakLine, cvDeleteTask, cvDeleteTaskFromServer, cvOpenTask, cvSendTaskToServer,
          cvSetTaskDone, flHederFon, flTaskActionPopup, flTaskInfoPopup, imgBack, imgShadowBottom,
          progressBarTaskMenu, textView6, tvActionTaskInfo, tvBreakLine, tvDeleteTask,
          tvDeleteTaskFromServer, tvSetTaskDone, tvTaskBegin, tvTaskEnd, tvTaskMenuTitle,
          tvTaskMenuUpdateDataInfo, tvTaskName, tvTaskStatus, tvTaskStatusPercent, tvUpdateTask);
    }
    // Reached only by a break. getResourceName expands the stored id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
