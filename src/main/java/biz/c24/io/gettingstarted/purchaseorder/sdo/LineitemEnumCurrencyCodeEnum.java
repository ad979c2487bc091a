/*
 * Maps three currency codes to constants and decodes a currency field. The field's leading int is
 * either a table index or a marker for inline text.
 */
package biz.c24.io.gettingstarted.purchaseorder.sdo;

import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.presentation.SdoSpecRegistry;

public enum LineitemEnumCurrencyCodeEnum
{
    GBP_0("GBP"), USD_1("USD"), EUR_2("EUR");

    private static final long serialVersionUID = 7L;

    private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
    private final String value;

    LineitemEnumCurrencyCodeEnum(String value)
    {
        this.value = value;
    }

    public static LineitemEnumCurrencyCodeEnum get(int input)
    {
        switch (input) {
        case 0:
            return GBP_0;
        case 1:
            return USD_1;
        case 2:
            return EUR_2;
        default:
            return null;
        }
    }

    public static int getCount()
    {
        return 3;
    }

    public String getValue()
    {
        return this.value;
    }

    /**
     * A leading int below 3 picks a constant by index, so 1 yields "USD". A larger value n means n
     * - 3 bytes of text follow the int, and that text is read in place.
     */
    public static String read(byte[] data, int bufferOffset) {
        int index = sdoTypeHandler.readInt(data, bufferOffset);
        if (index < getCount()) {
            return get(index).getValue();
        }
        else {
            return sdoTypeHandler.readString(data, bufferOffset + sdoTypeHandler.sizeOf(index), index - getCount());
        }
    }

    public static int skip(byte[] data, int bufferOffset) {
        int index = sdoTypeHandler.readInt(data, bufferOffset);
        if (index < getCount()) {
            return sdoTypeHandler.sizeOf(index);
        }
        // Gives the width of an inline code. For a stored 8 this is 5 text bytes plus the encoded
        // size of the int itself, which matches what read consumes.
        return (index - getCount()) + sdoTypeHandler.sizeOf(index);
    }
}
