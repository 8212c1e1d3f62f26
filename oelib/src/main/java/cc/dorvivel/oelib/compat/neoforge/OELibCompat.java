package cc.dorvivel.oelib.compat.neoforge;

import net.neoforged.fml.common.Mod;

/**
 * NeoForge 平台的兼容模组入口。
 * <p>
 * 该类只做占位标识,本身不含任何逻辑。
 */
@Mod("oelib_compat")
public final class OELibCompat {
}
