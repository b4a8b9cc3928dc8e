package zoom;

/** Marks what takes a zoom and pan step. */
public interface ZoomStepListener {
}
