// Stand-in for Minecraft 1.20.1's TextRenderer (class_327): a fixed-width font, 6 pixels a character and 9 high.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_27525(class_5348 text) { return getWidth(text.getString()); } // getWidth
    public int getWidth(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH; }
}
