package cc.dorvivel.oelib.data.api;

/**
 * One deferred source element and the validator's explanation.
 */
public record DeferredEntry<T>(T data, String reason) {}
