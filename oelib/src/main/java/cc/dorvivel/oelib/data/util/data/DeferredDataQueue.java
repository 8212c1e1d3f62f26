package cc.dorvivel.oelib.data.util.data;

import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.data.api.DeferredBatch;
import cc.dorvivel.oelib.data.api.DeferredEntry;
import cc.dorvivel.oelib.data.api.DeferredRetryResult;

import com.flechazo.hkt.Try;
import com.flechazo.hkt.business.effect.IO;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

/**
 * Synchronized owner of deferred data for one registered category.
 *
 * <p>Loading mutates the pending map under the queue monitor. Retries take only an immutable snapshot,
 * run user predicates and validators outside the monitor, and publish accepted entries in one section.
 * Only one retry may evaluate a snapshot at a time; generations make superseded results inert.
 */
public final class DeferredDataQueue<T> {
    private final Map<Identifier, T> loaded;
    private final Map<Identifier, T> pending;
    private final Map<Identifier, String> reasons = new HashMap<>();
    private final BiFunction<T, Identifier, DataValidator.ValidationResult> validator;
    /**
     * Runs at the start of every retry of a current batch, outside the queue monitor.
     */
    private final Runnable threadMonitor;
    private final Consumer<DeferredRetryResult> committed;
    /**
     * Incremented by invalidate. Batches capture it as a token, and a mismatch makes them stale.
     */
    private long generation;
    /**
     * Any second retry, whether nested or concurrent, throws while this is set.
     */
    private boolean retrying;

    public DeferredDataQueue(
            Map<Identifier, T> loaded,
            Map<Identifier, T> pending,
            BiFunction<T, Identifier, DataValidator.ValidationResult> validator,
            Runnable threadMonitor,
            Consumer<DeferredRetryResult> committed
    ) {
        this.loaded = loaded;
        this.pending = pending;
        this.validator = validator;
        this.threadMonitor = threadMonitor;
        this.committed = committed;
    }

    /** Starts a new generation: existing batches become stale and pending entries are cleared. */
    public synchronized void invalidate() {
        generation++;
        pending.clear();
        reasons.clear();
    }

    /** Stores or replaces the latest deferred source in the current generation. */
    public synchronized void defer(Identifier source, T data, String reason) {
        pending.put(source, data);
        reasons.put(source, reason == null ? "Validation deferred" : reason);
    }

    public synchronized DeferredBatch<T> batch() {
        final long token = generation;
        return new DeferredBatch<>() {
            @Override public long generation() { return token; }
            // The generation is read under the monitor so that an invalidate on another thread is
            // seen.
            @Override public boolean isCurrent() { synchronized (DeferredDataQueue.this) { return token == generation; } }
            @Override public Map<Identifier, DeferredEntry<T>> entries() {
                synchronized (DeferredDataQueue.this) {
                    // A stale batch exposes no entries, never those of a newer generation.
                    return token == generation ? snapshot() : Map.of();
                }
            }
            @Override public DeferredRetryResult retry(Predicate<Identifier> selector) {
                return retryBatch(token, selector);
            }
        };
    }

    private Map<Identifier, DeferredEntry<T>> snapshot() {
        Map<Identifier, DeferredEntry<T>> result = new LinkedHashMap<>();
        pending.forEach((source, data) -> result.put(source, new DeferredEntry<>(data, reasons.get(source))));
        return Map.copyOf(result);
    }

    private DeferredRetryResult stale() {
        return new DeferredRetryResult(DeferredRetryResult.Status.STALE, 0, 0, Map.of());
    }

    private DeferredRetryResult retryBatch(long token, Predicate<Identifier> selector) {
        Objects.requireNonNull(selector);
        synchronized (this) {
            // This first check stops a stale batch from running the thread monitor.
            if (token != generation) return stale();
        }
        threadMonitor.run();

        Map<Identifier, DeferredEntry<T>> candidates;
        synchronized (this) {
            // Checked again because invalidate may have run while the thread monitor was
            // executing.
            if (token != generation) return stale();
            if (retrying) {
                throw new IllegalStateException("Deferred validation cannot recursively retry itself");
            }
            candidates = snapshot();
            retrying = true;
        }
        // The guarantee clears retrying even when the selector or validator throws. getOrThrow
        // then rethrows that failure to the caller.
        return IO.delay(() -> retryCandidates(token, selector, candidates))
                .guarantee(IO.exec(this::finishRetry))
                .unsafeRunAttempt()
                .getOrThrow();
    }

    private synchronized void finishRetry() {
        retrying = false;
    }

    private DeferredRetryResult retryCandidates(
            long token,
            Predicate<Identifier> selector,
            Map<Identifier, DeferredEntry<T>> candidates
    ) {
        Map<Identifier, T> accepted = new HashMap<>();
        Map<Identifier, String> rejected = new HashMap<>();
        Map<Identifier, String> deferred = new HashMap<>();

        for (var entry : candidates.entrySet()) {
            // Unselected entries keep their data and reason in pending.
            if (!selector.test(entry.getKey())) continue;
            // A validator failure or null result aborts the retry before anything is published.
            var result = Try.of(() -> Objects.requireNonNull(validator.apply(entry.getValue().data(), entry.getKey())))
                    .getOrThrow(error -> new IllegalStateException("Deferred validation failed for " + entry.getKey(), error));
            if (!result.valid()) rejected.put(entry.getKey(), Objects.toString(result.message(), "Validation failed"));
            else if (result.deferrable()) deferred.put(entry.getKey(), Objects.toString(result.message(), "Validation deferred"));
            else accepted.put(entry.getKey(), entry.getValue().data());
        }

        DeferredRetryResult retry;
        synchronized (this) {
            // Results computed against an invalidated generation are dropped, so nothing is
            // published into the new generation.
            if (token != generation) return stale();
            // A source deferred again after the snapshot keeps its newer data pending; the results
            // for its older snapshot data are dropped.
            Predicate<Identifier> superseded = key -> pending.get(key) != candidates.get(key).data();
            accepted.keySet().removeIf(superseded);
            rejected.keySet().removeIf(superseded);
            deferred.keySet().removeIf(superseded);
            loaded.putAll(accepted);
            // Drop accepted and rejected entries from pending; refresh reasons of entries still deferred.
            accepted.keySet().forEach(key -> { pending.remove(key); reasons.remove(key); });
            rejected.keySet().forEach(key -> { pending.remove(key); reasons.remove(key); });
            // Entries that are still deferrable stay pending with the validator's newest message.
            reasons.putAll(deferred);
            // Remaining counts all pending entries, including unselected ones and entries deferred
            // after the snapshot.
            retry = new DeferredRetryResult(DeferredRetryResult.Status.COMPLETED, accepted.size(), pending.size(), rejected);
        }
        // The listener runs outside the monitor, and only when loaded or pending changed. A retry
        // that only re-defers entries does not notify.
        if (!accepted.isEmpty() || !rejected.isEmpty()) committed.accept(retry);
        return retry;
    }
}
