/*
 * Inflates the activity_create_new_controller layout and gives typed access to its views through
 * final fields. Both inflate overloads lead to bind, which looks up each of nineteen views by ID
 * under the root. Only when every lookup succeeds does bind call the private constructor. A
 * missing view stops binding with a NullPointerException that names its resource ID. The root
 * itself must be a ConstraintLayout, because bind casts it to that type.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class ActivityCreateNewControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same View object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * only builds an instance after every lookup has returned a view.
   */
  @NonNull
  public final Button btnCreateNewUser;

  @NonNull
  public final CardView cvChooseRoles;

  @NonNull
  public final EditText etCreateUserLogin;

  @NonNull
  public final EditText etCreateUserPIB;

  @NonNull
  public final EditText etCreateUserPassword;

  @NonNull
  public final FrameLayout flCreateControllerInfo;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final RadioGroup radioGroupRoles;

  @NonNull
  public final RadioButton rbtnAdminRem;

  @NonNull
  public final RadioButton rbtnController;

  @NonNull
  public final TextView tvCreateControllerInfo;

  @NonNull
  public final TextView tvCreateUserIsActive;

  @NonNull
  public final TextView tvCreateUserLogin;

  @NonNull
  public final TextView tvCreateUserPIB;

  @NonNull
  public final TextView tvCreateUserPassword;

  @NonNull
  public final TextView tvDescriptionMainTitle;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument for null
   * before calling this.
   */
  private ActivityCreateNewControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateNewUser, @NonNull CardView cvChooseRoles,
      @NonNull EditText etCreateUserLogin, @NonNull EditText etCreateUserPIB,
      @NonNull EditText etCreateUserPassword, @NonNull FrameLayout flCreateControllerInfo,
      @NonNull FrameLayout flHederFon, @NonNull ImageView imgBack,
      @NonNull ImageView imgShadowBottom, @NonNull RadioGroup radioGroupRoles,
      @NonNull RadioButton rbtnAdminRem, @NonNull RadioButton rbtnController,
      @NonNull TextView tvCreateControllerInfo, @NonNull TextView tvCreateUserIsActive,
      @NonNull TextView tvCreateUserLogin, @NonNull TextView tvCreateUserPIB,
      @NonNull TextView tvCreateUserPassword, @NonNull TextView tvDescriptionMainTitle,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.btnCreateNewUser = btnCreateNewUser;
    this.cvChooseRoles = cvChooseRoles;
    this.etCreateUserLogin = etCreateUserLogin;
    this.etCreateUserPIB = etCreateUserPIB;
    this.etCreateUserPassword = etCreateUserPassword;
    this.flCreateControllerInfo = flCreateControllerInfo;
    this.flHederFon = flHederFon;
    this.imgBack = imgBack;
    this.imgShadowBottom = imgShadowBottom;
    this.radioGroupRoles = radioGroupRoles;
    this.rbtnAdminRem = rbtnAdminRem;
    this.rbtnController = rbtnController;
    this.tvCreateControllerInfo = tvCreateControllerInfo;
    this.tvCreateUserIsActive = tvCreateUserIsActive;
    this.tvCreateUserLogin = tvCreateUserLogin;
    this.tvCreateUserPIB = tvCreateUserPIB;
    this.tvCreateUserPassword = tvCreateUserPassword;
    this.tvDescriptionMainTitle = tvDescriptionMainTitle;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that attaching happens in one place below. A non-null
    // parent still lets the root's layout parameters be created for that container type.
    View root = inflater.inflate(R.layout.activity_create_new_controller, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewControllerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup sets id before calling findViewById. Any break therefore leaves the block with
    // id naming the view that failed. For example, if etCreateUserLogin is absent, id ends as
    // R.id.etCreateUserLogin, and the two views already found are discarded.
    missingId: {
      id = R.id.btnCreateNewUser;
      Button btnCreateNewUser = rootView.findViewById(id);
      if (btnCreateNewUser == null) {
        break missingId;
      }

      id = R.id.cvChooseRoles;
      CardView cvChooseRoles = rootView.findViewById(id);
      if (cvChooseRoles == null) {
        break missingId;
      }

      id = R.id.etCreateUserLogin;
      EditText etCreateUserLogin = rootView.findViewById(id);
      if (etCreateUserLogin == null) {
        break missingId;
      }

      id = R.id.etCreateUserPIB;
      EditText etCreateUserPIB = rootView.findViewById(id);
      if (etCreateUserPIB == null) {
        break missingId;
      }

      id = R.id.etCreateUserPassword;
      EditText etCreateUserPassword = rootView.findViewById(id);
      if (etCreateUserPassword == null) {
        break missingId;
      }

      id = R.id.flCreateControllerInfo;
      FrameLayout flCreateControllerInfo = rootView.findViewById(id);
      if (flCreateControllerInfo == null) {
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

      id = R.id.radioGroupRoles;
      RadioGroup radioGroupRoles = rootView.findViewById(id);
      if (radioGroupRoles == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so the radio buttons are found
      // whether or not they sit directly inside radioGroupRoles.
      id = R.id.rbtnAdminRem;
      RadioButton rbtnAdminRem = rootView.findViewById(id);
      if (rbtnAdminRem == null) {
        break missingId;
      }

      id = R.id.rbtnController;
      RadioButton rbtnController = rootView.findViewById(id);
      if (rbtnController == null) {
        break missingId;
      }

      id = R.id.tvCreateControllerInfo;
      TextView tvCreateControllerInfo = rootView.findViewById(id);
      if (tvCreateControllerInfo == null) {
        break missingId;
      }

      id = R.id.tvCreateUserIsActive;
      TextView tvCreateUserIsActive = rootView.findViewById(id);
      if (tvCreateUserIsActive == null) {
        break missingId;
      }

      id = R.id.tvCreateUserLogin;
      TextView tvCreateUserLogin = rootView.findViewById(id);
      if (tvCreateUserLogin == null) {
        break missingId;
      }

      id = R.id.tvCreateUserPIB;
      TextView tvCreateUserPIB = rootView.findViewById(id);
      if (tvCreateUserPIB == null) {
        break missingId;
      }

      id = R.id.tvCreateUserPassword;
      TextView tvCreateUserPassword = rootView.findViewById(id);
      if (tvCreateUserPassword == null) {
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

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, even when every child view exists.
      return new ActivityCreateNewControllerBinding((ConstraintLayout) rootView, btnCreateNewUser,
          cvChooseRoles, etCreateUserLogin, etCreateUserPIB, etCreateUserPassword,
          flCreateControllerInfo, flHederFon, imgBack, imgShadowBottom, radioGroupRoles, rbtnAdminRem,
          rbtnController, tvCreateControllerInfo, tvCreateUserIsActive, tvCreateUserLogin,
          tvCreateUserPIB, tvCreateUserPassword, tvDescriptionMainTitle, tvMainTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // the readable ID name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used as the failure signal, so callers see one exception type for
    // any missing view. Only the first missing ID is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
