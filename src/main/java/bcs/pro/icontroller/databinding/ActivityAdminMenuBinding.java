/*
 * Holds typed references to the views of the activity_admin_menu layout, so callers can reach them
 * without doing their own lookups. A caller either calls inflate, which builds the view tree and
 * passes its root to bind, or calls bind on a tree it inflated itself. bind looks up all thirteen
 * child views by id and only then calls the private constructor, so a binding never holds a null
 * view. Every field is final and set once, so a binding stays tied to the single tree it was built
 * from, and getRoot returns the ConstraintLayout that should be shown.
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

public final class ActivityAdminMenuBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAdminRes;

  @NonNull
  public final CardView cvAdminSuper;

  @NonNull
  public final CardView cvController;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAdmRes;

  @NonNull
  public final TextView tvAdmSuper;

  @NonNull
  public final TextView tvAdminMenuTitle;

  @NonNull
  public final TextView tvController;

  @NonNull
  public final TextView tvDescriptionMainTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself does no checks.
   */
  private ActivityAdminMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAdminRes, @NonNull CardView cvAdminSuper, @NonNull CardView cvController,
      @NonNull FrameLayout flHederFon, @NonNull ImageView imgShadowBottom,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView tvAdmRes, @NonNull TextView tvAdmSuper, @NonNull TextView tvAdminMenuTitle,
      @NonNull TextView tvController, @NonNull TextView tvDescriptionMainTitle) {
    this.rootView = rootView;
    this.cvAdminRes = cvAdminRes;
    this.cvAdminSuper = cvAdminSuper;
    this.cvController = cvController;
    this.flHederFon = flHederFon;
    this.imgShadowBottom = imgShadowBottom;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAdmRes = tvAdmRes;
    this.tvAdmSuper = tvAdmSuper;
    this.tvAdminMenuTitle = tvAdminMenuTitle;
    this.tvController = tvController;
    this.tvDescriptionMainTitle = tvDescriptionMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate with no parent and no attaching, so the new tree is detached and the
   * caller decides where it goes.
   */
  @NonNull
  public static ActivityAdminMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so root stays the layout's own root view,
    // which bind expects; with true, LayoutInflater would return the parent instead. A non-null
    // parent here only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_admin_menu, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning a binding with missing views; findViewById searches rootView and
   * all of its descendants, so it does not matter how deeply a view is nested.
   */
  @NonNull
  public static ActivityAdminMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. For example, if cvAdminRes is found but cvAdminSuper is not, id
    // still holds R.id.cvAdminSuper when the block is left, the exception names that id, and the
    // eleven later views are never looked up.
    missingId: {
      id = R.id.cvAdminRes;
      CardView cvAdminRes = rootView.findViewById(id);
      if (cvAdminRes == null) {
        break missingId;
      }

      id = R.id.cvAdminSuper;
      CardView cvAdminSuper = rootView.findViewById(id);
      if (cvAdminSuper == null) {
        break missingId;
      }

      id = R.id.cvController;
      CardView cvController = rootView.findViewById(id);
      if (cvController == null) {
        break missingId;
      }

      id = R.id.flHederFon;
      FrameLayout flHederFon = rootView.findViewById(id);
      if (flHederFon == null) {
        break missingId;
      }

      id = R.id.imgShadowBottom;
      ImageView imgShadowBottom = rootView.findViewById(id);
      if (imgShadowBottom == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvAdmRes;
      TextView tvAdmRes = rootView.findViewById(id);
      if (tvAdmRes == null) {
        break missingId;
      }

      id = R.id.tvAdmSuper;
      TextView tvAdmSuper = rootView.findViewById(id);
      if (tvAdmSuper == null) {
        break missingId;
      }

      id = R.id.tvAdminMenuTitle;
      TextView tvAdminMenuTitle = rootView.findViewById(id);
      if (tvAdminMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvController;
      TextView tvController = rootView.findViewById(id);
      if (tvController == null) {
        break missingId;
      }

      id = R.id.tvDescriptionMainTitle;
      TextView tvDescriptionMainTitle = rootView.findViewById(id);
      if (tvDescriptionMainTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new ActivityAdminMenuBinding((ConstraintLayout) rootView, cvAdminRes, cvAdminSuper,
          cvController, flHederFon, imgShadowBottom, textView2, textView3, textView4, tvAdmRes,
          tvAdmSuper, tvAdminMenuTitle, tvController, tvDescriptionMainTitle);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so the message
    // shows which view the layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
