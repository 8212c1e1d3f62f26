package cc.dorvivel.oelib.neoforge.platform;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.misc.neoforge.platform.PlatformImpl}.
 */
@Deprecated(since = "0.3.0")
public class PlatformImpl extends cc.dorvivel.oelib.misc.neoforge.platform.PlatformImpl {
    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.misc.neoforge.platform.PlatformImpl#PlatformImpl()}.
     */
    @Deprecated(since = "0.3.0")
    public PlatformImpl() {
        // Adds nothing over the parent; all platform behaviour is inherited unchanged.
        super();
    }
}
