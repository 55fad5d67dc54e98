/*
 * Holds typed references to the views of the language-choice layout, so callers reach them without
 * repeated findViewById calls. Either inflate overload turns R.layout.activity_choose_language
 * into a view tree and passes it to bind. bind looks up every required child by id and either
 * returns a new instance or throws when one is absent. All references are final and set once by
 * the private constructor, which only bind calls. The root must be a LinearLayout, because bind
 * casts it before construction.
 */
package com.syneno.cutout.remove.eraser.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syneno.cutout.remove.eraser.background.R;

public final class ActivityChooseLanguageBinding implements ViewBinding {
  /**
   * Top of the bound tree; getRoot returns it, and it is typed LinearLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.actChooseLanguageBtnClose; nothing in this class attaches listeners, so the
   * owner of the binding must wire any click behaviour itself.
   */
  @NonNull
  public final ImageView actChooseLanguageBtnClose;

  /**
   * The nine language RadioButtons are separate fields and no grouping object is held here, so
   * this class does nothing to keep only one of them checked.
   */
  @NonNull
  public final RadioButton actChooseLanguageBtnEnglish;

  @NonNull
  public final RadioButton actChooseLanguageBtnFrench;

  @NonNull
  public final RadioButton actChooseLanguageBtnGerman;

  @NonNull
  public final RadioButton actChooseLanguageBtnHindi;

  @NonNull
  public final RadioButton actChooseLanguageBtnJapanese;

  @NonNull
  public final RadioButton actChooseLanguageBtnKorean;

  @NonNull
  public final RadioButton actChooseLanguageBtnPortuguese;

  @NonNull
  public final RadioButton actChooseLanguageBtnSpanish;

  @NonNull
  public final RadioButton actChooseLanguageBtnVietnamese;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutAds;

  /**
   * Nine per-language containers start here; some use Japan and Korea where the button fields use
   * Japanese and Korean, so match each field by its exact spelling.
   */
  @NonNull
  public final LinearLayout actChooseLanguageLayoutEnglish;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutFrench;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutGerman;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutHindi;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutJapan;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutKorea;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutPortuguese;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutSpanish;

  @NonNull
  public final LinearLayout actChooseLanguageLayoutVietnamese;

  /**
   * Ten TextViews start here: this heading one plus nine named after languages.
   */
  @NonNull
  public final TextView actChooseLanguageTvChoose;

  @NonNull
  public final TextView actChooseLanguageTvEnglish;

  @NonNull
  public final TextView actChooseLanguageTvFrench;

  @NonNull
  public final TextView actChooseLanguageTvGerman;

  @NonNull
  public final TextView actChooseLanguageTvHindi;

  @NonNull
  public final TextView actChooseLanguageTvJapan;

  @NonNull
  public final TextView actChooseLanguageTvKorea;

  @NonNull
  public final TextView actChooseLanguageTvPortuguese;

  @NonNull
  public final TextView actChooseLanguageTvSpanish;

  @NonNull
  public final TextView actChooseLanguageTvVietnamese;

  /**
   * Private, so every instance comes from bind, which has already checked each argument is
   * non-null. The parameter order must match the order bind passes them in: many parameters share
   * a type, so a swap would still compile and silently bind the wrong view.
   */
  private ActivityChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actChooseLanguageBtnClose, @NonNull RadioButton actChooseLanguageBtnEnglish,
      @NonNull RadioButton actChooseLanguageBtnFrench, @NonNull RadioButton actChooseLanguageBtnGerman,
      @NonNull RadioButton actChooseLanguageBtnHindi, @NonNull RadioButton actChooseLanguageBtnJapanese,
      @NonNull RadioButton actChooseLanguageBtnKorean, @NonNull RadioButton actChooseLanguageBtnPortuguese,
      @NonNull RadioButton actChooseLanguageBtnSpanish, @NonNull RadioButton actChooseLanguageBtnVietnamese,
      @NonNull LinearLayout actChooseLanguageLayoutAds,
      @NonNull LinearLayout actChooseLanguageLayoutEnglish,
      @NonNull LinearLayout actChooseLanguageLayoutFrench,
      @NonNull LinearLayout actChooseLanguageLayoutGerman,
      @NonNull LinearLayout actChooseLanguageLayoutHindi,
      @NonNull LinearLayout actChooseLanguageLayoutJapan,
      @NonNull LinearLayout actChooseLanguageLayoutKorea,
      @NonNull LinearLayout actChooseLanguageLayoutPortuguese,
      @NonNull LinearLayout actChooseLanguageLayoutSpanish,
      @NonNull LinearLayout actChooseLanguageLayoutVietnamese,
      @NonNull TextView actChooseLanguageTvChoose, @NonNull TextView actChooseLanguageTvEnglish,
      @NonNull TextView actChooseLanguageTvFrench, @NonNull TextView actChooseLanguageTvGerman,
      @NonNull TextView actChooseLanguageTvHindi, @NonNull TextView actChooseLanguageTvJapan,
      @NonNull TextView actChooseLanguageTvKorea, @NonNull TextView actChooseLanguageTvPortuguese,
      @NonNull TextView actChooseLanguageTvSpanish,
      @NonNull TextView actChooseLanguageTvVietnamese) {
    this.rootView = rootView;
    this.actChooseLanguageBtnClose = actChooseLanguageBtnClose;
    this.actChooseLanguageBtnEnglish = actChooseLanguageBtnEnglish;
    this.actChooseLanguageBtnFrench = actChooseLanguageBtnFrench;
    this.actChooseLanguageBtnGerman = actChooseLanguageBtnGerman;
    this.actChooseLanguageBtnHindi = actChooseLanguageBtnHindi;
    this.actChooseLanguageBtnJapanese = actChooseLanguageBtnJapanese;
    this.actChooseLanguageBtnKorean = actChooseLanguageBtnKorean;
    this.actChooseLanguageBtnPortuguese = actChooseLanguageBtnPortuguese;
    this.actChooseLanguageBtnSpanish = actChooseLanguageBtnSpanish;
    this.actChooseLanguageBtnVietnamese = actChooseLanguageBtnVietnamese;
    this.actChooseLanguageLayoutAds = actChooseLanguageLayoutAds;
    this.actChooseLanguageLayoutEnglish = actChooseLanguageLayoutEnglish;
    this.actChooseLanguageLayoutFrench = actChooseLanguageLayoutFrench;
    this.actChooseLanguageLayoutGerman = actChooseLanguageLayoutGerman;
    this.actChooseLanguageLayoutHindi = actChooseLanguageLayoutHindi;
    this.actChooseLanguageLayoutJapan = actChooseLanguageLayoutJapan;
    this.actChooseLanguageLayoutKorea = actChooseLanguageLayoutKorea;
    this.actChooseLanguageLayoutPortuguese = actChooseLanguageLayoutPortuguese;
    this.actChooseLanguageLayoutSpanish = actChooseLanguageLayoutSpanish;
    this.actChooseLanguageLayoutVietnamese = actChooseLanguageLayoutVietnamese;
    this.actChooseLanguageTvChoose = actChooseLanguageTvChoose;
    this.actChooseLanguageTvEnglish = actChooseLanguageTvEnglish;
    this.actChooseLanguageTvFrench = actChooseLanguageTvFrench;
    this.actChooseLanguageTvGerman = actChooseLanguageTvGerman;
    this.actChooseLanguageTvHindi = actChooseLanguageTvHindi;
    this.actChooseLanguageTvJapan = actChooseLanguageTvJapan;
    this.actChooseLanguageTvKorea = actChooseLanguageTvKorea;
    this.actChooseLanguageTvPortuguese = actChooseLanguageTvPortuguese;
    this.actChooseLanguageTvSpanish = actChooseLanguageTvSpanish;
    this.actChooseLanguageTvVietnamese = actChooseLanguageTvVietnamese;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant LinearLayout return, so callers can pass it to
   * setContentView or add it to a parent without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Use this form when there is no parent: the layout inflates without parent LayoutParams and
   * stays detached.
   */
  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the given parent but never lets the inflater attach; the root is added by hand
   * only when attachToParent is true.
   */
  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build LayoutParams for the parent's type even though
    // attachment is deferred. false makes inflate return the layout's own root rather than parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    // attachToParent true with a null parent fails on the next line with a NullPointerException,
    // so pass a parent whenever you request attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control falls to the
    // throw below. Only the first missing id is reported, even when later ones are also absent.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.actChooseLanguageBtnClose;
      // findChildViewById searches under rootView, so the root's own id never matches here. A root
      // that is not a ViewGroup yields null, and the close button is then reported missing. Its
      // generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      ImageView actChooseLanguageBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnClose == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnEnglish;
      RadioButton actChooseLanguageBtnEnglish = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnEnglish == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnFrench;
      RadioButton actChooseLanguageBtnFrench = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnFrench == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnGerman;
      RadioButton actChooseLanguageBtnGerman = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnGerman == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnHindi;
      RadioButton actChooseLanguageBtnHindi = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnHindi == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnJapanese;
      RadioButton actChooseLanguageBtnJapanese = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnJapanese == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnKorean;
      RadioButton actChooseLanguageBtnKorean = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnKorean == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnPortuguese;
      RadioButton actChooseLanguageBtnPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnPortuguese == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnSpanish;
      RadioButton actChooseLanguageBtnSpanish = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnSpanish == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageBtnVietnamese;
      RadioButton actChooseLanguageBtnVietnamese = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageBtnVietnamese == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutAds;
      LinearLayout actChooseLanguageLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutAds == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutEnglish;
      LinearLayout actChooseLanguageLayoutEnglish = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutEnglish == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutFrench;
      LinearLayout actChooseLanguageLayoutFrench = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutFrench == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutGerman;
      LinearLayout actChooseLanguageLayoutGerman = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutGerman == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutHindi;
      LinearLayout actChooseLanguageLayoutHindi = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutHindi == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutJapan;
      LinearLayout actChooseLanguageLayoutJapan = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutJapan == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutKorea;
      LinearLayout actChooseLanguageLayoutKorea = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutKorea == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutPortuguese;
      LinearLayout actChooseLanguageLayoutPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutPortuguese == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutSpanish;
      LinearLayout actChooseLanguageLayoutSpanish = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutSpanish == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageLayoutVietnamese;
      LinearLayout actChooseLanguageLayoutVietnamese = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageLayoutVietnamese == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvChoose;
      TextView actChooseLanguageTvChoose = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvChoose == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvEnglish;
      TextView actChooseLanguageTvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvEnglish == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvFrench;
      TextView actChooseLanguageTvFrench = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvFrench == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvGerman;
      TextView actChooseLanguageTvGerman = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvGerman == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvHindi;
      TextView actChooseLanguageTvHindi = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvHindi == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvJapan;
      TextView actChooseLanguageTvJapan = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvJapan == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvKorea;
      TextView actChooseLanguageTvKorea = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvKorea == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvPortuguese;
      TextView actChooseLanguageTvPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvPortuguese == null) {
        break missingId;
      }

      id = R.id.actChooseLanguageTvSpanish;
      TextView actChooseLanguageTvSpanish = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvSpanish == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every field has a non-null view.
      id = R.id.actChooseLanguageTvVietnamese;
      TextView actChooseLanguageTvVietnamese = ViewBindings.findChildViewById(rootView, id);
      if (actChooseLanguageTvVietnamese == null) {
        break missingId;
      }

      // The root's type is unchecked until this cast: a ViewGroup root that is not a LinearLayout
      // passes every lookup and then throws ClassCastException, not the missing-view message.
      return new ActivityChooseLanguageBinding((LinearLayout) rootView, actChooseLanguageBtnClose,
          actChooseLanguageBtnEnglish, actChooseLanguageBtnFrench, actChooseLanguageBtnGerman,
          actChooseLanguageBtnHindi, actChooseLanguageBtnJapanese, actChooseLanguageBtnKorean,
          actChooseLanguageBtnPortuguese, actChooseLanguageBtnSpanish,
          actChooseLanguageBtnVietnamese, actChooseLanguageLayoutAds, actChooseLanguageLayoutEnglish,
          actChooseLanguageLayoutFrench, actChooseLanguageLayoutGerman, actChooseLanguageLayoutHindi,
          actChooseLanguageLayoutJapan, actChooseLanguageLayoutKorea, actChooseLanguageLayoutPortuguese,
          actChooseLanguageLayoutSpanish, actChooseLanguageLayoutVietnamese,
          actChooseLanguageTvChoose, actChooseLanguageTvEnglish, actChooseLanguageTvFrench,
          actChooseLanguageTvGerman, actChooseLanguageTvHindi, actChooseLanguageTvJapan,
          actChooseLanguageTvKorea, actChooseLanguageTvPortuguese, actChooseLanguageTvSpanish,
          actChooseLanguageTvVietnamese);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the view; for example, a missing close button gives a name ending
    // in id/actChooseLanguageBtnClose.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure is a NullPointerException, so code that wants to catch a layout
    // mismatch here must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
