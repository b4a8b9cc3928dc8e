package com.evmevex.mfgq.module.activty.mine;

import com.evmevex.mfgq.module.base.BaseViewModel;

/**
 * 我的播放历史
 */
public final class MyPlaySongsListViewModel extends BaseViewModel {
}
