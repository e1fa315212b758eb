/*
 * Exposes the res list screen, activity_res, as ten typed views, including a list, a progress bar
 * and an empty-list frame. Both inflate overloads end in bind, which searches for each id in turn
 * and gives up at the first absent view by throwing with that id's name. A binding exists only for
 * a tree where all ten views were found, and it keeps references to those views.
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

/**
 * Fields are set once in the private constructor and never reassigned, so a binding cannot be
 * pointed at a different tree; call inflate or bind again to get a new one.
 */
public final class ActivityResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ListView listviewReses;

  @NonNull
  public final ProgressBar progressBarRes;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResTitle;

  private ActivityResBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyList, @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgEmptyList, @NonNull ImageView imgShadowBottom,
      @NonNull ListView listviewReses, @NonNull ProgressBar progressBarRes,
      @NonNull TextView textView, @NonNull TextView tvDescription,
      @NonNull TextView tvResTitle) {
    this.rootView = rootView;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgShadowBottom = imgShadowBottom;
    this.listviewReses = listviewReses;
    this.progressBarRes = progressBarRes;
    this.textView = textView;
    this.tvDescription = tvDescription;
    this.tvResTitle = tvResTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch below is never reached on this
    // path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the branch below adds the root itself and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block is a jump target: any failed lookup breaks out with id holding the failing
    // id, while a full pass returns from inside and never leaves the block normally.
    missingId: {
      // Checked first, so a layout missing both flEmptyList and progressBarRes reports
      // flEmptyList.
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

      id = R.id.listviewReses;
      ListView listviewReses = rootView.findViewById(id);
      if (listviewReses == null) {
        break missingId;
      }

      id = R.id.progressBarRes;
      ProgressBar progressBarRes = rootView.findViewById(id);
      if (progressBarRes == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvResTitle;
      TextView tvResTitle = rootView.findViewById(id);
      if (tvResTitle == null) {
        break missingId;
      }

      // All ten views were found; the cast needs the root element to be a ConstraintLayout.
      return new ActivityResBinding((ConstraintLayout) rootView, flEmptyList, flHederFon, imgBack,
          imgEmptyList, imgShadowBottom, listviewReses, progressBarRes, textView, tvDescription,
          tvResTitle);
    }
    // The message carries the full resource name, for example one ending in id/listviewReses,
    // rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
