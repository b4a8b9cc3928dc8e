package ui.image;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Passes a null Context to the AppCompatImageView constructor.
 */
public abstract class BaseImageView extends AppCompatImageView {

    protected BaseImageView() {
        super(null);
    }
}
