package app.theme;

/** Marks a set of theme colours that can be chosen by mode. */
public interface ColorScheme {
}
