/*
 * Registers the layout resource ids of the app's data-bound screens, dialogs, list items and
 * popups together with their binding tags. All of the work happens once, in the static
 * initializer, when the class is first loaded. Each statement hands the shared layoutNames map to
 * BindingTags.put along with two layout ids and their tags. The class is abstract and has no
 * instance members, so it only serves as a holder for this static table.
 */
package databinding;

import com.evmevex.mfgq.R;

import java.util.HashMap;

/** Layout ids and their data binding tags. */
public abstract class BindingLayoutMap {
    /**
     * Raw-typed map, so key and value types are not checked at compile time. The capacity of 38
     * equals the number of layout and tag pairs passed by the 19 calls below, two pairs per call.
     */
    public static final HashMap layoutNames = new HashMap(38);

    static {
        // Argument order in every call is first id, the map, first tag, second id, second tag.
        // Keep that order when adding a layout, or an id ends up next to the wrong tag.
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.activity_feedback, layoutNames,
                "layout/activity_feedback_0", R.layout.activity_history_search_list,
                "layout/activity_history_search_list_0");
        // Each tag is "layout/" plus the layout's resource name plus "_0", so a new entry for a
        // layout named x would use "layout/x_0".
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.activity_lrc_full, layoutNames,
                "layout/activity_lrc_full_0", R.layout.activity_main, "layout/activity_main_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.activity_my_works_list, layoutNames,
                "layout/activity_my_works_list_0", R.layout.activity_play_songs_list,
                "layout/activity_play_songs_list_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.activity_playlist, layoutNames,
                "layout/activity_playlist_0", R.layout.activity_playlist_detail,
                "layout/activity_playlist_detail_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.activity_singing_details, layoutNames,
                "layout/activity_singing_details_0", R.layout.dialog_common, "layout/dialog_common_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.dialog_downloading, layoutNames,
                "layout/dialog_downloading_0", R.layout.dialog_file_permission, "layout/dialog_file_permission_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.dialog_ringtone_options, layoutNames,
                "layout/dialog_ringtone_options_0", R.layout.dialog_watch_video, "layout/dialog_watch_video_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.fragment_home, layoutNames,
                "layout/fragment_home_0", R.layout.fragment_mine, "layout/fragment_mine_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.fragment_playlist_detail, layoutNames,
                "layout/fragment_playlist_detail_0", R.layout.fragment_recommend_list,
                "layout/fragment_recommend_list_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.fragment_ring_tone_list, layoutNames,
                "layout/fragment_ring_tone_list_0", R.layout.fragment_singing, "layout/fragment_singing_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.fragment_song_list, layoutNames,
                "layout/fragment_song_list_0", R.layout.item_collect_playlist_song,
                "layout/item_collect_playlist_song_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.item_history_tag, layoutNames,
                "layout/item_history_tag_0", R.layout.item_hot_sing_card, "layout/item_hot_sing_card_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.item_mine_playlist, layoutNames,
                "layout/item_mine_playlist_0", R.layout.item_music_card, "layout/item_music_card_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.item_playlist_song, layoutNames,
                "layout/item_playlist_song_0", R.layout.item_rings_tone_list, "layout/item_rings_tone_list_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.item_song_card, layoutNames,
                "layout/item_song_card_0", R.layout.item_song_list, "layout/item_song_list_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.item_today_sing_list, layoutNames,
                "layout/item_today_sing_list_0", R.layout.item_work_list_song, "layout/item_work_list_song_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.layout_empty_state, layoutNames,
                "layout/layout_empty_state_0", R.layout.layout_floating_player, "layout/layout_floating_player_0");
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.layout_global_bottom_player, layoutNames,
                "layout/layout_global_bottom_player_0", R.layout.popup_left_to_right,
                "layout/popup_left_to_right_0");
        // Last call in the table. An odd number of layouts would not fit this two-per-call
        // pattern, so a single new layout needs a call shaped to whatever BindingTags.put accepts.
        androidx.constraintlayout.motion.widget.BindingTags.put(R.layout.popup_privacy_policy, layoutNames,
                "layout/popup_privacy_policy_0", R.layout.popup_rings_tone, "layout/popup_rings_tone_0");
    }
}
