/*
 * Builds the holder for the search_cell layout: the root LinearLayout plus seven required
 * TextViews, covering account and counter numbers, the counter value and its description, saldo,
 * status and user name. Inflating always goes through bind. bind fetches the seven children in a
 * fixed order and builds the immutable holder. If any child is absent, bind throws and names the
 * first missing ID, so a partly bound holder is never returned.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class SearchCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child view: it holds the root LinearLayout itself, the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llReadNotification;

  @NonNull
  public final TextView tvAccNumber;

  @NonNull
  public final TextView tvCounterNumber;

  @NonNull
  public final TextView tvCounterValue;

  @NonNull
  public final TextView tvDescriptionCounterValue;

  @NonNull
  public final TextView tvSaldo;

  @NonNull
  public final TextView tvStatusName;

  @NonNull
  public final TextView tvUserName;

  private SearchCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReadNotification, @NonNull TextView tvAccNumber,
      @NonNull TextView tvCounterNumber, @NonNull TextView tvCounterValue,
      @NonNull TextView tvDescriptionCounterValue, @NonNull TextView tvSaldo,
      @NonNull TextView tvStatusName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llReadNotification = llReadNotification;
    this.tvAccNumber = tvAccNumber;
    this.tvCounterNumber = tvCounterNumber;
    this.tvCounterValue = tvCounterValue;
    this.tvDescriptionCounterValue = tvDescriptionCounterValue;
    this.tvSaldo = tvSaldo;
    this.tvStatusName = tvStatusName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's own top view and not
    // parent. That lets bind cast it. With attachToParent true, a null parent causes addView to
    // throw.
    View root = inflater.inflate(R.layout.search_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root must be a LinearLayout; any other root type throws ClassCastException here, ahead
      // of the ID checks.
      LinearLayout llReadNotification = (LinearLayout) rootView;

      // Lookups run in this order. If, for example, tvCounterValue and tvSaldo are both absent,
      // only tvCounterValue is reported, because the block exits at the first null.
      id = R.id.tvAccNumber;
      TextView tvAccNumber = rootView.findViewById(id);
      if (tvAccNumber == null) {
        break missingId;
      }

      id = R.id.tvCounterNumber;
      TextView tvCounterNumber = rootView.findViewById(id);
      if (tvCounterNumber == null) {
        break missingId;
      }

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

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new SearchCellBinding((LinearLayout) rootView, llReadNotification, tvAccNumber,
          tvCounterNumber, tvCounterValue, tvDescriptionCounterValue, tvSaldo, tvStatusName,
          tvUserName);
    }
    // id still holds the ID that returned null, and getResourceName turns it into a readable name
    // such as bcs.pro.icontroller:id/tvSaldo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
