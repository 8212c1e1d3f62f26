package cc.dorvivel.oelib.data.api;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

/**
 * Handle for a tentative deferred-validation batch bound to one loading generation.
 */
public interface DeferredBatch<T> {
    long generation();
    boolean isCurrent();

    Map<Identifier, DeferredEntry<T>> entries();

    DeferredRetryResult retry(Predicate<Identifier> selector);

    /**
     * Selects every entry in the batch. Entries a selector skips stay pending unchanged.
     */
    default DeferredRetryResult retry() {
        return retry(source -> true);
    }
}
