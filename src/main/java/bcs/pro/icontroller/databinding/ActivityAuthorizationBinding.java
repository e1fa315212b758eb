/*
 * Gives typed access to the fifteen views of the activity_authorization layout, among them two
 * buttons, two edit texts, two card views, a progress bar and five text views. inflate builds the
 * tree from R.layout.activity_authorization and hands its root to bind; bind can also be called on
 * a tree inflated elsewhere. bind resolves every required view before it calls the private
 * constructor, so a binding exists only when all of its fields are non-null. The fields are public
 * and final, and getRoot returns the ConstraintLayout root that contains them all.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class ActivityAuthorizationBinding implements ViewBinding {
  /**
   * Root of the tree; every public field below is a descendant found by bind under this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuthorization;

  @NonNull
  public final Button btnOffline;

  @NonNull
  public final CardView cvOfflineMode;

  @NonNull
  public final CardView cvOnlineMode;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flAuthorizationMessageInfo;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final ProgressBar progressBarAuthorization;

  @NonNull
  public final TextView tvAuthorizationInfo;

  @NonNull
  public final TextView tvAuthorizationTitle;

  @NonNull
  public final TextView tvDescriptionAuthorizationTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only assigns fields; it stays private because the null checks live in bind, and calling it
   * directly would skip them.
   */
  private ActivityAuthorizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAuthorization, @NonNull Button btnOffline, @NonNull CardView cvOfflineMode,
      @NonNull CardView cvOnlineMode, @NonNull EditText etLogin, @NonNull EditText etPassword,
      @NonNull FrameLayout flAuthorizationMessageInfo, @NonNull FrameLayout flHederFon,
      @NonNull ImageView imgBack, @NonNull ImageView imgShadowBottom,
      @NonNull ProgressBar progressBarAuthorization, @NonNull TextView tvAuthorizationInfo,
      @NonNull TextView tvAuthorizationTitle, @NonNull TextView tvDescriptionAuthorizationTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnAuthorization = btnAuthorization;
    this.btnOffline = btnOffline;
    this.cvOfflineMode = cvOfflineMode;
    this.cvOnlineMode = cvOnlineMode;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.flAuthorizationMessageInfo = flAuthorizationMessageInfo;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgShadowBottom = imgShadowBottom;
    this.progressBarAuthorization = progressBarAuthorization;
    this.tvAuthorizationInfo = tvAuthorizationInfo;
    this.tvAuthorizationTitle = tvAuthorizationTitle;
    this.tvDescriptionAuthorizationTitle = tvDescriptionAuthorizationTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the tree is created detached and the caller
   * decides where to put it.
   */
  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. When it is not, it only provides layout params for the root,
    // because attaching is done on the next lines and not by the inflater.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, rather than returning, when any of the fifteen ids has no view
   * under rootView; findViewById also searches nested children, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order only changes which id the error reports. For example, with etLogin present and
    // etPassword absent, id is R.id.etPassword on exit and the nine later lookups do not run.
    missingId: {
      id = R.id.btnAuthorization;
      Button btnAuthorization = rootView.findViewById(id);
      if (btnAuthorization == null) {
        break missingId;
      }

      id = R.id.btnOffline;
      Button btnOffline = rootView.findViewById(id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.cvOfflineMode;
      CardView cvOfflineMode = rootView.findViewById(id);
      if (cvOfflineMode == null) {
        break missingId;
      }

      id = R.id.cvOnlineMode;
      CardView cvOnlineMode = rootView.findViewById(id);
      if (cvOnlineMode == null) {
        break missingId;
      }

      id = R.id.etLogin;
      EditText etLogin = rootView.findViewById(id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.flAuthorizationMessageInfo;
      FrameLayout flAuthorizationMessageInfo = rootView.findViewById(id);
      if (flAuthorizationMessageInfo == null) {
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

      id = R.id.progressBarAuthorization;
      ProgressBar progressBarAuthorization = rootView.findViewById(id);
      if (progressBarAuthorization == null) {
        break missingId;
      }

      id = R.id.tvAuthorizationInfo;
      TextView tvAuthorizationInfo = rootView.findViewById(id);
      if (tvAuthorizationInfo == null) {
        break missingId;
      }

      id = R.id.tvAuthorizationTitle;
      TextView tvAuthorizationTitle = rootView.findViewById(id);
      if (tvAuthorizationTitle == null) {
        break missingId;
      }

      id = R.id.tvDescriptionAuthorizationTitle;
      TextView tvDescriptionAuthorizationTitle = rootView.findViewById(id);
      if (tvDescriptionAuthorizationTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Built only after every check has passed; if the layout root is some other ViewGroup type,
      // the cast fails with ClassCastException rather than a missing-view error.
      return new ActivityAuthorizationBinding((ConstraintLayout) rootView, btnAuthorization,
          btnOffline, cvOfflineMode, cvOnlineMode, etLogin, etPassword, flAuthorizationMessageInfo,
          flHederFon, imgBack, imgShadowBottom, progressBarAuthorization, tvAuthorizationInfo,
          tvAuthorizationTitle, tvDescriptionAuthorizationTitle, tvVersion);
    }
    // id still holds the last id that was tried, which is the first view that could not be found;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
