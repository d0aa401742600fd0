/*
 * Inflates the fragment_setting layout and keeps final, typed references to its root
 * ConstraintLayout and thirty-four views inside it: eighteen ConstraintLayouts, eleven ImageViews,
 * a ScrollView, a SwitchCompat and three TextViews. Control runs from either inflate overload into
 * bind, which looks up every view by id in a fixed order before calling the private constructor.
 * The first lookup that returns null ends the search with a NullPointerException naming that id,
 * so a partly filled binding is never created. Callers then use the public fields and getRoot; the
 * object holds no other state.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Eighteen ConstraintLayout fields, from conFeedBack to conVersion, each bound by its own id.
   * bind fails if any one of them is absent from the layout.
   */
  @NonNull
  public final ConstraintLayout conFeedBack;

  @NonNull
  public final ConstraintLayout conModsDark;

  @NonNull
  public final ConstraintLayout conModsLan;

  @NonNull
  public final ConstraintLayout conMoods;

  @NonNull
  public final ConstraintLayout conMoodsBottom;

  @NonNull
  public final ConstraintLayout conMoodsCenterOne;

  @NonNull
  public final ConstraintLayout conMoodsCenterTwo;

  @NonNull
  public final ConstraintLayout conMoodsCenterVersion;

  @NonNull
  public final ConstraintLayout conPP;

  @NonNull
  public final ConstraintLayout conPScrollInside;

  @NonNull
  public final ConstraintLayout conParentScroll;

  @NonNull
  public final ConstraintLayout conRateUs;

  @NonNull
  public final ConstraintLayout conRemoveAds;

  @NonNull
  public final ConstraintLayout conSettingMain;

  @NonNull
  public final ConstraintLayout conShare;

  @NonNull
  public final ConstraintLayout conShareApp;

  @NonNull
  public final ConstraintLayout conTerms;

  @NonNull
  public final ConstraintLayout conVersion;

  /**
   * Eleven ImageView fields, from cvActivityTitle to imgVersion. All are required by bind, in the
   * order declared here.
   */
  @NonNull
  public final ImageView cvActivityTitle;

  @NonNull
  public final ImageView imgDrk;

  @NonNull
  public final ImageView imgFeedBack;

  @NonNull
  public final ImageView imgLan;

  @NonNull
  public final ImageView imgPp;

  @NonNull
  public final ImageView imgRateUs;

  @NonNull
  public final ImageView imgRemoveAds;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShareFile;

  @NonNull
  public final ImageView imgTerms;

  @NonNull
  public final ImageView imgVersion;

  /**
   * A ScrollView. The framework lets a ScrollView hold only one direct child, so any content added
   * inside it in the layout must sit under a single container.
   */
  @NonNull
  public final ScrollView scrollViewSett;

  /**
   * A SwitchCompat, so it has a checked state that callers can read, set, or watch with a
   * checked-change listener.
   */
  @NonNull
  public final SwitchCompat switchDark;

  /**
   * The three TextView fields that follow are the last views bind looks up.
   */
  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvLanName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, once all thirty-four lookups have returned non-null. The parameter order
   * must match the argument list in bind exactly, because most parameters share a type and a swap
   * would still compile.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conFeedBack, @NonNull ConstraintLayout conModsDark,
      @NonNull ConstraintLayout conModsLan, @NonNull ConstraintLayout conMoods,
      @NonNull ConstraintLayout conMoodsBottom, @NonNull ConstraintLayout conMoodsCenterOne,
      @NonNull ConstraintLayout conMoodsCenterTwo,
      @NonNull ConstraintLayout conMoodsCenterVersion, @NonNull ConstraintLayout conPP,
      @NonNull ConstraintLayout conPScrollInside, @NonNull ConstraintLayout conParentScroll,
      @NonNull ConstraintLayout conRateUs, @NonNull ConstraintLayout conRemoveAds,
      @NonNull ConstraintLayout conSettingMain, @NonNull ConstraintLayout conShare,
      @NonNull ConstraintLayout conShareApp, @NonNull ConstraintLayout conTerms,
      @NonNull ConstraintLayout conVersion, @NonNull ImageView cvActivityTitle,
      @NonNull ImageView imgDrk, @NonNull ImageView imgFeedBack, @NonNull ImageView imgLan,
      @NonNull ImageView imgPp, @NonNull ImageView imgRateUs, @NonNull ImageView imgRemoveAds,
      @NonNull ImageView imgShare, @NonNull ImageView imgShareFile, @NonNull ImageView imgTerms,
      @NonNull ImageView imgVersion, @NonNull ScrollView scrollViewSett,
      @NonNull SwitchCompat switchDark, @NonNull TextView tvFeedBack, @NonNull TextView tvLanName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.conFeedBack = conFeedBack;
    this.conModsDark = conModsDark;
    this.conModsLan = conModsLan;
    this.conMoods = conMoods;
    this.conMoodsBottom = conMoodsBottom;
    this.conMoodsCenterOne = conMoodsCenterOne;
    this.conMoodsCenterTwo = conMoodsCenterTwo;
    this.conMoodsCenterVersion = conMoodsCenterVersion;
    this.conPP = conPP;
    this.conPScrollInside = conPScrollInside;
    this.conParentScroll = conParentScroll;
    this.conRateUs = conRateUs;
    this.conRemoveAds = conRemoveAds;
    this.conSettingMain = conSettingMain;
    this.conShare = conShare;
    this.conShareApp = conShareApp;
    this.conTerms = conTerms;
    this.conVersion = conVersion;
    this.cvActivityTitle = cvActivityTitle;
    this.imgDrk = imgDrk;
    this.imgFeedBack = imgFeedBack;
    this.imgLan = imgLan;
    this.imgPp = imgPp;
    this.imgRateUs = imgRateUs;
    this.imgRemoveAds = imgRemoveAds;
    this.imgShare = imgShare;
    this.imgShareFile = imgShareFile;
    this.imgTerms = imgTerms;
    this.imgVersion = imgVersion;
    this.scrollViewSett = scrollViewSett;
    this.switchDark = switchDark;
    this.tvFeedBack = tvFeedBack;
    this.tvLanName = tvLanName;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the ConstraintLayout given to bind. When reached through inflate, this is the layout's
   * top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root while parent still
    // supplies layout params. The later addView attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing id survives the break and reaches the error
    // path.
    int id;
    missingId: {
      // Lookups run in the order written, and each stores its id first. For example, with
      // conModsDark absent, conFeedBack is found, then the break leaves id at R.id.conModsDark and
      // the message names that id.
      id = R.id.conFeedBack;
      ConstraintLayout conFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (conFeedBack == null) {
        break missingId;
      }

      id = R.id.conModsDark;
      ConstraintLayout conModsDark = ViewBindings.findChildViewById(rootView, id);
      if (conModsDark == null) {
        break missingId;
      }

      id = R.id.conModsLan;
      ConstraintLayout conModsLan = ViewBindings.findChildViewById(rootView, id);
      if (conModsLan == null) {
        break missingId;
      }

      id = R.id.conMoods;
      ConstraintLayout conMoods = ViewBindings.findChildViewById(rootView, id);
      if (conMoods == null) {
        break missingId;
      }

      id = R.id.conMoodsBottom;
      ConstraintLayout conMoodsBottom = ViewBindings.findChildViewById(rootView, id);
      if (conMoodsBottom == null) {
        break missingId;
      }

      id = R.id.conMoodsCenterOne;
      ConstraintLayout conMoodsCenterOne = ViewBindings.findChildViewById(rootView, id);
      if (conMoodsCenterOne == null) {
        break missingId;
      }

      id = R.id.conMoodsCenterTwo;
      ConstraintLayout conMoodsCenterTwo = ViewBindings.findChildViewById(rootView, id);
      if (conMoodsCenterTwo == null) {
        break missingId;
      }

      id = R.id.conMoodsCenterVersion;
      ConstraintLayout conMoodsCenterVersion = ViewBindings.findChildViewById(rootView, id);
      if (conMoodsCenterVersion == null) {
        break missingId;
      }

      id = R.id.conPP;
      ConstraintLayout conPP = ViewBindings.findChildViewById(rootView, id);
      if (conPP == null) {
        break missingId;
      }

      id = R.id.conPScrollInside;
      ConstraintLayout conPScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (conPScrollInside == null) {
        break missingId;
      }

      id = R.id.conParentScroll;
      ConstraintLayout conParentScroll = ViewBindings.findChildViewById(rootView, id);
      if (conParentScroll == null) {
        break missingId;
      }

      id = R.id.conRateUs;
      ConstraintLayout conRateUs = ViewBindings.findChildViewById(rootView, id);
      if (conRateUs == null) {
        break missingId;
      }

      id = R.id.conRemoveAds;
      ConstraintLayout conRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (conRemoveAds == null) {
        break missingId;
      }

      id = R.id.conSettingMain;
      ConstraintLayout conSettingMain = ViewBindings.findChildViewById(rootView, id);
      if (conSettingMain == null) {
        break missingId;
      }

      id = R.id.conShare;
      ConstraintLayout conShare = ViewBindings.findChildViewById(rootView, id);
      if (conShare == null) {
        break missingId;
      }

      id = R.id.conShareApp;
      ConstraintLayout conShareApp = ViewBindings.findChildViewById(rootView, id);
      if (conShareApp == null) {
        break missingId;
      }

      id = R.id.conTerms;
      ConstraintLayout conTerms = ViewBindings.findChildViewById(rootView, id);
      if (conTerms == null) {
        break missingId;
      }

      id = R.id.conVersion;
      ConstraintLayout conVersion = ViewBindings.findChildViewById(rootView, id);
      if (conVersion == null) {
        break missingId;
      }

      // From here the lookups switch to ImageView. A view with a matching id but an unrelated
      // class fails with ClassCastException at the assignment, not with the missing-view message.
      id = R.id.cvActivityTitle;
      ImageView cvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvActivityTitle == null) {
        break missingId;
      }

      id = R.id.imgDrk;
      ImageView imgDrk = ViewBindings.findChildViewById(rootView, id);
      if (imgDrk == null) {
        break missingId;
      }

      id = R.id.imgFeedBack;
      ImageView imgFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedBack == null) {
        break missingId;
      }

      id = R.id.imgLan;
      ImageView imgLan = ViewBindings.findChildViewById(rootView, id);
      if (imgLan == null) {
        break missingId;
      }

      id = R.id.imgPp;
      ImageView imgPp = ViewBindings.findChildViewById(rootView, id);
      if (imgPp == null) {
        break missingId;
      }

      id = R.id.imgRateUs;
      ImageView imgRateUs = ViewBindings.findChildViewById(rootView, id);
      if (imgRateUs == null) {
        break missingId;
      }

      id = R.id.imgRemoveAds;
      ImageView imgRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveAds == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgShareFile;
      ImageView imgShareFile = ViewBindings.findChildViewById(rootView, id);
      if (imgShareFile == null) {
        break missingId;
      }

      id = R.id.imgTerms;
      ImageView imgTerms = ViewBindings.findChildViewById(rootView, id);
      if (imgTerms == null) {
        break missingId;
      }

      id = R.id.imgVersion;
      ImageView imgVersion = ViewBindings.findChildViewById(rootView, id);
      if (imgVersion == null) {
        break missingId;
      }

      // Same pattern for the single ScrollView. A failure here means all eighteen
      // ConstraintLayouts and eleven ImageViews were already found.
      id = R.id.scrollViewSett;
      ScrollView scrollViewSett = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSett == null) {
        break missingId;
      }

      // Lookup of the SwitchCompat. A plain framework Switch under this id would not match the
      // declared type.
      id = R.id.switchDark;
      SwitchCompat switchDark = ViewBindings.findChildViewById(rootView, id);
      if (switchDark == null) {
        break missingId;
      }

      id = R.id.tvFeedBack;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tvLanName;
      TextView tvLanName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanName == null) {
        break missingId;
      }

      // Last lookup. Passing it means every required view exists.
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded. The cast to ConstraintLayout throws
      // ClassCastException if the layout root is some other type.
      return new FragmentSettingBinding((ConstraintLayout) rootView, conFeedBack, conModsDark,
          conModsLan, conMoods, conMoodsBottom, conMoodsCenterOne, conMoodsCenterTwo,
          conMoodsCenterVersion, conPP, conPScrollInside, conParentScroll, conRateUs, conRemoveAds,
          conSettingMain, conShare, conShareApp, conTerms, conVersion, cvActivityTitle, imgDrk,
          imgFeedBack, imgLan, imgPp, imgRateUs, imgRemoveAds, imgShare, imgShareFile, imgTerms,
          imgVersion, scrollViewSett, switchDark, tvFeedBack, tvLanName, tvVersion);
    }
    // The label and this local share the name missingId. Java keeps labels in a separate
    // namespace, so they do not clash. getResourceName returns the name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. The message reads "Missing required
    // view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
