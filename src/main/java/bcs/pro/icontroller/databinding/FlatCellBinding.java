/*
 * Binds one flat row layout to typed fields. inflate builds the row from R.layout.flat_cell and
 * passes it to bind. bind looks up a card and five text views by id and treats the root itself as
 * llReadNotification. The first lookup that returns null ends binding with a NullPointerException
 * naming that view's resource. Otherwise a new instance holds all seven references plus the root.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class FlatCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFlatCell;

  /**
   * Same object as rootView; bind takes it from the root directly rather than by id lookup.
   */
  @NonNull
  public final LinearLayout llReadNotification;

  @NonNull
  public final TextView tvCounterValue;

  @NonNull
  public final TextView tvDescriptionCounterValue;

  @NonNull
  public final TextView tvFlatName;

  @NonNull
  public final TextView tvSaldo;

  @NonNull
  public final TextView tvStatusName;

  private FlatCellBinding(@NonNull LinearLayout rootView, @NonNull CardView cvFlatCell,
      @NonNull LinearLayout llReadNotification, @NonNull TextView tvCounterValue,
      @NonNull TextView tvDescriptionCounterValue, @NonNull TextView tvFlatName,
      @NonNull TextView tvSaldo, @NonNull TextView tvStatusName) {
    this.rootView = rootView;
    this.cvFlatCell = cvFlatCell;
    this.llReadNotification = llReadNotification;
    this.tvCounterValue = tvCounterValue;
    this.tvDescriptionCounterValue = tvDescriptionCounterValue;
    this.tvFlatName = tvFlatName;
    this.tvSaldo = tvSaldo;
    this.tvStatusName = tvStatusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters; adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flat_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // cvFlatCell is checked first, so a missing card is reported even when the root would also
      // fail the LinearLayout cast below.
      id = R.id.cvFlatCell;
      CardView cvFlatCell = rootView.findViewById(id);
      if (cvFlatCell == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout but does contain
      // cvFlatCell fails here with ClassCastException before the text views are searched.
      LinearLayout llReadNotification = (LinearLayout) rootView;

      id = R.id.tvCounterValue;
      TextView tvCounterValue = rootView.findViewById(id);
      if (tvCounterValue == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCounterValue;
      TextView tvDescriptionCounterValue = rootView.findViewById(id);
      if (tvDescriptionCounterValue == null) {
        break missingId;
      }

      id = R.id.tvFlatName;
      TextView tvFlatName = rootView.findViewById(id);
      if (tvFlatName == null) {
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

      // Runs only when the card and all five text views were found; the root fills both rootView
      // and llReadNotification.
      return new FlatCellBinding((LinearLayout) rootView, cvFlatCell, llReadNotification,
          tvCounterValue, tvDescriptionCounterValue, tvFlatName, tvSaldo, tvStatusName);
    }
    // id holds the first failing id, for example R.id.tvSaldo if the card and the three earlier
    // text views were found but tvSaldo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
