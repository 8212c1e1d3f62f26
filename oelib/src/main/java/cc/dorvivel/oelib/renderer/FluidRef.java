package cc.dorvivel.oelib.renderer;

import net.minecraft.world.level.material.Fluid;

/**
 * A fluid whose render attributes are asked for.
 */
public final class FluidRef {
    private final Fluid fluid;

    public FluidRef(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid getFluid() {
        return fluid;
    }
}
