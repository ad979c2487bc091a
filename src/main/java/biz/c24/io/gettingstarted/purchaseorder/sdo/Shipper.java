/*
 * Reads a shipper record in place from a byte buffer: a name string followed by a per-ounce rate
 * decimal, with each getter stepping from the record's start offset. PurchaseorderLocal.getShipper
 * binds it only when that order's bitmask bit 0 is set.
 */
package biz.c24.io.gettingstarted.purchaseorder.sdo;

import biz.c24.io.api.data.IoSimpleDataObject;
import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.math.BigDecimal;

public class Shipper
    extends IoSimpleDataObject
{
    private static final long serialVersionUID = 7L;

    private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
    private static ThreadLocal<Shipper> shell = new ThreadLocal<Shipper>()
    {
        @Override
        protected Shipper initialValue()
        {
            return new Shipper();
        }
    };

    public Shipper()
    {
    }

    public Shipper(byte[] data, int bufferOffset)
    {
        this.setSdoData(data, bufferOffset);
    }

    /**
     * Hands back this thread's one shell instance, re-pointed at bufferIndex. To keep data across
     * calls, use the constructor instead.
     */
    public static Shipper allocate(byte[] data, int bufferIndex)
    {
        Shipper tmp = shell.get();
        tmp.setSdoData(data, bufferIndex);
        return tmp;
    }

    public String getComplexDataObjectName()
    {
        return "biz.c24.io.gettingstarted.purchaseorder.Shipper";
    }

    public String getNameElement()
    {
        int bufferIndex = this.getBufferOffset();
        return sdoTypeHandler.readString(this.data, bufferIndex);
    }

    public BigDecimal getPerouncerate()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        return sdoTypeHandler.readBigDecimal(this.data, bufferIndex);
    }
}
