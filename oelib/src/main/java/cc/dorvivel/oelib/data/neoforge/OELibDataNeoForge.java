/*
 * Entry point for the oelib_data mod on NeoForge; its constructor just runs the shared data
 * initialization, ignoring the bus and container.
 */
package cc.dorvivel.oelib.data.neoforge;

import cc.dorvivel.oelib.data.OELibData;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod("oelib_data")
public class OELibDataNeoForge {
    public OELibDataNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        OELibData.init();
    }
}
