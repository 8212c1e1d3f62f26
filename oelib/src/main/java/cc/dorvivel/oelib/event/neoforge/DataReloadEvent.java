package cc.dorvivel.oelib.event.neoforge;

import net.neoforged.bus.api.Event;

/**
 * Posted on NeoForge's game bus after one registered data type has been loaded. Not generic: the
 * deprecated subclass extends it raw and overrides {@link #isDataType(Class)}, which a raw generic
 * parent would erase.
 */
public class DataReloadEvent extends Event {
    private final Class<?> dataClass;
    private final int loadedCount;
    private final int invalidCount;

    public DataReloadEvent(Class<?> dataClass, int loadedCount, int invalidCount) {
        this.dataClass = dataClass;
        this.loadedCount = loadedCount;
        this.invalidCount = invalidCount;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }

    /** Entries that were accepted and published. */
    public int getLoadedCount() {
        return loadedCount;
    }

    /** Entries that were rejected. */
    public int getInvalidCount() {
        return invalidCount;
    }

    public boolean isDataType(Class<?> type) {
        return dataClass == type;
    }

    /**
     * Makes the reload events that are posted; the one {@link java.util.ServiceLoader} finds is
     * used, else the plain constructor.
     */
    public interface Factory {
        DataReloadEvent create(Class<?> type, int loaded, int invalid);
    }
}
