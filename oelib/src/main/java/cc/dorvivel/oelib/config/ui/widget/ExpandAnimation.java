/*
 * Animates a widget between collapsed (0.0) and expanded (1.0): callers flip state with set or
 * toggle, then each frame read progress, scale a height with reveal, or draw an arrow turned by up
 * to a quarter turn.
 */
package cc.dorvivel.oelib.config.ui.widget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2fStack;

/**
 * Eased open/closed state. Each edge retargets from the value currently on
 * screen, so toggling mid-flight can never jump; progress() uses a cubic
 * ease-out.
 */
public final class ExpandAnimation {
    /**
     * 200 ms per transition.
     */
    public static final long DURATION_NANOS = 200_000_000L;

    private boolean expanded;
    private double from;
    private double to;
    private long start;

    public ExpandAnimation(boolean expanded) {
        this.expanded = expanded;
        // start stays zero here, which is harmless because from equals to, so progress returns the
        // resting value.
        this.from = this.to = expanded ? 1.0 : 0.0;
    }

    public boolean expanded() {
        return expanded;
    }

    public void set(boolean expanded) {
        // Repeating the current state is ignored so a running animation is not restarted.
        if (expanded == this.expanded) return;
        // Read before to changes, so the new run begins at the on-screen value.
        this.from = progress();
        this.to = expanded ? 1.0 : 0.0;
        this.expanded = expanded;
        this.start = System.nanoTime();
    }

    public void toggle() {
        set(!expanded);
    }

    public double progress() {
        double t = (System.nanoTime() - start) / (double) DURATION_NANOS;
        if (t >= 1.0) return to;
        t = Math.max(0.0, t);
        // Halfway through, t = 0.5 gives eased = 1 - 0.125 = 0.875.
        double eased = 1.0 - Math.pow(1.0 - t, 3.0);
        return from + (to - from) * eased;
    }

    public int reveal(int fullHeight) {
        // With a full height of 40 at eased 0.875, this gives 35 pixels.
        return (int) Math.round(fullHeight * progress());
    }

    public void drawArrow(GuiGraphicsExtractor graphics, Font font, int x, int y, int color) {
        String arrow = "\u25B8";
        float cx = x + font.width(arrow) / 2f;
        float cy = y + (font.lineHeight - 1) / 2f;
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        // Move to the arrow's centre, rotate, then move back, so the glyph spins in place.
        pose.translate(cx, cy);
        pose.rotate((float) (Math.PI / 2 * progress()));
        pose.translate(-font.width(arrow) / 2f, -(font.lineHeight - 1) / 2f);
        graphics.text(font, arrow, 0, 0, color);
        pose.popMatrix();
    }
}
