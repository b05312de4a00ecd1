/*
 * Gives typed access to the views of the settings screen layout `R.layout.activity_setting`
 * through data binding. Each `inflate` and `bind` overload ends in
 * `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind` with that layout id, and the
 * generated subclass hands back the views it finds. The constructor only stores those views in
 * final fields, so the fields are set once and never swapped. Overloads without a component
 * argument use `DataBindingUtil.getDefaultComponent()` and delegate to the deprecated overloads
 * that take one.
 */
package ltd.deepblue.eip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.R;

/**
 * Abstract because a generated subclass does the view lookup and the binding pass; callers receive
 * that subclass from the static factories.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout authRow;

  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final RelativeLayout changePwdRow;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Declared as a plain `View`, so callers must cast it before using any widget-specific API.
   */
  @NonNull
  public final View circularView;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final ImageView checkUpdateNavigation;

  @NonNull
  public final RelativeLayout checkUpdateRow;

  @NonNull
  public final TextView passwordLabelText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView emailNavigation;

  @NonNull
  public final RelativeLayout emailRow;

  @NonNull
  public final RelativeLayout infoListRow;

  @NonNull
  public final RelativeLayout mobileRow;

  @NonNull
  public final RecyclerView thirdPartyBindList;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final ImageView mobileNavigation;

  @NonNull
  public final ImageView pwdNavigation;

  /**
   * Also a plain `View` rather than a widget type.
   */
  @NonNull
  public final View passwordLine;

  @NonNull
  public final RelativeLayout privacyClauseRow;

  @NonNull
  public final RelativeLayout receiveRow;

  @NonNull
  public final RelativeLayout safeRow;

  @NonNull
  public final LinearLayout receiveLayout;

  @NonNull
  public final LinearLayout safeLayout;

  @NonNull
  public final RelativeLayout scoreRow;

  @NonNull
  public final RelativeLayout shareListRow;

  @NonNull
  public final RelativeLayout settingsLogoutButton;

  @NonNull
  public final ImageView thirdNavigation;

  @NonNull
  public final TextView versionText;

  /**
   * The parameter order is not the field declaration order. A subclass must pass views in exactly
   * this parameter sequence, or two views of the same type, such as two `RelativeLayout` rows,
   * would be silently swapped.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout settingsLogoutButton, View circularView, ImageView checkUpdateNavigation,
      ImageView emailNavigation, ImageView mobileNavigation, ImageView pwdNavigation,
      ImageView thirdNavigation, LinearLayout authLayout, LinearLayout receiveLayout,
      LinearLayout safeLayout, RecyclerView thirdPartyBindList, RelativeLayout aboutLayout,
      RelativeLayout authRow, RelativeLayout changePwdRow, RelativeLayout checkUpdateRow,
      RelativeLayout emailRow, RelativeLayout infoListRow, RelativeLayout mobileRow,
      RelativeLayout privacyClauseRow, RelativeLayout receiveRow, RelativeLayout safeRow,
      RelativeLayout scoreRow, RelativeLayout shareListRow, QMUITopBar topBar,
      TextView checkText, TextView emailText, TextView passwordLabelText, TextView mobileText,
      TextView versionText, View passwordLine) {
    // `_localFieldCount` tells the base class how many observable fields it tracks; the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.authRow = authRow;
    this.authLayout = authLayout;
    this.changePwdRow = changePwdRow;
    this.topBar = topBar;
    this.circularView = circularView;
    this.checkText = checkText;
    this.checkUpdateNavigation = checkUpdateNavigation;
    this.checkUpdateRow = checkUpdateRow;
    this.passwordLabelText = passwordLabelText;
    this.emailText = emailText;
    this.emailNavigation = emailNavigation;
    this.emailRow = emailRow;
    this.infoListRow = infoListRow;
    this.mobileRow = mobileRow;
    this.thirdPartyBindList = thirdPartyBindList;
    this.mobileText = mobileText;
    this.mobileNavigation = mobileNavigation;
    this.pwdNavigation = pwdNavigation;
    this.passwordLine = passwordLine;
    this.privacyClauseRow = privacyClauseRow;
    this.receiveRow = receiveRow;
    this.safeRow = safeRow;
    this.receiveLayout = receiveLayout;
    this.safeLayout = safeLayout;
    this.scoreRow = scoreRow;
    this.shareListRow = shareListRow;
    this.settingsLogoutButton = settingsLogoutButton;
    this.thirdNavigation = thirdNavigation;
    this.versionText = versionText;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component so callers need not supply one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root `null` and `attachToRoot` false, the inflated hierarchy is not attached anywhere.
    // The caller must place the view itself, for example by passing `getRoot()` to
    // `setContentView`.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default-component delegation as the single-argument overload, but it keeps the caller's
    // parent so layout params can come from `root`.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When `attachToRoot` is true, the layout is added to `root`, so `root` must not be `null` in
    // that case.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // The view should be the root of an already inflated `activity_setting` layout; a view from
    // another layout will not map to these fields.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` looks up the binding class registered for this layout id, so the cast holds
    // only for views of `activity_setting`.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
