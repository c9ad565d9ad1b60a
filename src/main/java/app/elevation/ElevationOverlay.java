/*
 * Computes the color an elevated surface should draw, from four theme values and the display
 * density read once in the constructor. applyElevationOverlay returns its input unchanged unless
 * the overlay is enabled and the color, passed through a_2.d with 255, equals backgroundColor.
 * Otherwise it passes surfaceColor and a weight that grows logarithmically with elevation to
 * f_2.q. It may then composite overlayColor on top, and it restores the input's alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import K.a_2;

import ja.b_2;

import o1.f_2;

public final class ElevationOverlay {
    // Alpha given to the overlay accent color before it is composited.
    public static final int OVERLAY_ACCENT_ALPHA = (int) Math.round(5.1000000000000005);
    public final int backgroundColor;
    public final boolean enabled;
    public final float displayDensity;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        this.enabled = b_2.x(context, 2130969023, false);
        this.surfaceColor = f_2.i(context, 2130969022, 0);
        this.overlayColor = f_2.i(context, 2130969021, 0);
        this.backgroundColor = f_2.i(context, 2130968886, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int applyElevationOverlay(int color, float elevationDps) {
        if (!this.enabled) {
            return color;
        }
        if (a_2.d(color, 255) != this.backgroundColor) {
            return color;
        }
        float overlaySaturation;
        // A zero or negative density or elevation gives weight 0, which also skips the
        // overlayColor step below.
        if (this.displayDensity <= 0.0f || elevationDps <= 0.0f) {
            overlaySaturation = 0.0f;
        } else {
            // Example: elevationDps 10 at density 2 gives log1p(5) ≈ 1.79, so the weight is (4.5 ×
            // 1.79 + 2) / 100 ≈ 0.10.
            float overlayElevation = (float) Math.log1p(elevationDps / this.displayDensity);
            overlaySaturation = ((4.5f * overlayElevation) + 2.0f) / 100.0f;
        }
        float elevationOverlaySaturation = Math.min(overlaySaturation, 1.0f);
        // The alpha is saved before the opaque step, so the result keeps the caller's
        // transparency.
        int alpha = Color.alpha(color);
        int colorWithOverlay =
                f_2.q(
                        a_2.d(color, 255), elevationOverlaySaturation, this.surfaceColor);
        if (elevationOverlaySaturation > 0.0f && this.overlayColor != 0) {
            colorWithOverlay =
                    a_2.b(
                            a_2.d(this.overlayColor, OVERLAY_ACCENT_ALPHA), colorWithOverlay);
        }
        return a_2.d(colorWithOverlay, alpha);
    }
}
