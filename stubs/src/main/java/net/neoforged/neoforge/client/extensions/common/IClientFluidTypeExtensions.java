// Stand-in for NeoForge's IClientFluidTypeExtensions: a fluid's client textures and tint.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};
    /** Stand-in only: the extensions that client registration gave each fluid. */
    Map<Fluid, IClientFluidTypeExtensions> REGISTERED = new ConcurrentHashMap<>();

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return REGISTERED.getOrDefault(fluid, DEFAULT);
    }

    default Identifier getStillTexture(FluidStack stack) {
        return null;
    }

    default int getTintColor(FluidStack stack) {
        return 0xFFFFFFFF;
    }
}
