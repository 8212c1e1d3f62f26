package cc.dorvivel.oelib.compat.forge;

import net.minecraftforge.fml.common.Mod;

/**
 * Forge-side anchor for the legacy compatibility artifact.
 */
@Mod("oelib_compat")
public final class OELibCompat {
}
