/*
 * Binding type for the activity_playlist layout. It shares all of SongEditListBinding's views and
 * adds only a static inflate factory that casts the library's result to this type.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.evmevex.mfgq.R;

/** Base for the activity_playlist layout; the views are SongEditListBinding's. */
public abstract class ActivityPlaylistBinding extends SongEditListBinding {
  protected ActivityPlaylistBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /** Called by reflection from BaseActivity. */
  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and the caller must
    // add it to a window or container.
    return (ActivityPlaylistBinding) inflateInternal(inflater, R.layout.activity_playlist, null, false, DataBindingUtil.getDefaultComponent());
  }
}
