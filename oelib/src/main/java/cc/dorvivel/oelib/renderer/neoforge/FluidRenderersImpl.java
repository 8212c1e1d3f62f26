/*
 * Resolves render attributes for a fluid reference by passing its underlying fluid to the shared
 * default resolution.
 */
package cc.dorvivel.oelib.renderer.neoforge;

import cc.dorvivel.oelib.renderer.FluidRef;
import cc.dorvivel.oelib.renderer.FluidRenderAttributes;
import cc.dorvivel.oelib.renderer.FluidRenderers;
import cc.dorvivel.oelib.renderer.spi.IFluidRenderers;

public final class FluidRenderersImpl implements IFluidRenderers {
    @Override
    public FluidRenderAttributes resolve(FluidRef ref) {
        // A null reference gives null attributes instead of an exception.
        if (ref == null) return null;
        return FluidRenderers.resolveDefaultAttributes(ref.getFluid());
    }
}
