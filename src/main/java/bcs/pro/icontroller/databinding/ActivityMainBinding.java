/*
 * Binds the main screen layout, activity_main, to five typed views: a header frame, back and
 * shadow images, and two title texts. inflate produces the tree and bind resolves the five ids in
 * order, throwing on the first missing one, so a returned binding always holds all five.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

/**
 * Has no list or progress views, unlike the other screen bindings here; the private constructor is
 * reached only through bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final TextView tvDescriptionMainTitle;

  @NonNull
  public final TextView tvMainTitle;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHederFon,
      @NonNull ImageView imgBack, @NonNull ImageView imgShadowBottom,
      @NonNull TextView tvDescriptionMainTitle, @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgShadowBottom = imgShadowBottom;
    this.tvDescriptionMainTitle = tvDescriptionMainTitle;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the parent only supplies layout params;
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Breaking out skips the return and leaves id at the missing view, so the lines after the
    // block can report it.
    missingId: {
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

      id = R.id.imgShadowBottom;
      ImageView imgShadowBottom = rootView.findViewById(id);
      if (imgShadowBottom == null) {
        break missingId;
      }

      id = R.id.tvDescriptionMainTitle;
      TextView tvDescriptionMainTitle = rootView.findViewById(id);
      if (tvDescriptionMainTitle == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every view was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, flHederFon, imgBack,
          imgShadowBottom, tvDescriptionMainTitle, tvMainTitle);
    }
    // For example, a layout without tvMainTitle reports that name in package:id/tvMainTitle form,
    // since the four earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
