package cc.dorvivel.oelib.data.api;

import net.minecraft.resources.Identifier;

/**
 * Checks one loaded data entry. A registered validator class needs a no-arg constructor.
 */
@FunctionalInterface
public interface DataValidator<T> {
    ValidationResult validate(T data, Identifier id);

    /**
     * An entry is accepted when valid and not deferrable, deferred when valid and deferrable,
     * and rejected when not valid; the message says why.
     */
    record ValidationResult(boolean valid, boolean deferrable, String message) {}
}
