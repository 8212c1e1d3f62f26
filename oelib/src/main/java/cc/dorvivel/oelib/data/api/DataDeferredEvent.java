package cc.dorvivel.oelib.data.api;

import cc.dorvivel.oelib.event.Event;
import cc.dorvivel.oelib.event.LogicalSide;

/**
 * Carries the batch of entries whose validation was deferred.
 */
public record DataDeferredEvent<T>(
        Class<T> dataClass,
        LogicalSide side,
        DeferredBatch<T> batch
) implements Event {}
