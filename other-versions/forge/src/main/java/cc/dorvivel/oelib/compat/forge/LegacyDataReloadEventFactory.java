/*
 * Builds reload events as the deprecated legacy subclass, so each event also satisfies the current
 * DataReloadEvent type it extends.
 */
package cc.dorvivel.oelib.compat.forge;

import cc.dorvivel.oelib.event.forge.DataReloadEvent;

@Deprecated(since = "0.3.0")
public final class LegacyDataReloadEventFactory implements DataReloadEvent.Factory {
    @Override
    public DataReloadEvent create(Class<?> dataClass, int loadedCount, int invalidCount) {
        return new cc.dorvivel.oelib.forge.event.DataReloadEvent(dataClass, loadedCount, invalidCount);
    }
}
