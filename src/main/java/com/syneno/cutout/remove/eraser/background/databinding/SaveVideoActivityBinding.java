/*
 * Holds typed references to the views of the save_video_activity layout, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree from that
 * layout and hands the root to bind. bind looks up fifteen child views by id and passes them, with
 * the root, to the private constructor. An instance is built only when every lookup succeeds, so
 * every public field is non-null. A missing view instead ends bind with a NullPointerException
 * that names its id.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syneno.cutout.remove.eraser.background.R;

public final class SaveVideoActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind fills it by casting
   * the view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actSaveBtnSetWallpaper;

  @NonNull
  public final LinearLayout actSaveBtnShareFacebook;

  @NonNull
  public final LinearLayout actSaveBtnShareInstagram;

  @NonNull
  public final LinearLayout actSaveBtnShareMessenger;

  @NonNull
  public final LinearLayout actSaveBtnShareMore;

  @NonNull
  public final LinearLayout actSaveBtnShareTwitter;

  @NonNull
  public final LinearLayout actSaveLayoutAds;

  @NonNull
  public final RelativeLayout actSaveLayoutBack;

  @NonNull
  public final RelativeLayout actSaveLayoutHome;

  @NonNull
  public final RelativeLayout actSaveLayoutPreview;

  @NonNull
  public final RelativeLayout actSaveLayoutTop;

  @NonNull
  public final RoundedImageView actSaveRateApp;

  /**
   * Found by id like the other fields. This class sets no adapter or layout manager on it, so the
   * caller must attach them before any item can appear.
   */
  @NonNull
  public final RecyclerView actSaveRvCreativePhoto;

  @NonNull
  public final ImageView actSaveVideoBtnPlay;

  /**
   * Only the view reference is bound here; this class sets no video source and starts no playback.
   */
  @NonNull
  public final VideoView actSaveVideoPreview;

  private SaveVideoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actSaveBtnSetWallpaper, @NonNull LinearLayout actSaveBtnShareFacebook,
      @NonNull LinearLayout actSaveBtnShareInstagram,
      @NonNull LinearLayout actSaveBtnShareMessenger, @NonNull LinearLayout actSaveBtnShareMore,
      @NonNull LinearLayout actSaveBtnShareTwitter, @NonNull LinearLayout actSaveLayoutAds,
      @NonNull RelativeLayout actSaveLayoutBack, @NonNull RelativeLayout actSaveLayoutHome,
      @NonNull RelativeLayout actSaveLayoutPreview, @NonNull RelativeLayout actSaveLayoutTop,
      @NonNull RoundedImageView actSaveRateApp, @NonNull RecyclerView actSaveRvCreativePhoto,
      @NonNull ImageView actSaveVideoBtnPlay, @NonNull VideoView actSaveVideoPreview) {
    // The constructor only assigns and checks nothing for null, so it relies on bind passing views
    // it has already found.
    this.rootView = rootView;
    this.actSaveBtnSetWallpaper = actSaveBtnSetWallpaper;
    this.actSaveBtnShareFacebook = actSaveBtnShareFacebook;
    this.actSaveBtnShareInstagram = actSaveBtnShareInstagram;
    this.actSaveBtnShareMessenger = actSaveBtnShareMessenger;
    this.actSaveBtnShareMore = actSaveBtnShareMore;
    this.actSaveBtnShareTwitter = actSaveBtnShareTwitter;
    this.actSaveLayoutAds = actSaveLayoutAds;
    this.actSaveLayoutBack = actSaveLayoutBack;
    this.actSaveLayoutHome = actSaveLayoutHome;
    this.actSaveLayoutPreview = actSaveLayoutPreview;
    this.actSaveLayoutTop = actSaveLayoutTop;
    this.actSaveRateApp = actSaveRateApp;
    this.actSaveRvCreativePhoto = actSaveRvCreativePhoto;
    this.actSaveVideoBtnPlay = actSaveVideoBtnPlay;
    this.actSaveVideoPreview = actSaveVideoPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same stored root on every call; every bound field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static SaveVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root itself; a given parent only
    // supplies layout params. Attaching, when asked, happens just below through addView.
    View root = inflater.inflate(R.layout.save_video_activity, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes when the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static SaveVideoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each lookup stores its id in id before searching, so a break leaves id
    // holding the id that was not found. When several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.actSaveBtnSetWallpaper;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches, and also when rootView is not a ViewGroup.
      TextView actSaveBtnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareFacebook;
      LinearLayout actSaveBtnShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareFacebook == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareInstagram;
      LinearLayout actSaveBtnShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareInstagram == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareMessenger;
      LinearLayout actSaveBtnShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareMessenger == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareMore;
      LinearLayout actSaveBtnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareMore == null) {
        break missingId;
      }

      id = R.id.actSaveBtnShareTwitter;
      LinearLayout actSaveBtnShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (actSaveBtnShareTwitter == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutAds;
      LinearLayout actSaveLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutAds == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutBack;
      RelativeLayout actSaveLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutBack == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutHome;
      RelativeLayout actSaveLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutHome == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutPreview;
      RelativeLayout actSaveLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutPreview == null) {
        break missingId;
      }

      id = R.id.actSaveLayoutTop;
      RelativeLayout actSaveLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (actSaveLayoutTop == null) {
        break missingId;
      }

      id = R.id.actSaveRateApp;
      RoundedImageView actSaveRateApp = ViewBindings.findChildViewById(rootView, id);
      if (actSaveRateApp == null) {
        break missingId;
      }

      id = R.id.actSaveRvCreativePhoto;
      RecyclerView actSaveRvCreativePhoto = ViewBindings.findChildViewById(rootView, id);
      if (actSaveRvCreativePhoto == null) {
        break missingId;
      }

      id = R.id.actSaveVideoBtnPlay;
      ImageView actSaveVideoBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (actSaveVideoBtnPlay == null) {
        break missingId;
      }

      id = R.id.actSaveVideoPreview;
      VideoView actSaveVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (actSaveVideoPreview == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the root itself to be a
      // RelativeLayout, otherwise it throws ClassCastException instead of returning.
      return new SaveVideoActivityBinding((RelativeLayout) rootView, actSaveBtnSetWallpaper,
          actSaveBtnShareFacebook, actSaveBtnShareInstagram, actSaveBtnShareMessenger,
          actSaveBtnShareMore, actSaveBtnShareTwitter, actSaveLayoutAds, actSaveLayoutBack,
          actSaveLayoutHome, actSaveLayoutPreview, actSaveLayoutTop, actSaveRateApp,
          actSaveRvCreativePhoto, actSaveVideoBtnPlay, actSaveVideoPreview);
    }
    // Turns the numeric id into its resource name for a readable message, e.g.
    // "com.syneno.cutout.remove.eraser.background:id/actSaveLayoutAds".
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here and nothing is returned, so no caller ever holds a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
