/*
 * Passes an OAID result, which may be null, to the state store's preferences with the task's
 * context and config, then releases the task's latch.
 */
package com.fenrizo.ads.gromore;

public final class InitResultListener implements LogSink {

    public final InitTask task;

    public InitResultListener(InitTask state) {
        this.task = state;
    }

    @Override
    public void log(String dataString) {
        GroMoreSdk.stateStore.preferences
                .resolveUmengOaid(task.context, task.config, dataString);
        task.latch.countDown();
    }
}
