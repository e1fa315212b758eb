/*
 * Holds references to the ten views of the activity_cities layout, among them a ListView, a
 * ProgressBar and an empty-list frame and image, next to the root ConstraintLayout. inflate
 * creates the tree and passes it to bind, or a caller passes an already inflated tree to bind
 * directly. bind resolves each view by id and only then calls the private constructor. Every field
 * is final and non-null once construction succeeds, so callers can use the views without null
 * checks.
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

public final class ActivityCitiesBinding implements ViewBinding {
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
  public final ListView listviewCities;

  @NonNull
  public final ProgressBar progressBarCities;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCitiesTitle;

  @NonNull
  public final TextView tvDescriptionCitiesTitle;

  /**
   * Private so that a binding can only come from bind, which has already confirmed that all ten
   * views were found.
   */
  private ActivityCitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyList, @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgEmptyList, @NonNull ImageView imgShadowBottom,
      @NonNull ListView listviewCities, @NonNull ProgressBar progressBarCities,
      @NonNull TextView textView, @NonNull TextView tvCitiesTitle,
      @NonNull TextView tvDescriptionCitiesTitle) {
    this.rootView = rootView;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgShadowBottom = imgShadowBottom;
    this.listviewCities = listviewCities;
    this.progressBarCities = progressBarCities;
    this.textView = textView;
    this.tvCitiesTitle = tvCitiesTitle;
    this.tvDescriptionCitiesTitle = tvDescriptionCitiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is not yet in any container.
   */
  @NonNull
  public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that root is the layout's own root view, not the parent; a non-null parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_cities, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding whose ten view fields are all set or throws; no binding is built with
   * some views missing.
   */
  @NonNull
  public static ActivityCitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the layout lacked progressBarCities, the six earlier lookups succeed, id
    // becomes R.id.progressBarCities, the break skips textView and both titles, and the exception
    // names progressBarCities.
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

      id = R.id.listviewCities;
      ListView listviewCities = rootView.findViewById(id);
      if (listviewCities == null) {
        break missingId;
      }

      id = R.id.progressBarCities;
      ProgressBar progressBarCities = rootView.findViewById(id);
      if (progressBarCities == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvCitiesTitle;
      TextView tvCitiesTitle = rootView.findViewById(id);
      if (tvCitiesTitle == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCitiesTitle;
      TextView tvDescriptionCitiesTitle = rootView.findViewById(id);
      if (tvDescriptionCitiesTitle == null) {
        break missingId;
      }

      // Only reached when no lookup failed; the cast throws ClassCastException if the layout's
      // root element is not a ConstraintLayout.
      return new ActivityCitiesBinding((ConstraintLayout) rootView, flEmptyList, flHederFon, imgBack,
          imgEmptyList, imgShadowBottom, listviewCities, progressBarCities, textView, tvCitiesTitle,
          tvDescriptionCitiesTitle);
    }
    // Only reached through a break; the resource name, in package:type/entry form, makes the
    // message point at the exact view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
