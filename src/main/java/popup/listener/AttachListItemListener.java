package popup.listener;

import common.ItemSelectListener;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;

public final class AttachListItemListener extends ItemSelectListener {
    public final AttachListPopupView popupView;

    public AttachListItemListener(AttachListPopupView popupView, Source source) {
        this.popupView = popupView;
    }

    @Override
    public final void onItemSelected(int i) {
        BasePopupView popupView = AttachListItemListener.this.popupView;
        popupView.b();
    }
}
