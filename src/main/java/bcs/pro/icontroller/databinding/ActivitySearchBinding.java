/*
 * Binds the search screen layout, activity_search, to fourteen typed views: three text inputs, a
 * result list, a search container, header and empty-list frames, images and titles. inflate
 * creates the tree, and bind resolves the fourteen ids one at a time in declaration order,
 * throwing with the name of the first id that matches no view. Only a complete tree produces an
 * instance, and its final fields stay bound to that tree for as long as the instance lives.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

/**
 * Constructed only by bind after all fourteen lookups pass, so each public field is non-null.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNumberCounter;

  @NonNull
  public final EditText etNumberOfPlomb;

  @NonNull
  public final EditText etPrivateCode;

  @NonNull
  public final FrameLayout flEmptyList;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEmptyList;

  @NonNull
  public final ImageView imgSearchShadowBottom;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final ListView listviewSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDescriptionSearchTitle;

  @NonNull
  public final TextView tvSearchTitle;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNumberCounter, @NonNull EditText etNumberOfPlomb,
      @NonNull EditText etPrivateCode, @NonNull FrameLayout flEmptyList,
      @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack, @NonNull ImageView imgEmptyList,
      @NonNull ImageView imgSearchShadowBottom, @NonNull ImageView imgShadowBottom,
      @NonNull ListView listviewSearch, @NonNull LinearLayout llSearch, @NonNull TextView textView,
      @NonNull TextView tvDescriptionSearchTitle, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.etNumberCounter = etNumberCounter;
    this.etNumberOfPlomb = etNumberOfPlomb;
    this.etPrivateCode = etPrivateCode;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgSearchShadowBottom = imgSearchShadowBottom;
    this.imgShadowBottom = imgShadowBottom;
    this.listviewSearch = listviewSearch;
    this.llSearch = llSearch;
    this.textView = textView;
    this.tvDescriptionSearchTitle = tvDescriptionSearchTitle;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is false here, a given parent only informs the inflated root's layout
    // params. The if below adds the root and requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every break leaves id equal to the lookup that failed; only the success path returns from
    // inside the block.
    missingId: {
      // The three input fields are checked first, so a layout missing both etPrivateCode and
      // llSearch reports etPrivateCode.
      id = R.id.etNumberCounter;
      EditText etNumberCounter = rootView.findViewById(id);
      if (etNumberCounter == null) {
        break missingId;
      }

      id = R.id.etNumberOfPlomb;
      EditText etNumberOfPlomb = rootView.findViewById(id);
      if (etNumberOfPlomb == null) {
        break missingId;
      }

      id = R.id.etPrivateCode;
      EditText etPrivateCode = rootView.findViewById(id);
      if (etPrivateCode == null) {
        break missingId;
      }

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

      // Both shadow images are required; imgSearchShadowBottom is checked before imgShadowBottom,
      // so if both were missing it is the one reported.
      id = R.id.imgSearchShadowBottom;
      ImageView imgSearchShadowBottom = rootView.findViewById(id);
      if (imgSearchShadowBottom == null) {
        break missingId;
      }

      id = R.id.imgShadowBottom;
      ImageView imgShadowBottom = rootView.findViewById(id);
      if (imgShadowBottom == null) {
        break missingId;
      }

      id = R.id.listviewSearch;
      ListView listviewSearch = rootView.findViewById(id);
      if (listviewSearch == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSearchTitle;
      TextView tvDescriptionSearchTitle = rootView.findViewById(id);
      if (tvDescriptionSearchTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = rootView.findViewById(id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // Reached only with all fourteen views resolved; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, etNumberCounter,
          etNumberOfPlomb, etPrivateCode, flEmptyList, flHederFon, imgBack, imgEmptyList,
          imgSearchShadowBottom, imgShadowBottom, listviewSearch, llSearch, textView,
          tvDescriptionSearchTitle, tvSearchTitle);
    }
    // Converts the failing id to its package:id/entry name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
