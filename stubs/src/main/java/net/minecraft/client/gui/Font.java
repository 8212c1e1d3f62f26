// Stand-in for Minecraft's Font: every glyph is 6 pixels wide, and a line 9 pixels high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return 6 * text.codePointCount(0, text.length());
    }
}
