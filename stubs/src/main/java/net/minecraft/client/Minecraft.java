// Stand-in for Minecraft's client: texture atlases holding the sprites that were stocked into them.
package net.minecraft.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Map<Identifier, Map<Identifier, TextureAtlasSprite>> atlases = new ConcurrentHashMap<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Looks sprites up by texture name; an unknown name gives the missing-texture sprite. */
    public Function<Identifier, TextureAtlasSprite> getTextureAtlas(Identifier atlas) {
        Map<Identifier, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, key -> new ConcurrentHashMap<>());
        return name -> sprites.computeIfAbsent(name, key -> new TextureAtlasSprite(new SpriteContents(MissingTextureAtlasSprite.getLocation())));
    }

    /** Stand-in only: stitches a sprite of that texture name into the atlas. */
    public void stockSprite(Identifier atlas, Identifier name) {
        atlases.computeIfAbsent(atlas, key -> new ConcurrentHashMap<>()).put(name, new TextureAtlasSprite(new SpriteContents(name)));
    }
}
