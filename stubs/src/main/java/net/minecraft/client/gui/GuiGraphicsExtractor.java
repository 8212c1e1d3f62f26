// Stand-in for Minecraft's GuiGraphicsExtractor: records each text drawn, at its position under the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<DrawnText> drawn = new ArrayList<>();

    /** Stand-in only: one drawn string and where its origin landed on screen. */
    public record DrawnText(String text, float x, float y, int color) {}

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, String text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        drawn.add(new DrawnText(text, at.x, at.y, color));
    }

    /** Stand-in only: what has been drawn so far. */
    public List<DrawnText> drawn() {
        return List.copyOf(drawn);
    }
}
