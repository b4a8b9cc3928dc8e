package values;

/** Marks a source of int settings picked by mode. */
public interface IntValueSource {
}
