/*
 * Binding type for the activity_play_songs_list layout. It reuses every view field of
 * SongEditListBinding and adds only a static inflate entry point for callers that build the
 * activity's content view.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.evmevex.mfgq.R;

/** Base for the activity_play_songs_list layout; the views are SongEditListBinding's. */
public abstract class ActivityPlaySongsListBinding extends SongEditListBinding {
  protected ActivityPlaySongsListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /** Called by reflection from BaseActivity. */
  @NonNull
  public static ActivityPlaySongsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root itself. The
    // cast assumes the library maps this layout to a subclass of this type.
    return (ActivityPlaySongsListBinding) inflateInternal(inflater, R.layout.activity_play_songs_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
