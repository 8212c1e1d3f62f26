/*
 * Checks FluidRenderers.resolve against client state set up in stock(). The block atlas holds only
 * water's still sprite, and two fluids get client extensions, one of them naming a texture never
 * put in the atlas. A stocked fluid must give its sprite and tint. A null ref, the empty fluid, a
 * fluid with no extensions, and one whose texture is absent from the atlas must each give null.
 */
package cc.dorvivel.oelib.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FluidRenderersTest {
    private static final Identifier WATER_STILL = Identifier.fromNamespaceAndPath("minecraft", "block/water_still");
    /**
     * Has extensions, but its texture is never stocked, so the atlas returns the missing-texture
     * sprite for it.
     */
    private static final Fluid UNSTITCHED = new Fluid();

    private static IClientFluidTypeExtensions textured(Identifier still, int tint) {
        return new IClientFluidTypeExtensions() {
            @Override public Identifier getStillTexture(FluidStack stack) { return still; }
            @Override public int getTintColor(FluidStack stack) { return tint; }
        };
    }

    @BeforeAll
    static void stock() {
        Minecraft.getInstance().stockSprite(InventoryMenu.BLOCK_ATLAS, WATER_STILL);
        IClientFluidTypeExtensions.REGISTERED.put(Fluids.WATER, textured(WATER_STILL, 0xFF3F76E4));
        IClientFluidTypeExtensions.REGISTERED.put(UNSTITCHED, textured(Identifier.fromNamespaceAndPath("mod", "block/none"), 0));
        OELibRenderer.init();
    }

    @Test
    void aStockedFluidGivesItsSpriteAndTint() {
        FluidRenderAttributes water = FluidRenderers.resolve(new FluidRef(Fluids.WATER));
        assertEquals(WATER_STILL, water.sprite().contents().name());
        assertEquals(0xFF3F76E4, water.color());
    }

    @Test
    void nothingToDrawGivesNull() {
        assertNull(FluidRenderers.resolve(null));
        assertNull(FluidRenderers.resolve(new FluidRef(Fluids.EMPTY)));
        // A new Fluid has no registered extensions.
        assertNull(FluidRenderers.resolve(new FluidRef(new Fluid())));
        assertNull(FluidRenderers.resolve(new FluidRef(UNSTITCHED)));
    }
}
