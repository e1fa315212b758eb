/*
 * Holds typed references to the views of the activity_flat layout, so callers reach them as fields
 * instead of looking each one up. A caller gets an instance from inflate, which builds
 * R.layout.activity_flat and optionally adds it to a parent, or from bind when the view tree
 * already exists; both paths end in bind. bind looks up 59 required ids under the given root, in
 * field order, and passes the results to the private constructor, so every public field is set
 * once and is non-null afterwards. If any id is absent, no instance is made and a
 * NullPointerException names the first missing id. getRoot returns the top ConstraintLayout, the
 * view to display.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

import io.fotoapparat.view.CameraView;

/**
 * Instances come only from bind, since the constructor is private; the fields are final, so one
 * binding stays tied to one view tree and a new one is needed each time the layout is inflated
 * again.
 */
public final class ActivityFlatBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose override narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under its own id by bind; the NonNull marks hold
   * because bind refuses to build a binding when any lookup returns null.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDescriptionAdd;

  @NonNull
  public final Button btnDescriptionCancel;

  @NonNull
  public final ImageView btnExitFotka;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView btnTakeFotka;

  @NonNull
  public final Button btnWarningNO;

  @NonNull
  public final Button btnWarningOK;

  /**
   * Preview view from the io.fotoapparat library; like the platform widgets it is required, so a
   * layout without it fails in bind rather than later at first use.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CardView cvCounterValues;

  @NonNull
  public final CardView cvDescription;

  @NonNull
  public final CardView cvLocation;

  @NonNull
  public final CardView cvPhoto;

  /**
   * The two EditText fields are the only editable inputs bound here; their text lives in the views
   * themselves, and the binding keeps no copy.
   */
  @NonNull
  public final EditText etCounterValue;

  @NonNull
  public final EditText etDescriptionText;

  @NonNull
  public final FrameLayout flAddPhoto;

  @NonNull
  public final FrameLayout flDescription;

  @NonNull
  public final FrameLayout flDetailInfoByFlat;

  @NonNull
  public final FrameLayout flFotoapparat;

  @NonNull
  public final FrameLayout flHederFon;

  @NonNull
  public final FrameLayout flWarningInfo;

  @NonNull
  public final ImageView imgAddPhoto;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCounterPhoto;

  @NonNull
  public final ImageView imgDescription;

  @NonNull
  public final ImageView imgDetailInfo;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgShadowBottom;

  @NonNull
  public final ImageView imgTorch;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The numbered TextView fields are bound the same way as the rest and are just as required.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCancelAPhoto;

  @NonNull
  public final TextView tvChooseAPhoto;

  @NonNull
  public final TextView tvCounterName;

  @NonNull
  public final TextView tvCounterSummValue;

  @NonNull
  public final TextView tvDateContract;

  @NonNull
  public final TextView tvDateDerzhPov;

  @NonNull
  public final TextView tvDateLastPayment;

  @NonNull
  public final TextView tvDateTechPov;

  @NonNull
  public final TextView tvDeleteAPhoto;

  @NonNull
  public final TextView tvDescriptionFlatTitle;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvFlatNumber;

  @NonNull
  public final TextView tvFlatTitle;

  @NonNull
  public final TextView tvNumberCounter;

  @NonNull
  public final TextView tvPlombs;

  @NonNull
  public final TextView tvPrivateCode;

  @NonNull
  public final TextView tvSaldo;

  @NonNull
  public final TextView tvStatusName;

  @NonNull
  public final TextView tvTakeAPhoto;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWarningText;

  @NonNull
  public final TextView tvWarningTextAction;

  /**
   * Takes the root plus one argument per field, in declaration order; bind passes them by
   * position, so adding or reordering a view means changing the fields, this parameter list and
   * the call in bind together.
   */
  private ActivityFlatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDescriptionAdd, @NonNull Button btnDescriptionCancel,
      @NonNull ImageView btnExitFotka, @NonNull Button btnNext, @NonNull ImageView btnTakeFotka,
      @NonNull Button btnWarningNO, @NonNull Button btnWarningOK, @NonNull CameraView cameraView,
      @NonNull CardView cvCounterValues, @NonNull CardView cvDescription,
      @NonNull CardView cvLocation, @NonNull CardView cvPhoto, @NonNull EditText etCounterValue,
      @NonNull EditText etDescriptionText, @NonNull FrameLayout flAddPhoto,
      @NonNull FrameLayout flDescription, @NonNull FrameLayout flDetailInfoByFlat,
      @NonNull FrameLayout flFotoapparat, @NonNull FrameLayout flHederFon,
      @NonNull FrameLayout flWarningInfo, @NonNull ImageView imgAddPhoto, @NonNull ImageView imgBack,
      @NonNull ImageView imgCounterPhoto, @NonNull ImageView imgDescription,
      @NonNull ImageView imgDetailInfo, @NonNull ImageView imgLocation,
      @NonNull ImageView imgSearch, @NonNull ImageView imgShadowBottom, @NonNull ImageView imgTorch,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView11, @NonNull TextView textView13,
      @NonNull TextView textView15, @NonNull TextView textView5, @NonNull TextView textView9,
      @NonNull TextView tvCancelAPhoto, @NonNull TextView tvChooseAPhoto,
      @NonNull TextView tvCounterName, @NonNull TextView tvCounterSummValue,
      @NonNull TextView tvDateContract, @NonNull TextView tvDateDerzhPov,
      @NonNull TextView tvDateLastPayment, @NonNull TextView tvDateTechPov,
      @NonNull TextView tvDeleteAPhoto, @NonNull TextView tvDescriptionFlatTitle,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvFlatNumber,
      @NonNull TextView tvFlatTitle, @NonNull TextView tvNumberCounter, @NonNull TextView tvPlombs,
      @NonNull TextView tvPrivateCode, @NonNull TextView tvSaldo, @NonNull TextView tvStatusName,
      @NonNull TextView tvTakeAPhoto, @NonNull TextView tvUserName, @NonNull TextView tvWarning,
      @NonNull TextView tvWarningText, @NonNull TextView tvWarningTextAction) {
    // Plain stores with no checks; the non-null guarantee comes entirely from bind, the only
    // caller.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDescriptionAdd = btnDescriptionAdd;
    this.btnDescriptionCancel = btnDescriptionCancel;
    this.btnExitFotka = btnExitFotka;
    this.btnNext = btnNext;
    this.btnTakeFotka = btnTakeFotka;
    this.btnWarningNO = btnWarningNO;
    this.btnWarningOK = btnWarningOK;
    this.cameraView = cameraView;
    this.cvCounterValues = cvCounterValues;
    this.cvDescription = cvDescription;
    this.cvLocation = cvLocation;
    this.cvPhoto = cvPhoto;
    this.etCounterValue = etCounterValue;
    this.etDescriptionText = etDescriptionText;
    this.flAddPhoto = flAddPhoto;
    this.flDescription = flDescription;
    this.flDetailInfoByFlat = flDetailInfoByFlat;
    this.flFotoapparat = flFotoapparat;
    this.flHederFon = flHederFon;
    this.flWarningInfo = flWarningInfo;
    this.imgAddPhoto = imgAddPhoto;
    this.imgBack = imgBack;
    this.imgCounterPhoto = imgCounterPhoto;
    this.imgDescription = imgDescription;
    this.imgDetailInfo = imgDetailInfo;
    this.imgLocation = imgLocation;
    this.imgSearch = imgSearch;
    this.imgShadowBottom = imgShadowBottom;
    this.imgTorch = imgTorch;
    this.linearLayout = linearLayout;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.tvCancelAPhoto = tvCancelAPhoto;
    this.tvChooseAPhoto = tvChooseAPhoto;
    this.tvCounterName = tvCounterName;
    this.tvCounterSummValue = tvCounterSummValue;
    this.tvDateContract = tvDateContract;
    this.tvDateDerzhPov = tvDateDerzhPov;
    this.tvDateLastPayment = tvDateLastPayment;
    this.tvDateTechPov = tvDateTechPov;
    this.tvDeleteAPhoto = tvDeleteAPhoto;
    this.tvDescriptionFlatTitle = tvDescriptionFlatTitle;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvFlatNumber = tvFlatNumber;
    this.tvFlatTitle = tvFlatTitle;
    this.tvNumberCounter = tvNumberCounter;
    this.tvPlombs = tvPlombs;
    this.tvPrivateCode = tvPrivateCode;
    this.tvSaldo = tvSaldo;
    this.tvStatusName = tvStatusName;
    this.tvTakeAPhoto = tvTakeAPhoto;
    this.tvUserName = tvUserName;
    this.tvWarning = tvWarning;
    this.tvWarningText = tvWarningText;
    this.tvWarningTextAction = tvWarningTextAction;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching; with no parent, the
   * layout's own layout_width and layout_height are not turned into layout params until the view
   * is added somewhere.
   */
  @NonNull
  public static ActivityFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_flat and binds it; when attachToParent is true the parent must be
   * non-null, because it is dereferenced directly.
   */
  @NonNull
  public static ActivityFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, while still passing parent: the parent
    // supplies layout params for the root, and inflate then returns the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_flat, parent, false);
    // Example: inflate(inflater, container, true) inflates the layout with container's params,
    // adds it as container's last child, then binds the new root; with true and a null container
    // this branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the exception from bind, after the view may already have been
    // added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing tree; rootView must itself be a ConstraintLayout or the cast
   * before construction throws ClassCastException, and all 59 ids must resolve under it.
   */
  @NonNull
  public static ActivityFlatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the one that failed,
    // which is how the code after the block knows what to report.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out past the return and goes
    // straight to the throw, so there is a single error path instead of 59 separate throws.
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match; the
      // assignment casts to the field type, so a view with this id but of another class throws
      // ClassCastException here rather than yielding null.
      id = R.id.btnBack;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDescriptionAdd;
      Button btnDescriptionAdd = rootView.findViewById(id);
      if (btnDescriptionAdd == null) {
        break missingId;
      }

      id = R.id.btnDescriptionCancel;
      Button btnDescriptionCancel = rootView.findViewById(id);
      if (btnDescriptionCancel == null) {
        break missingId;
      }

      id = R.id.btnExitFotka;
      ImageView btnExitFotka = rootView.findViewById(id);
      if (btnExitFotka == null) {
        break missingId;
      }

      // Lookups stop at the first null; for example, if btnNext and cameraView were both missing,
      // the break here means cameraView is never looked up and only btnNext is reported.
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnTakeFotka;
      ImageView btnTakeFotka = rootView.findViewById(id);
      if (btnTakeFotka == null) {
        break missingId;
      }

      id = R.id.btnWarningNO;
      Button btnWarningNO = rootView.findViewById(id);
      if (btnWarningNO == null) {
        break missingId;
      }

      id = R.id.btnWarningOK;
      Button btnWarningOK = rootView.findViewById(id);
      if (btnWarningOK == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cvCounterValues;
      CardView cvCounterValues = rootView.findViewById(id);
      if (cvCounterValues == null) {
        break missingId;
      }

      id = R.id.cvDescription;
      CardView cvDescription = rootView.findViewById(id);
      if (cvDescription == null) {
        break missingId;
      }

      id = R.id.cvLocation;
      CardView cvLocation = rootView.findViewById(id);
      if (cvLocation == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      CardView cvPhoto = rootView.findViewById(id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.etCounterValue;
      EditText etCounterValue = rootView.findViewById(id);
      if (etCounterValue == null) {
        break missingId;
      }

      id = R.id.etDescriptionText;
      EditText etDescriptionText = rootView.findViewById(id);
      if (etDescriptionText == null) {
        break missingId;
      }

      id = R.id.flAddPhoto;
      FrameLayout flAddPhoto = rootView.findViewById(id);
      if (flAddPhoto == null) {
        break missingId;
      }

      id = R.id.flDescription;
      FrameLayout flDescription = rootView.findViewById(id);
      if (flDescription == null) {
        break missingId;
      }

      id = R.id.flDetailInfoByFlat;
      FrameLayout flDetailInfoByFlat = rootView.findViewById(id);
      if (flDetailInfoByFlat == null) {
        break missingId;
      }

      id = R.id.flFotoapparat;
      FrameLayout flFotoapparat = rootView.findViewById(id);
      if (flFotoapparat == null) {
        break missingId;
      }

      id = R.id.flHederFon;
      FrameLayout flHederFon = rootView.findViewById(id);
      if (flHederFon == null) {
        break missingId;
      }

      id = R.id.flWarningInfo;
      FrameLayout flWarningInfo = rootView.findViewById(id);
      if (flWarningInfo == null) {
        break missingId;
      }

      id = R.id.imgAddPhoto;
      ImageView imgAddPhoto = rootView.findViewById(id);
      if (imgAddPhoto == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCounterPhoto;
      ImageView imgCounterPhoto = rootView.findViewById(id);
      if (imgCounterPhoto == null) {
        break missingId;
      }

      id = R.id.imgDescription;
      ImageView imgDescription = rootView.findViewById(id);
      if (imgDescription == null) {
        break missingId;
      }

      id = R.id.imgDetailInfo;
      ImageView imgDetailInfo = rootView.findViewById(id);
      if (imgDetailInfo == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgShadowBottom;
      ImageView imgShadowBottom = rootView.findViewById(id);
      if (imgShadowBottom == null) {
        break missingId;
      }

      id = R.id.imgTorch;
      ImageView imgTorch = rootView.findViewById(id);
      if (imgTorch == null) {
        break missingId;
      }

      // Matched by id, not by type; other LinearLayouts in the tree without this id are not bound.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvCancelAPhoto;
      TextView tvCancelAPhoto = rootView.findViewById(id);
      if (tvCancelAPhoto == null) {
        break missingId;
      }

      id = R.id.tvChooseAPhoto;
      TextView tvChooseAPhoto = rootView.findViewById(id);
      if (tvChooseAPhoto == null) {
        break missingId;
      }

      id = R.id.tvCounterName;
      TextView tvCounterName = rootView.findViewById(id);
      if (tvCounterName == null) {
        break missingId;
      }

      id = R.id.tvCounterSummValue;
      TextView tvCounterSummValue = rootView.findViewById(id);
      if (tvCounterSummValue == null) {
        break missingId;
      }

      id = R.id.tvDateContract;
      TextView tvDateContract = rootView.findViewById(id);
      if (tvDateContract == null) {
        break missingId;
      }

      id = R.id.tvDateDerzhPov;
      TextView tvDateDerzhPov = rootView.findViewById(id);
      if (tvDateDerzhPov == null) {
        break missingId;
      }

      id = R.id.tvDateLastPayment;
      TextView tvDateLastPayment = rootView.findViewById(id);
      if (tvDateLastPayment == null) {
        break missingId;
      }

      id = R.id.tvDateTechPov;
      TextView tvDateTechPov = rootView.findViewById(id);
      if (tvDateTechPov == null) {
        break missingId;
      }

      id = R.id.tvDeleteAPhoto;
      TextView tvDeleteAPhoto = rootView.findViewById(id);
      if (tvDeleteAPhoto == null) {
        break missingId;
      }

      id = R.id.tvDescriptionFlatTitle;
      TextView tvDescriptionFlatTitle = rootView.findViewById(id);
      if (tvDescriptionFlatTitle == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = rootView.findViewById(id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvFlatNumber;
      TextView tvFlatNumber = rootView.findViewById(id);
      if (tvFlatNumber == null) {
        break missingId;
      }

      id = R.id.tvFlatTitle;
      TextView tvFlatTitle = rootView.findViewById(id);
      if (tvFlatTitle == null) {
        break missingId;
      }

      id = R.id.tvNumberCounter;
      TextView tvNumberCounter = rootView.findViewById(id);
      if (tvNumberCounter == null) {
        break missingId;
      }

      id = R.id.tvPlombs;
      TextView tvPlombs = rootView.findViewById(id);
      if (tvPlombs == null) {
        break missingId;
      }

      id = R.id.tvPrivateCode;
      TextView tvPrivateCode = rootView.findViewById(id);
      if (tvPrivateCode == null) {
        break missingId;
      }

      id = R.id.tvSaldo;
      TextView tvSaldo = rootView.findViewById(id);
      if (tvSaldo == null) {
        break missingId;
      }

      id = R.id.tvStatusName;
      TextView tvStatusName = rootView.findViewById(id);
      if (tvStatusName == null) {
        break missingId;
      }

      id = R.id.tvTakeAPhoto;
      TextView tvTakeAPhoto = rootView.findViewById(id);
      if (tvTakeAPhoto == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvWarningText;
      TextView tvWarningText = rootView.findViewById(id);
      if (tvWarningText == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 59 views were found, so no field
      // of the new binding can be null.
      id = R.id.tvWarningTextAction;
      TextView tvWarningTextAction = rootView.findViewById(id);
      if (tvWarningTextAction == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a ConstraintLayout; Java checks these
      // positional arguments only by type, so swapping two TextViews here would still build and
      // bind the wrong views to those fields.
      return new ActivityFlatBinding((ConstraintLayout) rootView, btnBack, btnDescriptionAdd,
          btnDescriptionCancel, btnExitFotka, btnNext, btnTakeFotka, btnWarningNO, btnWarningOK,
          cameraView, cvCounterValues, cvDescription, cvLocation, cvPhoto, etCounterValue,
          etDescriptionText, flAddPhoto, flDescription, flDetailInfoByFlat, flFotoapparat,
          flHederFon, flWarningInfo, imgAddPhoto, imgBack, imgCounterPhoto, imgDescription,
          imgDetailInfo, imgLocation, imgSearch, imgShadowBottom, imgTorch, linearLayout, textView11,
          textView13, textView15, textView5, textView9, tvCancelAPhoto, tvChooseAPhoto,
          tvCounterName, tvCounterSummValue, tvDateContract, tvDateDerzhPov, tvDateLastPayment,
          tvDateTechPov, tvDeleteAPhoto, tvDescriptionFlatTitle, tvDescriptionTitle, tvFlatNumber,
          tvFlatTitle, tvNumberCounter, tvPlombs, tvPrivateCode, tvSaldo, tvStatusName, tvTakeAPhoto,
          tvUserName, tvWarning, tvWarningText, tvWarningTextAction);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing tvSaldo reports a name ending in id/tvSaldo instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no partly built binding ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
