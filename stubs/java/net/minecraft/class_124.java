// Stand-in for Minecraft 1.20.1's Formatting (class_124): the chat colours and styles the mod uses, with their RGB values.
package net.minecraft;

/**
 * Ten of Formatting's constants; ordinal() and values() differ from Minecraft's.
 */
public enum class_124 {
    field_1054("YELLOW", 'e', 0xFFFF55),
    field_1056("ITALIC", 'o', null),
    field_1060("GREEN", 'a', 0x55FF55),
    field_1061("RED", 'c', 0xFF5555),
    field_1065("GOLD", '6', 0xFFAA00),
    field_1067("BOLD", 'l', null),
    field_1075("AQUA", 'b', 0x55FFFF),
    field_1077("DARK_GREEN", '2', 0x00AA00),
    field_1079("DARK_RED", '4', 0xAA0000),
    field_1080("GRAY", '7', 0xAAAAAA);

    private final char code;
    private final Integer colorValue;

    class_124(String yarnName, char code, Integer colorValue) {
        this.code = code;
        this.colorValue = colorValue;
    }

    public boolean isColor() { return colorValue != null; }
    // 0xRRGGBB, or null for a style (bold, italic).
    public Integer getColorValue() { return colorValue; }

    // The legacy section-sign code, as the game prints it.
    public String toString() { return "\u00a7" + code; }
}
