/*
 * Wraps the import user layout, which exposes no child views by id, so the binding holds only its
 * root ConstraintLayout.
 */
package bcs.pro.icontroller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bcs.pro.icontroller.R;

public final class ActivityImportUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityImportUserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_import_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportUserBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so the root itself is checked and the exception
    // names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityImportUserBinding((ConstraintLayout) rootView);
  }
}
