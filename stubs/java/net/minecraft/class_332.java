// Stand-in for Minecraft 1.20.1's DrawContext (class_332): paints HUD fills and block-letter text into a BufferedImage.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class class_332 {
    /** A fill that was painted. */
    public record Fill(int x1, int y1, int x2, int y2, int argb) {}
    /** A text that was drawn: its string, where, and the colour it was drawn in. */
    public record Text(String string, int x, int y, int argb) {}

    private final BufferedImage image;
    /** Every string drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    public final List<Text> drawnTexts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    /**
     * The client is ignored and the size is fixed by width and height; the game reads it from the
     * client's window.
     */
    public class_332(class_310 client, int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public BufferedImage getImage() { return image; }
    public int method_51421() { return image.getWidth(); } // getScaledWindowWidth
    public int method_51443() { return image.getHeight(); } // getScaledWindowHeight

    /** fill: the rectangle from (x1, y1) to (x2, y2), ends exclusive, blended by the colour's alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (x1 > x2) { int t = x1; x1 = x2; x2 = t; }
        if (y1 > y2) { int t = y1; y1 = y2; y2 = t; }
        fills.add(new Fill(x1, y1, x2, y2, color));
        paint(x1, y1, x2, y2, color);
    }

    /** drawTextWithShadow: the text's own colour if it has one, else color; a darker copy one pixel down-right. Returns the end x. */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        String s = text.getString();
        Integer own = text.getColor();
        int argb = own != null ? (color & 0xFF000000) | own : color;
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        texts.add(s);
        drawnTexts.add(new Text(s, x, y, argb));
        int shadow = (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000;
        drawGlyphs(s, x + 1, y + 1, shadow);
        drawGlyphs(s, x, y, argb);
        return x + textRenderer.getWidth(s) + 1;
    }

    /** Each visible character is a 5x7 block in a 6-pixel cell. */
    private void drawGlyphs(String s, int x, int y, int argb) {
        int cx = x;
        for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1)) {
            if (!Character.isWhitespace(s.codePointAt(i))) paint(cx, y, cx + 5, y + 7, argb);
            cx += class_327.CHAR_WIDTH;
        }
    }

    private void paint(int x1, int y1, int x2, int y2, int argb) {
        int a = argb >>> 24;
        if (a == 0) return;
        x1 = Math.max(0, x1); y1 = Math.max(0, y1);
        x2 = Math.min(image.getWidth(), x2); y2 = Math.min(image.getHeight(), y2);
        for (int py = y1; py < y2; py++) {
            for (int px = x1; px < x2; px++) image.setRGB(px, py, a == 255 ? argb : blend(image.getRGB(px, py), argb, a));
        }
    }

    private static int blend(int under, int over, int a) {
        int ua = under >>> 24;
        int outA = a + ua * (255 - a) / 255;
        if (outA == 0) return 0;
        int rgb = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int o = over >> shift & 255, u = under >> shift & 255;
            int c = (o * a + u * ua * (255 - a) / 255) / outA;
            rgb |= Math.min(255, c) << shift;
        }
        return outA << 24 | rgb;
    }

    /** Writes the image as a PNG. */
    public void savePng(Path file) throws IOException {
        File f = file.toFile();
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        ImageIO.write(image, "png", f);
    }
}
