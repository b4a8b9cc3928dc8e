/*
 * Declares a final subclass of BaseViewModel that adds no members of its own.
 */
package com.evmevex.mfgq.module.fragment.home;

import com.evmevex.mfgq.module.base.BaseViewModel;

public final class HomeViewModel extends BaseViewModel {
}
