// Stand-in for Minecraft's SpriteContents: the texture a sprite was made from.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record SpriteContents(Identifier name) {}
