package picture.ui;

import android.view.View;

/**
 * Takes taps on the folder list's own area, so that they do not fall through to the background
 * behind it, whose tap closes the window.
 */
public final class RootViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
