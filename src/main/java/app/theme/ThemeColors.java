/*
 * Contract for a source of six theme colours, each returned as an int.
 */
package app.theme;

public interface ThemeColors {

    int getPrimaryColor();

    int getSecondaryColor();

    int getBackgroundColor();

    int getSurfaceColor();

    int getTextColor();

    int getDividerColor();
}
