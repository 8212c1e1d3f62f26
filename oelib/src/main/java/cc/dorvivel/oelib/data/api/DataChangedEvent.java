package cc.dorvivel.oelib.data.api;

import cc.dorvivel.oelib.event.Event;
import cc.dorvivel.oelib.event.LogicalSide;

import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * An immutable snapshot of externally visible data after an atomic load, deferred commit, or remote sync commit.
 */
public record DataChangedEvent<T>(
        Class<T> dataClass,
        LogicalSide side,
        Cause cause,
        Map<Identifier, T> data
) implements Event {
    public enum Cause { RELOAD, DEFERRED_RESOLVED, REMOTE_SYNC }

    public DataChangedEvent {
        // Copying keeps the event unaffected by later changes to the caller's map; Map.copyOf
        // rejects null keys and values.
        data = Map.copyOf(data);
    }
}
