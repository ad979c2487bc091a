/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.util.List;

/**
 * A validator that accepts exactly the listed values; their order is the one the compact binary
 * form indexes.
 */
public abstract class EnumerationValidator {

    private final List<String> values;

    protected EnumerationValidator(String... values) {
        this.values = List.of(values);
    }

    public List<String> getValues() {
        return values;
    }

    public boolean isValid(Object value) {
        return values.contains(value);
    }
}
