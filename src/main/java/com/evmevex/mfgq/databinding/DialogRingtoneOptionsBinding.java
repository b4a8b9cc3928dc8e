/*
 * Abstract binding for the dialog_ringtone_options layout. It exposes three buttons as public
 * final fields: set phone ringtone, set alarm ringtone and cancel. Instances come from the static
 * inflate methods or from bind on an existing view, both through DataBindingUtil's default
 * component. The Impl subclass supplies the buttons found by id through the public constructor.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevex.mfgq.R;

/**
 * Base for the dialog_ringtone_options layout. It holds 3 views and no variables.
 */
public abstract class DialogRingtoneOptionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSetPhoneRingtone;

  @NonNull
  public final android.widget.TextView btnSetAlarmRingtone;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public static DialogRingtoneOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingtoneOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is added to root only when attachToRoot is true and root is
    // non-null.
    return (DialogRingtoneOptionsBinding)inflateInternal(inflater, R.layout.dialog_ringtone_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRingtoneOptionsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from dialog_ringtone_options.
    return (DialogRingtoneOptionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ringtone_options);
  }

  public DialogRingtoneOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnSetPhoneRingtone,
      android.widget.TextView btnSetAlarmRingtone,
      android.widget.TextView btnCancel) {
    // The Impl passes 0 for _localFieldCount, so no observable objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetPhoneRingtone = btnSetPhoneRingtone;
    this.btnSetAlarmRingtone = btnSetAlarmRingtone;
    this.btnCancel = btnCancel;
  }
}
