/*
 * Gives typed, non-null access to the views of the houses screen. Either inflate overload builds
 * the tree from the activity_houses layout, attaches it to a parent only on request, and passes it
 * to bind. bind looks up ten required views by id in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. The instance holds only the root and those
 * views as final fields, so it stays tied to the one view tree it was built from.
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
 * The constructor is private and bind calls it only after every lookup has succeeded, so no
 * instance exists with a missing view.
 */
public final class ActivityHousesBinding implements ViewBinding {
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
  public final ListView listviewHouses;

  @NonNull
  public final ProgressBar progressBarHouses;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDescriptionHousesTitle;

  @NonNull
  public final TextView tvHousesTitle;

  private ActivityHousesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyList, @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgEmptyList, @NonNull ImageView imgShadowBottom,
      @NonNull ListView listviewHouses, @NonNull ProgressBar progressBarHouses,
      @NonNull TextView textView, @NonNull TextView tvDescriptionHousesTitle,
      @NonNull TextView tvHousesTitle) {
    this.rootView = rootView;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgShadowBottom = imgShadowBottom;
    this.listviewHouses = listviewHouses;
    this.progressBarHouses = progressBarHouses;
    this.textView = textView;
    this.tvDescriptionHousesTitle = tvDescriptionHousesTitle;
    this.tvHousesTitle = tvHousesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHousesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // always false here and is done by hand below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_houses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHousesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block works as an early exit: each failed lookup breaks out with id still set to
    // the failing id, so the code after the block runs only on failure.
    missingId: {
      // Lookups follow field order, so if both imgBack and listviewHouses were absent, the
      // exception would name imgBack, the earlier one.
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

      id = R.id.listviewHouses;
      ListView listviewHouses = rootView.findViewById(id);
      if (listviewHouses == null) {
        break missingId;
      }

      id = R.id.progressBarHouses;
      ProgressBar progressBarHouses = rootView.findViewById(id);
      if (progressBarHouses == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionHousesTitle;
      TextView tvDescriptionHousesTitle = rootView.findViewById(id);
      if (tvDescriptionHousesTitle == null) {
        break missingId;
      }

      id = R.id.tvHousesTitle;
      TextView tvHousesTitle = rootView.findViewById(id);
      if (tvHousesTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast requires the layout's top element
      // to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityHousesBinding((ConstraintLayout) rootView, flEmptyList, flHederFon, imgBack,
          imgEmptyList, imgShadowBottom, listviewHouses, progressBarHouses, textView,
          tvDescriptionHousesTitle, tvHousesTitle);
    }
    // getResourceName maps the numeric id back to its full name in package:id/entry form, so the
    // message ends with, for example, id/flHederFon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
