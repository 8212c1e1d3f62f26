package cc.dorvivel.oelib.renderer;

import cc.dorvivel.oelib.renderer.spi.IFluidRenderers;

import java.util.ServiceLoader;

/**
 * Shared entry of the oelib_renderer module.
 */
public final class OELibRenderer {
    private OELibRenderer() {}

    /** Installs the platform's {@link IFluidRenderers}, the one {@link ServiceLoader} finds. */
    public static void init() {
        FluidRenderers.install(ServiceLoader.load(IFluidRenderers.class).findFirst()
                .orElseThrow(() -> new IllegalStateException("No " + IFluidRenderers.class.getName() + " implementation")));
    }
}
