/*
 * Deprecated subclass of the current reload event that keeps the old class name usable. The
 * constructor passes the data class and the loaded and invalid counts straight to the parent, and
 * each accessor override only calls super. Values therefore match the parent's exactly, while code
 * using these members still gets deprecation warnings.
 */
package cc.dorvivel.oelib.forge.event;

/**
 * @deprecated @since 0.3.0 replaced by {@link cc.dorvivel.oelib.event.forge.DataReloadEvent}.
 */
@Deprecated(since = "0.3.0")
public class DataReloadEvent extends cc.dorvivel.oelib.event.forge.DataReloadEvent {
    /**
     * @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.event.forge.DataReloadEvent#DataReloadEvent(Class, int, int)}.
     */
    @Deprecated(since = "0.3.0")
    public DataReloadEvent(Class<?> dataClass, int loadedCount, int invalidCount) {
        super(dataClass, loadedCount, invalidCount);
    }

    @Override
    @Deprecated(since = "0.3.0")
    public Class<?> getDataClass() {
        return super.getDataClass();
    }

    @Override
    @Deprecated(since = "0.3.0")
    public int getLoadedCount() {
        return super.getLoadedCount();
    }

    @Override
    @Deprecated(since = "0.3.0")
    public int getInvalidCount() {
        return super.getInvalidCount();
    }

    @Override
    @Deprecated(since = "0.3.0")
    public boolean isDataType(Class<?> type) {
        return super.isDataType(type);
    }
}
