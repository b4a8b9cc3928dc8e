package listeners;

/** Marks what decides about reports that failed. */
public interface ReportListener {
}
