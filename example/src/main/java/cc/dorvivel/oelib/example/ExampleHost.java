package cc.dorvivel.oelib.example;

import cc.dorvivel.oelib.compat.neoforge.OELibCompat;
import cc.dorvivel.oelib.data.neoforge.DataManager;
import cc.dorvivel.oelib.data.neoforge.OELibDataNeoForge;
import cc.dorvivel.oelib.network.neoforge.OELibNetworkNeoForge;
import cc.dorvivel.oelib.renderer.neoforge.OELibRendererNeoForge;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Does what NeoForge and the game would do, and no more: loads the mods, registers their event
 * subscribers, registers payloads, stitches the fluid textures, starts a server over the folder
 * given as the first argument and logs a player in.
 */
public final class ExampleHost {
    private ExampleHost() {}

    public static void main(String[] args) {
        IEventBus modBus = BusBuilder.builder().build();
        new OELibDataNeoForge(modBus, new ModContainer("oelib_data"));
        new OELibNetworkNeoForge(modBus, new ModContainer("oelib_network"));
        new OELibRendererNeoForge(modBus, new ModContainer("oelib_renderer"));
        new OELibCompat();
        new GemMod(modBus, new ModContainer("example"));
        // The classes marked @EventBusSubscriber: game events reach them on NeoForge's bus, mod
        // events on the mod bus.
        NeoForge.EVENT_BUS.register(DataManager.class);
        modBus.register(DataManager.class);
        modBus.post(new RegisterPayloadHandlersEvent());

        fluidTexture(Fluids.WATER, "block/water_still", 0xFF3F76E4);
        fluidTexture(Fluids.LAVA, "block/lava_still", 0xFFFFFFFF);

        MinecraftServer server = new MinecraftServer(Path.of(args[0]));
        ServerLifecycleHooks.handleServerStarted(server);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer("Alex")));
    }

    private static void fluidTexture(Fluid fluid, String texture, int tint) {
        Identifier still = Identifier.fromNamespaceAndPath("minecraft", texture);
        Minecraft.getInstance().stockSprite(InventoryMenu.BLOCK_ATLAS, still);
        IClientFluidTypeExtensions.REGISTERED.put(fluid, new IClientFluidTypeExtensions() {
            @Override public Identifier getStillTexture(FluidStack stack) { return still; }
            @Override public int getTintColor(FluidStack stack) { return tint; }
        });
    }
}
