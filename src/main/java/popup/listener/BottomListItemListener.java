package popup.listener;

import common.ItemSelectListener;

import com.lxj.xpopup.impl.BottomListPopupView;

public final class BottomListItemListener extends ItemSelectListener {
    public final BottomListPopupView popupView;
    public final Source adapter;

    public BottomListItemListener(BottomListPopupView popupView, Source source) {
        this.popupView = popupView;
        this.adapter = source;
    }

    @Override
    public final void onItemSelected(int i) {
        BottomListPopupView popupView = BottomListItemListener.this.popupView;
        if (popupView.u != -1) {
            popupView.u = i;
            this.adapter.notifyDataSetChanged();
        }
        BottomListPopupView popupView2 = BottomListItemListener.this.popupView;
        popupView2.b();
    }
}
