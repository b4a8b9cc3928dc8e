/*
 * An Observer that copies a SongList's title, artist, like state and cover image into views given
 * at construction, each time the observed value changes. A null value leaves every view as it was.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.evmevex.mfgq.R;
import com.evmevex.mfgq.data.SongList;

public final class SongListBinder implements Observer {
    public final TextView artistView;
    public final View coverContext;
    public final ImageView coverView;
    public final ImageView likeView;
    public final TextView titleView;

    /**
     * Parameter order is title, artist, like icon, context view, cover image, which differs from
     * the field order.
     */
    public SongListBinder(TextView textView, TextView textView2, ImageView imageView, View view, ImageView imageView2) {
        this.titleView = textView;
        this.artistView = textView2;
        this.likeView = imageView;
        this.coverContext = view;
        this.coverView = imageView2;
    }

    @Override
    public final void onChanged(Object t) {
        SongList songList = (SongList) t;
        if (songList != null) {
            this.titleView.setText(songList.getTitle());
            this.artistView.setText(songList.getArtist());
            // The filled heart shows when the song is liked, the outline heart otherwise.
            this.likeView.setImageResource(songList.isLikeSelected() ? R.drawable.ic_heart_select : R.drawable.ic_heart);
            // getPic is boxed to an Integer, which Glide loads as a resource id; coverContext only
            // supplies the Context for Glide.
            Glide.with(this.coverContext.getContext()).load(Integer.valueOf(songList.getPic())).into(this.coverView);
        }
    }
}
