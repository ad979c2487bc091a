/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/** ISO-8601 date-times with their offset, as ZonedDateTime. */
public class ZonedDateTimeDataType extends DataType {

    private static final long serialVersionUID = 1L;
    private static final ZonedDateTimeDataType instance = new ZonedDateTimeDataType();

    protected ZonedDateTimeDataType() {
        setName("dateTime");
    }

    public static DataType getInstance() {
        return instance;
    }

    @Override
    public Object parse(String text) {
        return ZonedDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    @Override
    public String format(Object value) {
        return ((ZonedDateTime) value).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private Object readResolve() {
        return instance;
    }
}
