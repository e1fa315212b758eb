/*
 * Gives typed access to the views of the activity_flats_list layout through the same
 * inflate-then-bind path as ActivityFlatBinding: inflate builds R.layout.activity_flats_list and
 * hands the root to bind. bind resolves 10 required ids and fails with a NullPointerException
 * naming the first one missing. The resulting fields are final and non-null, and getRoot returns
 * the ConstraintLayout at the top.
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

public final class ActivityFlatsListBinding implements ViewBinding {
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

  /**
   * listviewFlats and progressBarFlatList are bound like the other views; the binding only holds
   * references and sets no adapter or visibility.
   */
  @NonNull
  public final ListView listviewFlats;

  @NonNull
  public final ProgressBar progressBarFlatList;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDescriptionFlatListTitle;

  @NonNull
  public final TextView tvFlatListTitle;

  /**
   * Parameter order mirrors the field order and the call in bind; same-typed positional arguments,
   * such as the three TextViews, must stay in step.
   */
  private ActivityFlatsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEmptyList, @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgEmptyList, @NonNull ImageView imgShadowBottom,
      @NonNull ListView listviewFlats, @NonNull ProgressBar progressBarFlatList,
      @NonNull TextView textView, @NonNull TextView tvDescriptionFlatListTitle,
      @NonNull TextView tvFlatListTitle) {
    this.rootView = rootView;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgShadowBottom = imgShadowBottom;
    this.listviewFlats = listviewFlats;
    this.progressBarFlatList = progressBarFlatList;
    this.textView = textView;
    this.tvDescriptionFlatListTitle = tvDescriptionFlatListTitle;
    this.tvFlatListTitle = tvFlatListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlatsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when attaching; parent is still passed so
    // the root gets layout params from it, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_flats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlatsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flEmptyList;
      FrameLayout flEmptyList = rootView.findViewById(id);
      if (flEmptyList == null) {
        break missingId;
      }

      // R.id.flHederFon is the same constant ActivityFlatBinding uses, but the search is limited
      // to this rootView, so the shared name cannot pick up a view from the other layout.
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

      id = R.id.listviewFlats;
      ListView listviewFlats = rootView.findViewById(id);
      if (listviewFlats == null) {
        break missingId;
      }

      id = R.id.progressBarFlatList;
      ProgressBar progressBarFlatList = rootView.findViewById(id);
      if (progressBarFlatList == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionFlatListTitle;
      TextView tvDescriptionFlatListTitle = rootView.findViewById(id);
      if (tvDescriptionFlatListTitle == null) {
        break missingId;
      }

      id = R.id.tvFlatListTitle;
      TextView tvFlatListTitle = rootView.findViewById(id);
      if (tvFlatListTitle == null) {
        break missingId;
      }

      // Reached only when all 10 lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityFlatsListBinding((ConstraintLayout) rootView, flEmptyList, flHederFon,
          imgBack, imgEmptyList, imgShadowBottom, listviewFlats, progressBarFlatList, textView,
          tvDescriptionFlatListTitle, tvFlatListTitle);
    }
    // id still holds the failed lookup's id; for example, with no progressBarFlatList in the tree
    // the message ends in id/progressBarFlatList, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
