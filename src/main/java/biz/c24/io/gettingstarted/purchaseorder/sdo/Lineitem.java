/*
 * Decodes one line item from a byte buffer without copying it out. Every getter restarts at the
 * record's offset and steps over the fields before its own with the handler's skip methods, then
 * reads its field. The fields sit in a fixed order: description string, per-unit ounces decimal,
 * price double, quantity int and currency code. Adding or reordering a field means changing the
 * skip chain in every getter that reads a field after it.
 */
package biz.c24.io.gettingstarted.purchaseorder.sdo;

import biz.c24.io.api.data.IoSimpleDataObject;
import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.math.BigDecimal;

public class Lineitem
    extends IoSimpleDataObject
{
    private static final long serialVersionUID = 7L;

    private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
    private static ThreadLocal<Lineitem> shell = new ThreadLocal<Lineitem>()
    {
        @Override
        protected Lineitem initialValue()
        {
            return new Lineitem();
        }
    };

    public Lineitem()
    {
    }

    public Lineitem(byte[] data, int bufferOffset)
    {
        this.setSdoData(data, bufferOffset);
    }

    /**
     * Reuses one instance per thread, so the result holds only until the next allocate on that
     * thread. The list form of PurchaseorderLocal.getLineitems uses the constructor instead, so
     * its elements stay distinct.
     */
    public static Lineitem allocate(byte[] data, int bufferIndex)
    {
        Lineitem tmp = shell.get();
        tmp.setSdoData(data, bufferIndex);
        return tmp;
    }

    public String getComplexDataObjectName()
    {
        return "biz.c24.io.gettingstarted.purchaseorder.Lineitem";
    }

    public String getCurrency()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipBigDecimal(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipDouble(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipInt(this.data, bufferIndex);
        // Currency is the last field, so all four earlier fields are skipped first. The enum's
        // read handles both table-indexed codes and codes stored inline as text.
        return LineitemEnumCurrencyCodeEnum.read(this.data, bufferIndex);
    }

    public LineitemEnumCurrencyCodeEnum getCurrencyEnum()
    {
        String currency = this.getCurrency();
        // constants are named e.g. GBP_0, so match on the stored code value
        for (LineitemEnumCurrencyCodeEnum value : LineitemEnumCurrencyCodeEnum.values()) {
            if (value.getValue().equals(currency)) {
                return value;
            }
        }
        // Reached only for a code that no constant stores, such as inline text taken from the
        // buffer. Enum.valueOf then throws IllegalArgumentException unless some constant has
        // exactly that name, and throws NullPointerException for null.
        return LineitemEnumCurrencyCodeEnum.valueOf(currency);
    }

    public String getDescription()
    {
        int bufferIndex = this.getBufferOffset();
        return sdoTypeHandler.readString(this.data, bufferIndex);
    }

    public BigDecimal getPerunitounces()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        return sdoTypeHandler.readBigDecimal(this.data, bufferIndex);
    }

    public double getPrice()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipBigDecimal(this.data, bufferIndex);
        return sdoTypeHandler.readDouble(this.data, bufferIndex);
    }

    public int getQuantity()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipBigDecimal(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipDouble(this.data, bufferIndex);
        return sdoTypeHandler.readInt(this.data, bufferIndex);
    }
}
