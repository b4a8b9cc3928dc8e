package app.wrapper;

import popup.listener.Source;

/**
 * The reference is fixed at construction and is not checked for null.
 */
public final class SourceHolder {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
