/*
 * Tests ExpandAnimation in real time with Thread.sleep, so its timing checks use wide bounds. It
 * covers the state a new animation starts in, reversing a toggle partway through, and settling
 * after a full duration. It also checks the arrow glyph drawn into a GuiGraphicsExtractor, which
 * records each text it draws.
 */
package cc.dorvivel.oelib.config.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;

class ExpandAnimationTest {
    /**
     * Thread.sleep takes milliseconds, so the nanosecond duration is divided by a million; integer
     * division drops any fraction.
     */
    private static final long DURATION_MILLIS = ExpandAnimation.DURATION_NANOS / 1_000_000;

    @Test
    void aNewAnimationShowsItsConstructorState() {
        assertEquals(1.0, new ExpandAnimation(true).progress());
        assertEquals(0, new ExpandAnimation(false).reveal(40));
    }

    @Test
    void togglingMidFlightStartsFromTheValueOnScreenAndSettles() throws InterruptedException {
        ExpandAnimation animation = new ExpandAnimation(false);
        animation.toggle();
        // A quarter of the duration in, the animation should be partway open. The check below
        // accepts 0.2 to 1.0, because sleep can overshoot.
        Thread.sleep(DURATION_MILLIS / 4);
        double shown = animation.progress();
        animation.toggle();
        double after = animation.progress();
        assertTrue(shown > 0.2 && shown < 1.0, "mid-flight value " + shown);
        // Closing from the value on screen: no jump to either end, only the first steps down.
        assertTrue(after < shown + 0.02 && after > shown - 0.15, shown + " then " + after);
        // The extra 20 ms absorbs sleep jitter, so the animation has surely reached its end value.
        Thread.sleep(DURATION_MILLIS + 20);
        assertEquals(0.0, animation.progress());

        animation.set(true);
        Thread.sleep(DURATION_MILLIS + 20);
        assertEquals(40, animation.reveal(40));
    }

    @Test
    void theArrowIsDrawnTurnedAQuarterWhenOpen() {
        Font font = new Font();
        GuiGraphicsExtractor closed = new GuiGraphicsExtractor();
        new ExpandAnimation(false).drawArrow(closed, font, 10, 20, 0xFFFFFF);
        GuiGraphicsExtractor open = new GuiGraphicsExtractor();
        new ExpandAnimation(true).drawArrow(open, font, 10, 20, 0xFFFFFF);

        // Closed, the arrow is drawn with no turn, at exactly the position and colour passed in.
        assertEquals(List.of(new GuiGraphicsExtractor.DrawnText("\u25B8", 10, 20, 0xFFFFFF)), closed.drawn());
        // Turned about the glyph centre (13, 24): its top-left corner (10, 20) goes to (17, 21).
        GuiGraphicsExtractor.DrawnText turned = open.drawn().get(0);
        assertEquals(17, turned.x(), 1e-4);
        assertEquals(21, turned.y(), 1e-4);
    }
}
