/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the options a popup is
 * shown with. Only the fields the app sets; shadowBg is the one the stand-in acts on.
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean autoDismiss = true;
    public View anchorView;
    public Boolean blurBg = false;
    /** Dims what lies under the popup. */
    public Boolean shadowBg = true;
}
