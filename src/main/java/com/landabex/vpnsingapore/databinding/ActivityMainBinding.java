/*
 * Holds typed references to the views of the activity_main layout, whose root must be a
 * ScrollView. Callers either inflate the layout through one of the inflate methods or pass an
 * already inflated view to bind. Both paths end in bind, which looks up every required child by id
 * and hands the results to the private constructor. A layout lacking any of these ids makes bind
 * throw instead of returning a partly filled object, so every public field is non-null once an
 * instance exists.
 */
package com.landabex.vpnsingapore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.utils.SquareProgressBar;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated top-level view itself, exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout ConstConnect;

  @NonNull
  public final CardView cardviewLocation;

  @NonNull
  public final ConstraintLayout centerScreen;

  @NonNull
  public final AppCompatImageView dummy;

  @NonNull
  public final AppCompatImageView dummy2;

  @NonNull
  public final AppCompatImageView ivConnected;

  @NonNull
  public final AppCompatImageView ivDisConnected;

  @NonNull
  public final AppCompatImageView ivGlobal;

  /**
   * Typed as the app's own SquareProgressBar, so the view with id progress in the layout must be
   * of that class for the lookup in bind to assign it.
   */
  @NonNull
  public final SquareProgressBar progress;

  @NonNull
  public final ConstraintLayout protocols;

  @NonNull
  public final AppCompatImageView scrollimage;

  @NonNull
  public final RelativeLayout startAppBannerAdmob;

  @NonNull
  public final TextView taplocation;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txtConnectionStatus;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ConstConnect, @NonNull CardView cardviewLocation,
      @NonNull ConstraintLayout centerScreen, @NonNull AppCompatImageView dummy,
      @NonNull AppCompatImageView dummy2, @NonNull AppCompatImageView ivConnected,
      @NonNull AppCompatImageView ivDisConnected, @NonNull AppCompatImageView ivGlobal,
      @NonNull SquareProgressBar progress, @NonNull ConstraintLayout protocols,
      @NonNull AppCompatImageView scrollimage, @NonNull RelativeLayout startAppBannerAdmob,
      @NonNull TextView taplocation, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txtConnectionStatus) {
    this.rootView = rootView;
    this.ConstConnect = ConstConnect;
    this.cardviewLocation = cardviewLocation;
    this.centerScreen = centerScreen;
    this.dummy = dummy;
    this.dummy2 = dummy2;
    this.ivConnected = ivConnected;
    this.ivDisConnected = ivDisConnected;
    this.ivGlobal = ivGlobal;
    this.progress = progress;
    this.protocols = protocols;
    this.scrollimage = scrollimage;
    this.startAppBannerAdmob = startAppBannerAdmob;
    this.taplocation = taplocation;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txtConnectionStatus = txtConnectionStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has nothing to resolve its layout parameters against and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated, with attaching
    // left false. Attaching is done separately below, so the same bind call runs either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first view that was not found. Views are tried in the order written.
    missingId: {
      id = R.id.ConstConnect;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth.
      ConstraintLayout ConstConnect = rootView.findViewById(id);
      if (ConstConnect == null) {
        break missingId;
      }

      // Field names are camel-cased from the ids, so cardview_location becomes cardviewLocation
      // here and dummy_2 becomes dummy2 further down.
      id = R.id.cardview_location;
      CardView cardviewLocation = rootView.findViewById(id);
      if (cardviewLocation == null) {
        break missingId;
      }

      id = R.id.centerScreen;
      ConstraintLayout centerScreen = rootView.findViewById(id);
      if (centerScreen == null) {
        break missingId;
      }

      id = R.id.dummy;
      AppCompatImageView dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.dummy_2;
      AppCompatImageView dummy2 = rootView.findViewById(id);
      if (dummy2 == null) {
        break missingId;
      }

      id = R.id.ivConnected;
      AppCompatImageView ivConnected = rootView.findViewById(id);
      if (ivConnected == null) {
        break missingId;
      }

      id = R.id.ivDisConnected;
      AppCompatImageView ivDisConnected = rootView.findViewById(id);
      if (ivDisConnected == null) {
        break missingId;
      }

      id = R.id.ivGlobal;
      AppCompatImageView ivGlobal = rootView.findViewById(id);
      if (ivGlobal == null) {
        break missingId;
      }

      id = R.id.progress;
      SquareProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.protocols;
      ConstraintLayout protocols = rootView.findViewById(id);
      if (protocols == null) {
        break missingId;
      }

      id = R.id.scrollimage;
      AppCompatImageView scrollimage = rootView.findViewById(id);
      if (scrollimage == null) {
        break missingId;
      }

      id = R.id.startAppBanner_admob;
      RelativeLayout startAppBannerAdmob = rootView.findViewById(id);
      if (startAppBannerAdmob == null) {
        break missingId;
      }

      id = R.id.taplocation;
      TextView taplocation = rootView.findViewById(id);
      if (taplocation == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = rootView.findViewById(id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = rootView.findViewById(id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txtConnectionStatus;
      TextView txtConnectionStatus = rootView.findViewById(id);
      if (txtConnectionStatus == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ScrollView; passing any other root view type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityMainBinding((ScrollView) rootView, ConstConnect, cardviewLocation,
          centerScreen, dummy, dummy2, ivConnected, ivDisConnected, ivGlobal, progress, protocols,
          scrollimage, startAppBannerAdmob, taplocation, txt1, txt2, txt3, txt4,
          txtConnectionStatus);
    }
    // For example, if ivGlobal were absent, id holds R.id.ivGlobal and getResourceName yields a
    // name of the form package:id/ivGlobal, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
