/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.math.BigDecimal;

/** Decimal values, as BigDecimal. */
public class DecimalDataType extends DataType {

    private static final long serialVersionUID = 1L;
    private static final DecimalDataType instance = new DecimalDataType();

    protected DecimalDataType() {
        setName("decimal");
    }

    public static DataType getInstance() {
        return instance;
    }

    @Override
    public Object parse(String text) {
        return new BigDecimal(text);
    }

    private Object readResolve() {
        return instance;
    }
}
