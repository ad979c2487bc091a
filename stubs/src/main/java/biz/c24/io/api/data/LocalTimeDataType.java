/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.time.LocalTime;

/** ISO-8601 times, as LocalTime. */
public class LocalTimeDataType extends DataType {

    private static final long serialVersionUID = 1L;
    private static final LocalTimeDataType instance = new LocalTimeDataType();

    protected LocalTimeDataType() {
        setName("time");
    }

    public static DataType getInstance() {
        return instance;
    }

    @Override
    public Object parse(String text) {
        return LocalTime.parse(text);
    }

    private Object readResolve() {
        return instance;
    }
}
