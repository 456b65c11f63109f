/*
 * Wraps the views of the activity_nav2 layout, rooted in a ConstraintLayout, in one object with a
 * final field per view. The inflate overloads create the view tree and hand it to bind. bind
 * checks fifteen child ids one after another and builds the object only when all are present. Any
 * absent id ends the method with a NullPointerException that names that id.
 */
package com.landabex.vpnsingapore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landabex.vpnsingapore.R;

public final class ActivityNav2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutus;

  @NonNull
  public final LinearLayout closeBack;

  @NonNull
  public final LinearLayout feedBack;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout rateus;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView textName;

  /**
   * Bound from the id txt_, whose trailing underscore is dropped in the field name.
   */
  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtShare;

  private ActivityNav2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutus,
      @NonNull LinearLayout closeBack, @NonNull LinearLayout feedBack,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout privacy, @NonNull LinearLayout rateus, @NonNull LinearLayout share,
      @NonNull TextView textName, @NonNull TextView txt, @NonNull TextView txtAbout,
      @NonNull TextView txtClose, @NonNull TextView txtPrivacy, @NonNull TextView txtRating,
      @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.aboutus = aboutus;
    this.closeBack = closeBack;
    this.feedBack = feedBack;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.privacy = privacy;
    this.rateus = rateus;
    this.share = share;
    this.textName = textName;
    this.txt = txt;
    this.txtAbout = txtAbout;
    this.txtClose = txtClose;
    this.txtPrivacy = txtPrivacy;
    this.txtRating = txtRating;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNav2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNav2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which gets false. The parent only supplies
    // layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_nav2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNav2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all failed lookups. Leaving it by break skips
    // the constructor call and falls through to the error below.
    missingId: {
      id = R.id.aboutus;
      LinearLayout aboutus = rootView.findViewById(id);
      if (aboutus == null) {
        break missingId;
      }

      id = R.id.close_back;
      LinearLayout closeBack = rootView.findViewById(id);
      if (closeBack == null) {
        break missingId;
      }

      id = R.id.feedBack;
      LinearLayout feedBack = rootView.findViewById(id);
      if (feedBack == null) {
        break missingId;
      }

      // With several ids missing, only the first in this sequence is reported; for example, if
      // both iv_back and privacy are gone, the message names iv_back.
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rateus;
      LinearLayout rateus = rootView.findViewById(id);
      if (rateus == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.txt_;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt_about;
      TextView txtAbout = rootView.findViewById(id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txt_close;
      TextView txtClose = rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = rootView.findViewById(id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = rootView.findViewById(id);
      if (txtShare == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have succeeded.
      return new ActivityNav2Binding((ConstraintLayout) rootView, aboutus, closeBack, feedBack,
          ivBack, ivLogo, privacy, rateus, share, textName, txt, txtAbout, txtClose, txtPrivacy,
          txtRating, txtShare);
    }
    // getResourceName turns the failing integer id into its readable package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
