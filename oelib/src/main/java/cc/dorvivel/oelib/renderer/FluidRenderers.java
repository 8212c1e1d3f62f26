package cc.dorvivel.oelib.renderer;

import cc.dorvivel.oelib.renderer.spi.IFluidRenderers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * Render attributes of fluids: sprite and tint, or null where a fluid has none to draw.
 */
public final class FluidRenderers {
    private static volatile IFluidRenderers renderers;

    private FluidRenderers() {}

    static void install(IFluidRenderers installed) {
        renderers = installed;
    }

    /** Resolves through the platform's lookup that {@link OELibRenderer#init()} installed. */
    public static FluidRenderAttributes resolve(FluidRef ref) {
        return renderers.resolve(ref);
    }

    public static FluidRenderAttributes resolveDefaultAttributes(Fluid fluid) {
        if (fluid == null || fluid == Fluids.EMPTY)
            return null;

        IClientFluidTypeExtensions props = IClientFluidTypeExtensions.of(fluid);
        // The extension methods take a stack, so texture and tint are read from a plain one-bucket
        // stack without extra data.
        FluidStack stack = new FluidStack(fluid, FluidType.BUCKET_VOLUME);

        Identifier stillTex = props.getStillTexture(stack);
        if (stillTex == null)
            return null;

        TextureAtlasSprite sprite = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(stillTex);
        // The atlas hands back its missing-texture sprite instead of null for unknown textures, so
        // that case is checked by name and also yields null.
        if (sprite == null || MissingTextureAtlasSprite.getLocation().equals(sprite.contents().name()))
            return null;

        int color = props.getTintColor(stack);
        return new FluidRenderAttributes(sprite, color);
    }
}
