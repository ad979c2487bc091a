/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api;

import biz.c24.io.api.data.ComplexDataObject;

import java.math.BigDecimal;

public final class Utils {

    private Utils() {}

    /**
     * A data object comes back deep-cloned, attached to newParent under name; any other value is
     * immutable and comes back as it is.
     */
    public static Object cloneDeep(Object value, ComplexDataObject newParent, String name) throws CloneNotSupportedException {
        if (!(value instanceof ComplexDataObject)) {
            return value;
        }
        ComplexDataObject clone = ((ComplexDataObject) value).cloneDeep();
        clone.setParent(newParent, name);
        return clone;
    }

    /**
     * Turns a BigDecimal, another number or a numeric string into a BigDecimal; null stays null.
     */
    public static BigDecimal decimalValue(Object value) {
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        return new BigDecimal(value.toString().trim());
    }
}
