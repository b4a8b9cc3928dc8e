package ui.image;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Passes its Context on to the AppCompatImageView constructor.
 */
public abstract class BaseImageView extends AppCompatImageView {

    protected BaseImageView(Context context) {
        super(context);
    }
}
