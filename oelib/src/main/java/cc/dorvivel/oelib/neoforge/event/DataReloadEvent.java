package cc.dorvivel.oelib.neoforge.event;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.event.neoforge.DataReloadEvent}.
 */
@Deprecated(since = "0.3.0")
public class DataReloadEvent extends cc.dorvivel.oelib.event.neoforge.DataReloadEvent {
    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.event.neoforge.DataReloadEvent#DataReloadEvent(Class, int, int)}.
     */
    @Deprecated(since = "0.3.0")
    public DataReloadEvent(Class<?> dataClass, int loadedCount, int invalidCount) {
        // The data class and counts pass through unchanged.
        super(dataClass, loadedCount, invalidCount);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.event.neoforge.DataReloadEvent#getDataClass()}.
     */
    @Deprecated(since = "0.3.0")
    @Override
    public Class<?> getDataClass() {
        // These overrides only re-declare the parent methods under the deprecated type and return
        // the parent's values untouched.
        return super.getDataClass();
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.event.neoforge.DataReloadEvent#getLoadedCount()}.
     */
    @Deprecated(since = "0.3.0")
    @Override
    public int getLoadedCount() {
        return super.getLoadedCount();
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.event.neoforge.DataReloadEvent#getInvalidCount()}.
     */
    @Deprecated(since = "0.3.0")
    @Override
    public int getInvalidCount() {
        return super.getInvalidCount();
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.event.neoforge.DataReloadEvent#isDataType(Class)}.
     */
    @Deprecated(since = "0.3.0")
    @Override
    public boolean isDataType(Class<?> type) {
        // Matching is decided entirely by the parent; this override adds no extra rule.
        return super.isDataType(type);
    }
}
