/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;

/**
 * Turns the values that SdoTypeHandler reads into java.time values. In this stand-in a date and a
 * time are read as LocalDate and LocalTime already; a date-time is read with its offset.
 */
public final class Java8Utils {

    private Java8Utils() {}

    public static ZonedDateTime fromIOType(OffsetDateTime value) {
        return value == null ? null : value.toZonedDateTime();
    }

    public static LocalDate fromIOType(LocalDate value) {
        return value;
    }

    public static LocalTime fromIOType(LocalTime value) {
        return value;
    }
}
