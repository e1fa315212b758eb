/*
 * Binds the activity_admin_rem_menu layout. inflate builds the tree and hands its root to bind,
 * which finds seven child views by id and passes them, with the root, to the private constructor.
 * A caller that already has the inflated tree can call bind directly. Each field is final, so a
 * binding always points at the views of the one tree it was built from, and getRoot gives back the
 * ConstraintLayout to display.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class ActivityAdminRemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCreateController;

  @NonNull
  public final CardView cvShowControllers;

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

  /**
   * Stores the views exactly as bind found them; it is private because only bind guarantees that
   * none of them is null.
   */
  private ActivityAdminRemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCreateController, @NonNull CardView cvShowControllers,
      @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgShadowBottom, @NonNull TextView tvDescriptionMainTitle,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.cvCreateController = cvCreateController;
    this.cvShowControllers = cvShowControllers;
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

  /**
   * With no parent, the root's layout_ attributes have no container to build layout params from
   * until the view is added somewhere.
   */
  @NonNull
  public static ActivityAdminRemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminRemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view on the next lines keeps root as the
    // layout root that bind needs; passing true would make inflate return the parent.
    View root = inflater.inflate(R.layout.activity_admin_rem_menu, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully filled binding or throws; there is no partial result.
   */
  @NonNull
  public static ActivityAdminRemMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. For example, if imgBack is missing, id is R.id.imgBack when the
    // block is left, and imgShadowBottom and both titles are never looked up.
    missingId: {
      id = R.id.cvCreateController;
      CardView cvCreateController = rootView.findViewById(id);
      if (cvCreateController == null) {
        break missingId;
      }

      id = R.id.cvShowControllers;
      CardView cvShowControllers = rootView.findViewById(id);
      if (cvShowControllers == null) {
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

      // Reached only once all seven views exist; the cast requires the layout's root element to be
      // a ConstraintLayout.
      return new ActivityAdminRemMenuBinding((ConstraintLayout) rootView, cvCreateController,
          cvShowControllers, flHederFon, imgBack, imgShadowBottom, tvDescriptionMainTitle,
          tvMainTitle);
    }
    // Reached only through a break, so id names the first absent view; the message carries its
    // resource name rather than the int so a log shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
