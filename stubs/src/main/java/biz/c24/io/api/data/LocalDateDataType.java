/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.time.LocalDate;

/** ISO-8601 dates, as LocalDate. */
public class LocalDateDataType extends DataType {

    private static final long serialVersionUID = 1L;
    private static final LocalDateDataType instance = new LocalDateDataType();

    protected LocalDateDataType() {
        setName("date");
    }

    public static DataType getInstance() {
        return instance;
    }

    @Override
    public Object parse(String text) {
        return LocalDate.parse(text);
    }

    private Object readResolve() {
        return instance;
    }
}
