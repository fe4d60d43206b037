/*
 * Binds the fragment_me_home layout to typed fields, so callers can reach its views without their
 * own lookups. inflate builds the tree with attachToRoot false, optionally adds it to the parent,
 * and passes it to bind. bind finds each child under the root in a fixed order and stops at the
 * first absent one with a NullPointerException naming that resource. Only when every lookup
 * succeeds does it cast the root to ConstraintLayout and call the private constructor, which
 * copies each view into its final field.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilavex.peiyin.genius.R;

/**
 * Binding for fragment_me_home. bind() requires 29 views plus a ConstraintLayout root, each kept in
 * a field.
 */
public final class FragmentMeHomeBinding {
  /**
   * Returned by getRoot. This is the inflated view itself, not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, as are btnLogOff and btnLogOut. btnGo is the only Button field.
   */
  @NonNull
  public final TextView btnBind;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView btnLogOff;

  @NonNull
  public final TextView btnLogOut;

  @NonNull
  public final EditText editH5;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Uses ConstraintLayout, as most layout fields do; only layoutLogOut and layoutTest are
   * LinearLayouts. Changing a container's class in the XML means changing its field, constructor
   * parameter and bind local together.
   */
  @NonNull
  public final ConstraintLayout layoutIsVip;

  @NonNull
  public final LinearLayout layoutLogOut;

  @NonNull
  public final ConstraintLayout layoutMyDub;

  @NonNull
  public final ConstraintLayout layoutOpenVip;

  @NonNull
  public final ConstraintLayout layoutRecitWords;

  @NonNull
  public final ConstraintLayout layoutSearchWords;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  /**
   * A child found by ID like the others, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutUserInfoRoot;

  @NonNull
  public final ConstraintLayout layoutfeedBack;

  @NonNull
  public final TextView privacyProtectProtocol;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvQuitApp;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView txtGrade;

  @NonNull
  public final TextView txtIsVipTime;

  @NonNull
  public final TextView txtLoginTip;

  @NonNull
  public final TextView txtNickName;

  @NonNull
  public final TextView txtVipLevel;

  @NonNull
  public final TextView useProtocol;

  @NonNull
  public final TextView useProtocolChild;

  @NonNull
  public final TextView vipProtocol;

  /**
   * Takes the root plus 29 views in the same order bind() finds them.
   */
  private FragmentMeHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBind,
      @NonNull Button btnGo, @NonNull TextView btnLogOff, @NonNull TextView btnLogOut,
      @NonNull EditText editH5, @NonNull ImageView imgAvatar,
      @NonNull ConstraintLayout layoutIsVip, @NonNull LinearLayout layoutLogOut,
      @NonNull ConstraintLayout layoutMyDub, @NonNull ConstraintLayout layoutOpenVip,
      @NonNull ConstraintLayout layoutRecitWords, @NonNull ConstraintLayout layoutSearchWords,
      @NonNull LinearLayout layoutTest, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull ConstraintLayout layoutUserInfoRoot, @NonNull ConstraintLayout layoutfeedBack,
      @NonNull TextView privacyProtectProtocol, @NonNull TextView tvAgree,
      @NonNull TextView tvPrivacyContent, @NonNull TextView tvQuitApp, @NonNull TextView tvTips,
      @NonNull TextView txtGrade, @NonNull TextView txtIsVipTime, @NonNull TextView txtLoginTip,
      @NonNull TextView txtNickName, @NonNull TextView txtVipLevel, @NonNull TextView useProtocol,
      @NonNull TextView useProtocolChild, @NonNull TextView vipProtocol) {
    // Parameter order must match the argument list at the return in bind. Many parameters share a
    // type, such as TextView or ConstraintLayout, so a swapped pair would still compile and bind
    // the wrong views.
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnGo = btnGo;
    this.btnLogOff = btnLogOff;
    this.btnLogOut = btnLogOut;
    this.editH5 = editH5;
    this.imgAvatar = imgAvatar;
    this.layoutIsVip = layoutIsVip;
    this.layoutLogOut = layoutLogOut;
    this.layoutMyDub = layoutMyDub;
    this.layoutOpenVip = layoutOpenVip;
    this.layoutRecitWords = layoutRecitWords;
    this.layoutSearchWords = layoutSearchWords;
    this.layoutTest = layoutTest;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoRoot = layoutUserInfoRoot;
    this.layoutfeedBack = layoutfeedBack;
    this.privacyProtectProtocol = privacyProtectProtocol;
    this.tvAgree = tvAgree;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvQuitApp = tvQuitApp;
    this.tvTips = tvTips;
    this.txtGrade = txtGrade;
    this.txtIsVipTime = txtIsVipTime;
    this.txtLoginTip = txtLoginTip;
    this.txtNickName = txtNickName;
    this.txtVipLevel = txtVipLevel;
    this.useProtocol = useProtocol;
    this.useProtocolChild = useProtocolChild;
    this.vipProtocol = vipProtocol;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists. With attachToParent true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_me_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is public too, so a view inflated elsewhere can be wrapped without calling inflate.
    return bind(root);
  }

  @NonNull
  public static FragmentMeHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run sorted by ID name, and id is reassigned before each one. For example, with
      // txtGrade and vipProtocol both absent, the message names txtGrade, because its lookup comes
      // first.
      id = R.id.btnBind;
      TextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btnGo;
      // findViewById's result is cast to the local's type here, so a plain TextView under btnGo
      // throws ClassCastException instead of the missing-view exception.
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnLogOff;
      TextView btnLogOff = rootView.findViewById(id);
      if (btnLogOff == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      TextView btnLogOut = rootView.findViewById(id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.editH5;
      // The only EditText. A view under editH5 that is not an EditText or a subclass of it fails
      // the cast.
      EditText editH5 = rootView.findViewById(id);
      if (editH5 == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.layoutIsVip;
      ConstraintLayout layoutIsVip = rootView.findViewById(id);
      if (layoutIsVip == null) {
        break missingId;
      }

      id = R.id.layoutLogOut;
      // One of the two LinearLayout lookups, so the view under layoutLogOut must be a LinearLayout
      // or a subclass of it.
      LinearLayout layoutLogOut = rootView.findViewById(id);
      if (layoutLogOut == null) {
        break missingId;
      }

      id = R.id.layoutMyDub;
      ConstraintLayout layoutMyDub = rootView.findViewById(id);
      if (layoutMyDub == null) {
        break missingId;
      }

      id = R.id.layoutOpenVip;
      ConstraintLayout layoutOpenVip = rootView.findViewById(id);
      if (layoutOpenVip == null) {
        break missingId;
      }

      id = R.id.layoutRecitWords;
      ConstraintLayout layoutRecitWords = rootView.findViewById(id);
      if (layoutRecitWords == null) {
        break missingId;
      }

      id = R.id.layoutSearchWords;
      ConstraintLayout layoutSearchWords = rootView.findViewById(id);
      if (layoutSearchWords == null) {
        break missingId;
      }

      id = R.id.layoutTest;
      LinearLayout layoutTest = rootView.findViewById(id);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      ConstraintLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutUserInfoRoot;
      ConstraintLayout layoutUserInfoRoot = rootView.findViewById(id);
      if (layoutUserInfoRoot == null) {
        break missingId;
      }

      id = R.id.layoutfeedBack;
      ConstraintLayout layoutfeedBack = rootView.findViewById(id);
      if (layoutfeedBack == null) {
        break missingId;
      }

      id = R.id.privacyProtectProtocol;
      TextView privacyProtectProtocol = rootView.findViewById(id);
      if (privacyProtectProtocol == null) {
        break missingId;
      }

      // From here on, several IDs use underscores while the fields use camel case: tvAgree reads
      // R.id.tv_agree.
      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = rootView.findViewById(id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_quit_app;
      TextView tvQuitApp = rootView.findViewById(id);
      if (tvQuitApp == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.txtGrade;
      TextView txtGrade = rootView.findViewById(id);
      if (txtGrade == null) {
        break missingId;
      }

      id = R.id.txtIsVipTime;
      TextView txtIsVipTime = rootView.findViewById(id);
      if (txtIsVipTime == null) {
        break missingId;
      }

      id = R.id.txtLoginTip;
      TextView txtLoginTip = rootView.findViewById(id);
      if (txtLoginTip == null) {
        break missingId;
      }

      id = R.id.txtNickName;
      TextView txtNickName = rootView.findViewById(id);
      if (txtNickName == null) {
        break missingId;
      }

      id = R.id.txtVipLevel;
      TextView txtVipLevel = rootView.findViewById(id);
      if (txtVipLevel == null) {
        break missingId;
      }

      id = R.id.useProtocol;
      TextView useProtocol = rootView.findViewById(id);
      if (useProtocol == null) {
        break missingId;
      }

      id = R.id.useProtocolChild;
      TextView useProtocolChild = rootView.findViewById(id);
      if (useProtocolChild == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all 29 required views have been found.
      id = R.id.vipProtocol;
      TextView vipProtocol = rootView.findViewById(id);
      if (vipProtocol == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a root of the wrong class surfaces as
      // ClassCastException only when every child exists.
      return new FragmentMeHomeBinding((ConstraintLayout) rootView, btnBind, btnGo, btnLogOff,
          btnLogOut, editH5, imgAvatar, layoutIsVip, layoutLogOut, layoutMyDub, layoutOpenVip,
          layoutRecitWords, layoutSearchWords, layoutTest, layoutUserInfo, layoutUserInfoRoot,
          layoutfeedBack, privacyProtectProtocol, tvAgree, tvPrivacyContent, tvQuitApp, tvTips,
          txtGrade, txtIsVipTime, txtLoginTip, txtNickName, txtVipLevel, useProtocol,
          useProtocolChild, vipProtocol);
    }
    // getResourceName turns the failing ID into package:type/name form, so when only vipProtocol
    // is absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
