/*
 * Binds the inspectors screen layout, activity_inspektors, to seventeen typed fields: a card, a
 * search input, a list, a progress bar, several frames and text labels. inflate creates the tree
 * and optionally attaches it, then bind resolves each required id in declaration order. The first
 * id that finds no view aborts the whole bind with an exception naming it. Only a fully resolved
 * tree yields an instance, whose root and fields are final and refer to that one tree.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

/**
 * Only bind calls the private constructor, and only once all seventeen lookups succeed, so each
 * public field is non-null for the life of the instance.
 */
public final class ActivityInspektorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvChooseRes;

  @NonNull
  public final EditText etSearchUser;

  @NonNull
  public final FrameLayout flEmptyList;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEmptyList;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView listviewInspektors;

  @NonNull
  public final ProgressBar progressBarInspektor;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvChoseResName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSearchUser;

  @NonNull
  public final TextView tvUsersTitle;

  private ActivityInspektorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvChooseRes, @NonNull EditText etSearchUser,
      @NonNull FrameLayout flEmptyList, @NonNull FrameLayout flHederFon,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgBack, @NonNull ImageView imgEmptyList,
      @NonNull ImageView imgShadowBottom, @NonNull LinearLayout linearLayout2,
      @NonNull ListView listviewInspektors, @NonNull ProgressBar progressBarInspektor,
      @NonNull TextView textView, @NonNull TextView textView8, @NonNull TextView tvChoseResName,
      @NonNull TextView tvDescription, @NonNull TextView tvSearchUser,
      @NonNull TextView tvUsersTitle) {
    this.rootView = rootView;
    this.cvChooseRes = cvChooseRes;
    this.etSearchUser = etSearchUser;
    this.flEmptyList = flEmptyList;
    this.flHederFon = flHederFon;
    this.frameLayout = frameLayout;
    this.imgBack = imgBack;
    this.imgEmptyList = imgEmptyList;
    this.imgShadowBottom = imgShadowBottom;
    this.linearLayout2 = linearLayout2;
    this.listviewInspektors = listviewInspektors;
    this.progressBarInspektor = progressBarInspektor;
    this.textView = textView;
    this.textView8 = textView8;
    this.tvChoseResName = tvChoseResName;
    this.tvDescription = tvDescription;
    this.tvSearchUser = tvSearchUser;
    this.tvUsersTitle = tvUsersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspektorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add the returned root wherever it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspektorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a parent, when given, only shapes the layout params. The
    // explicit addView below runs only for attachToParent true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_inspektors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspektorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching, so breaking out of this block leaves id naming
    // exactly the view that was not found.
    missingId: {
      // Order matters only for the error: a layout lacking both cvChooseRes and tvUsersTitle
      // reports cvChooseRes, since it is checked first.
      id = R.id.cvChooseRes;
      CardView cvChooseRes = rootView.findViewById(id);
      if (cvChooseRes == null) {
        break missingId;
      }

      id = R.id.etSearchUser;
      EditText etSearchUser = rootView.findViewById(id);
      if (etSearchUser == null) {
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

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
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

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.listviewInspektors;
      ListView listviewInspektors = rootView.findViewById(id);
      if (listviewInspektors == null) {
        break missingId;
      }

      id = R.id.progressBarInspektor;
      ProgressBar progressBarInspektor = rootView.findViewById(id);
      if (progressBarInspektor == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so these views may sit at any
      // depth, not only as direct children.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvChoseResName;
      TextView tvChoseResName = rootView.findViewById(id);
      if (tvChoseResName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSearchUser;
      TextView tvSearchUser = rootView.findViewById(id);
      if (tvSearchUser == null) {
        break missingId;
      }

      id = R.id.tvUsersTitle;
      TextView tvUsersTitle = rootView.findViewById(id);
      if (tvUsersTitle == null) {
        break missingId;
      }

      // Built only after all seventeen views were found; the cast to ConstraintLayout throws
      // ClassCastException if the layout's top element is another type.
      return new ActivityInspektorsBinding((ConstraintLayout) rootView, cvChooseRes, etSearchUser,
          flEmptyList, flHederFon, frameLayout, imgBack, imgEmptyList, imgShadowBottom,
          linearLayout2, listviewInspektors, progressBarInspektor, textView, textView8,
          tvChoseResName, tvDescription, tvSearchUser, tvUsersTitle);
    }
    // Turns the failing numeric id into its readable resource name for the message; only a failed
    // lookup reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
