/*
 * Old-package alias extending the current Forge platform implementation, adding only a deprecated
 * no-argument constructor.
 */
package cc.dorvivel.oelib.forge.platform;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.misc.forge.platform.PlatformImpl}.
 */
@Deprecated(since = "0.3.0")
public class PlatformImpl extends cc.dorvivel.oelib.misc.forge.platform.PlatformImpl {
    @Deprecated(since = "0.3.0")
    public PlatformImpl() {}
}
