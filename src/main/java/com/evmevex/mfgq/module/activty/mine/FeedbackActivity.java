/*
 * Feedback screen that pads its body down by the status bar height so the content starts below the
 * bar, and sends the next button's clicks to ClickDispatcher with index 7.
 */
package com.evmevex.mfgq.module.activty.mine;

import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import com.evmevex.mfgq.databinding.ActivityFeedbackBinding;
import com.evmevex.mfgq.module.base.BaseActivity;
import com.evmevex.mfgq.module.fragment.mine.MineViewModel;

import app.ui.handlers.ClickDispatcher;

public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, MineViewModel> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getMViewBinding().bodyView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        getMViewBinding().tvFeedbackNext.setOnClickListener(new ClickDispatcher(this, 7));
    }
}
