/*
 * Moves a popup's playback position while the user drags a SeekBar. Mode selects whether target is
 * cast to LeftToRightPopup or RingsTonePopup. The progress value is treated as a percentage of the
 * duration held by that popup's play view model. Both tracking callbacks are empty, so seeking
 * happens on every change during the drag, not at its end.
 */
package app.dialog;

import android.widget.SeekBar;

import com.evmevex.mfgq.popup.LeftToRightPopup;
import com.evmevex.mfgq.popup.RingsTonePopup;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Must match mode, or the cast in onProgressChanged throws ClassCastException.
     */
    public final Object target;
    public final int mode; // 0=LeftToRightPopup, 1=RingsTonePopup

    public SeekBarListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    // 进度改变回调
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 仅响应用户拖动（fromUser），按百分比换算播放位置
        switch (mode) {
            case 0: // 从左到右弹窗
                if (fromUser) {
                    final LeftToRightPopup popup = (LeftToRightPopup) target;
                    Long dur = popup.getPlayVm().getDuration().getValue();
                    // A missing duration falls back to 1, so every progress below 100 seeks to 0
                    // (1*50/100 = 0).
                    long durVal = (dur != null) ? dur : 1L;
                    // Multiplying before the integer division keeps precision: duration 200000 at
                    // progress 25 gives 5000000/100 = 50000. Modes other than 0 and 1 do nothing.
                    long newPos = (durVal * progress) / 100;
                    popup.getPlayVm().seekTo(newPos);
                }
                break;
            case 1: // 铃声弹窗
                if (fromUser) {
                    final RingsTonePopup popup = (RingsTonePopup) target;
                    Long dur = popup.getPlayVm().getDuration().getValue();
                    long durVal = (dur != null) ? dur : 1L;
                    long newPos = (durVal * progress) / 100;
                    popup.getPlayVm().seekTo(newPos);
                }
                break;
        }
    }

    @Override
    // 开始拖动回调 - 仅在拖动开始时触发
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    // 停止拖动回调 - 仅在拖动结束时触发
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
