// Stand-in for Minecraft 1.20.1's OverlayTexture (class_4608): packs the white-flash and red hurt overlay coordinates.
package net.minecraft;

public class class_4608 {
    /** v of the overlay row that tints red (hurt or dying); NO_HURT_V leaves colours alone. */
    public static final int HURT_V = 3;
    public static final int NO_HURT_V = 10;
    public static final int field_21444 = packUv(0, NO_HURT_V); // DEFAULT_UV

    public static int packUv(int u, int v) { return u | v << 16; }
    public static int getU(float whiteOverlayProgress) { return (int) (whiteOverlayProgress * 15.0f); }
    public static int getV(boolean hurt) { return hurt ? HURT_V : NO_HURT_V; }
    public static int getUv(float whiteOverlayProgress, boolean hurt) { return packUv(getU(whiteOverlayProgress), getV(hurt)); }
    /** The overlay a living entity is drawn with: red while hurt or dying. */
    public static int getOverlay(class_1309 entity, float whiteOverlayProgress) {
        return getUv(whiteOverlayProgress, entity.field_6235 > 0 || entity.field_6213 > 0);
    }
    public static boolean isHurt(int packedUv) { return packedUv >>> 16 == HURT_V; }
}
