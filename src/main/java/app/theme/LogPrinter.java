package app.theme;

import java.util.logging.Level;

/** Prints a log line at a level, with or without a throwable. */
public interface LogPrinter {
    void log(Level level, String message, Throwable throwable);

    void log(Level level, String message);
}
