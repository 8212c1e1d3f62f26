package cc.dorvivel.oelib.renderer.spi;

import cc.dorvivel.oelib.renderer.FluidRef;
import cc.dorvivel.oelib.renderer.FluidRenderAttributes;

/**
 * The platform's fluid render lookup, installed by {@code OELibRenderer.init()}.
 */
public interface IFluidRenderers {
    FluidRenderAttributes resolve(FluidRef ref);
}
