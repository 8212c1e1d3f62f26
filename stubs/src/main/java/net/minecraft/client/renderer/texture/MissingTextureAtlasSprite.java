// Stand-in for Minecraft's MissingTextureAtlasSprite: the name of the sprite shown for a missing texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public final class MissingTextureAtlasSprite {
    private static final Identifier LOCATION = Identifier.fromNamespaceAndPath("minecraft", "missingno");

    private MissingTextureAtlasSprite() {}

    public static Identifier getLocation() {
        return LOCATION;
    }
}
