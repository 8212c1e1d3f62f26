package cc.dorvivel.oelib.renderer.neoforge;

import cc.dorvivel.oelib.renderer.FluidRef;
import cc.dorvivel.oelib.renderer.FluidRenderAttributes;
import cc.dorvivel.oelib.renderer.spi.IFluidRenderers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

public final class FluidRenderersImpl implements IFluidRenderers {
    @Override
    public FluidRenderAttributes resolve(FluidRef ref) {
        if (ref == null)
            return null;
        Fluid fluid = ref.getFluid();
        if (fluid == null || fluid == Fluids.EMPTY)
            return null;

        IClientFluidTypeExtensions props = IClientFluidTypeExtensions.of(fluid);
        // The extension methods take a stack, so texture and tint are read from a plain 1000-unit
        // stack without extra data.
        FluidStack stack = new FluidStack(fluid, 1000);

        ResourceLocation stillTex = props.getStillTexture(stack);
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
