// Stand-in for DataFixerUpper's DataResult: a decoded value or the error that prevented it.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Error<R> error;

    public record Error<R>(String message) {}

    private DataResult(R value, Error<R> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * Reads the message at once, whereas DataFixerUpper's error keeps the supplier and reads it
     * lazily.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, new Error<>(message.get()));
    }

    public Optional<R> result() {
        return Optional.ofNullable(value);
    }

    public Optional<Error<R>> error() {
        return Optional.ofNullable(error);
    }
}
