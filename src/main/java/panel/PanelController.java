package panel;

import android.view.View;

/** A bottom panel kept clear of the system bars. */
public class PanelController {
    public final View panel;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;

    public PanelController(View panel) {
        this.panel = panel;
    }

    /** Keeps the panel clear of the system bars. */
    public void applyInsets() {
        panel.setPadding(insetLeft, panel.getPaddingTop(), insetRight, insetBottom);
    }
}
