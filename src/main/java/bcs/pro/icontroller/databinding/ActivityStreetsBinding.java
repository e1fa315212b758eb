/*
 * Gives typed access to the views of the streets screen layout. inflate builds the view tree from
 * R.layout.activity_streets and hands its root to bind. bind looks up ten child views by id and
 * stores them in public final fields of a new instance. The constructor is private, so instances
 * come only from inflate or bind. A lookup that returns null stops binding with a
 * NullPointerException naming that view's resource, so an instance exists only when all ten views
 * were found, and getRoot hands back the view bind received.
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

public final class ActivityStreetsBinding implements ViewBinding {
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
  public final ListView listviewStreets;

  @NonNull
  public final ProgressBar progressBarStreets;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDescriptionStreetsTitle;

  @NonNull
  public final TextView tvStreetsTitle;

  private ActivityStreetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyList, @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgEmptyList, @NonNull ImageView imgShadowBottom,
      @NonNull ListView listviewStreets, @NonNull ProgressBar progressBarStreets,
      @NonNull TextView textView, @NonNull TextView tvDescriptionStreetsTitle,
      @NonNull TextView tvStreetsTitle) {
    this.rootView = rootView;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgShadowBottom = imgShadowBottom;
    this.listviewStreets = listviewStreets;
    this.progressBarStreets = progressBarStreets;
    this.textView = textView;
    this.tvDescriptionStreetsTitle = tvDescriptionStreetsTitle;
    this.tvStreetsTitle = tvStreetsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout parameters from a parent
    // and stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater while attaching is done by hand below. The root's
    // layout parameters are therefore built for that parent, and the view is added at most once.
    View root = inflater.inflate(R.layout.activity_streets, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreetsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is rewritten before every lookup, so on a break it still holds the id that failed. For
    // example, if flEmptyList is found but flHederFon is not, control skips the return with id
    // equal to R.id.flHederFon.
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

      id = R.id.listviewStreets;
      ListView listviewStreets = rootView.findViewById(id);
      if (listviewStreets == null) {
        break missingId;
      }

      id = R.id.progressBarStreets;
      ProgressBar progressBarStreets = rootView.findViewById(id);
      if (progressBarStreets == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionStreetsTitle;
      TextView tvDescriptionStreetsTitle = rootView.findViewById(id);
      if (tvDescriptionStreetsTitle == null) {
        break missingId;
      }

      id = R.id.tvStreetsTitle;
      TextView tvStreetsTitle = rootView.findViewById(id);
      if (tvStreetsTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The arguments follow the constructor's
      // parameter order, several of which share a type, so a swap would still compile.
      return new ActivityStreetsBinding((ConstraintLayout) rootView, flEmptyList, flHederFon,
          imgBack, imgEmptyList, imgShadowBottom, listviewStreets, progressBarStreets, textView,
          tvDescriptionStreetsTitle, tvStreetsTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
