/*
 * Reports how a deferred retry ended, completed or stale, with accepted and still-pending counts
 * and rejection messages per source.
 */
package cc.dorvivel.oelib.data.api;

import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * Result of one deferred-validation retry call.
 */
public record DeferredRetryResult(
        Status status,
        int accepted,
        int remaining,
        Map<Identifier, String> rejected
) {
    public enum Status { COMPLETED, STALE }

    public DeferredRetryResult {
        // Map.copyOf makes the rejections immutable and throws on null keys or values.
        rejected = Map.copyOf(rejected);
    }
}
