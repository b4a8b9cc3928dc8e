package selector;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.widget.TitleBar;

/** The picker page that owns a folder window: its fragment and the title bar with the arrow. */
public final class PickerPage {
    public final Fragment host;
    public final TitleBar arrowHolder;

    public PickerPage(Fragment host, TitleBar arrowHolder) {
        this.host = host;
        this.arrowHolder = arrowHolder;
    }
}
