package cc.dorvivel.oelib.renderer;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * How a fluid is drawn: its still sprite and its ARGB tint.
 */
public record FluidRenderAttributes(TextureAtlasSprite sprite, int color) {}
