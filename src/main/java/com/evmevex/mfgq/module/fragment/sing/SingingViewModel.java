/*
 * Declares a final subclass of BaseViewModel that adds no members of its own.
 */
package com.evmevex.mfgq.module.fragment.sing;

import com.evmevex.mfgq.module.base.BaseViewModel;

public final class SingingViewModel extends BaseViewModel {
}
