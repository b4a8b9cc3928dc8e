package ui;

import report.PendingTask;

/** A screen and the work it still has pending. */
public class HostScreen {
    public PendingTask pendingTask;
}
