/*
 * Reads the theme's elevation overlay settings from a Context once and keeps them in final fields.
 * The enabled flag falls back to false. Each colour attribute falls back to transparent when the
 * theme does not resolve it. The display density comes from the context's resources.
 */
package app.elevation;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.graphics.Color;

import com.evmevex.mfgq.R;

import app.theme.ThemeUtils;

public final class ElevationOverlay {
  public final boolean overlayEnabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;

  public static final int ROUNDED_FIVE = (int) Math.round(5.1000000000000005);

  public ElevationOverlay(Context context) {
    boolean overlayEnabled = ThemeUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);

    int overlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);

    int accentColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);

    int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);

    // Scale factor of the current display, taken at construction time and not updated later.
    float density = context.getResources().getDisplayMetrics().density;

    this.overlayEnabled = overlayEnabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }

}
