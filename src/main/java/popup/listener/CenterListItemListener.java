package popup.listener;

import common.ItemSelectListener;

import com.lxj.xpopup.impl.CenterListPopupView;

public final class CenterListItemListener extends ItemSelectListener {
    public final CenterListPopupView popupView;
    public final Source adapter;

    public CenterListItemListener(CenterListPopupView popupView, Source source) {
        this.popupView = popupView;
        this.adapter = source;
    }

    @Override
    public final void onItemSelected(int i) {
        CenterListPopupView popupView = CenterListItemListener.this.popupView;
        if (popupView.r != -1) {
            popupView.r = i;
            this.adapter.notifyDataSetChanged();
        }
        CenterListPopupView popupView2 = CenterListItemListener.this.popupView;
        popupView2.b();
    }
}
