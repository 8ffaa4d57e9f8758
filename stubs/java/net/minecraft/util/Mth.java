// Stand-in for Minecraft's math helpers: only what the mod and the launcher call.
package net.minecraft.util;

/** Small math helpers. */
public final class Mth {
    private Mth() {
    }

    public static int floor(double v) {
        return (int) Math.floor(v);
    }

    public static double clamp(double v, double lo, double hi) {
        return v < lo ? lo : Math.min(v, hi);
    }

    public static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** HSV (each 0..1) to packed RGB. */
    public static int hsvToRgb(float hue, float saturation, float value) {
        int h = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) Math.floor(hue * 6.0F);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float[] rgb = switch (h) {
            case 0 -> new float[]{value, t, p};
            case 1 -> new float[]{q, value, p};
            case 2 -> new float[]{p, value, t};
            case 3 -> new float[]{p, q, value};
            case 4 -> new float[]{t, p, value};
            // A negative hue lands in this default branch here, while Minecraft's version throws
            // for any sector outside 0 to 5.
            default -> new float[]{value, p, q};
        };
        return (clamp((int) (rgb[0] * 255), 0, 255) << 16) | (clamp((int) (rgb[1] * 255), 0, 255) << 8)
                | clamp((int) (rgb[2] * 255), 0, 255);
    }
}
