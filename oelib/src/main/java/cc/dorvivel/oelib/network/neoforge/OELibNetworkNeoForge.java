/*
 * Declares the NeoForge mod entry point for the mod id oelib_network, whose constructor runs
 * OELibNetwork.init().
 */
package cc.dorvivel.oelib.network.neoforge;

import cc.dorvivel.oelib.network.OELibNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

/**
 * 主类：OELibNetworkNeoForge
 */
@Mod(value = "oelib_network")
public class OELibNetworkNeoForge {
    /**
     * NeoForge builds this class at mod loading and supplies the mod event bus and container as
     * arguments.
     */
    public OELibNetworkNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        OELibNetwork.init();
    }
}
