// Stand-in for Minecraft's InventoryMenu: names the block atlas.
package net.minecraft.world.inventory;

import net.minecraft.resources.Identifier;

public final class InventoryMenu {
    public static final Identifier BLOCK_ATLAS = Identifier.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");

    private InventoryMenu() {}
}
