/*
 * Mod entry point: when the loader constructs this class, passing its event bus and container, it
 * runs the renderer library's initialization.
 */
package cc.dorvivel.oelib.renderer.neoforge;

import cc.dorvivel.oelib.renderer.OELibRenderer;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod("oelib_renderer")
public class OELibRendererNeoForge {
    public OELibRendererNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        OELibRenderer.init();
    }
}
