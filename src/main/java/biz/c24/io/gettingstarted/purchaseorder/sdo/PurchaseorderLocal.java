/*
 * Decodes a purchase order in place from a byte buffer and hands out views of its nested customer,
 * shipper and line items that point into the same array. The record is laid out as order number,
 * purchase date-time, shipping date and delivery time. Then come a length-prefixed customer block,
 * a presence bitmask sized by getBitmaskLength, and the optional shipper and line-item blocks.
 * Each getter recomputes its position from the record's start and caches nothing between calls, so
 * a field costs more to reach the further it lies from the start.
 */
package biz.c24.io.gettingstarted.purchaseorder.sdo;

import biz.c24.io.api.data.IoSimpleDataObject;
import biz.c24.io.api.data.Java8Utils;
import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class PurchaseorderLocal
    extends IoSimpleDataObject
{
    private static final long serialVersionUID = 7L;

    private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
    private static ThreadLocal<PurchaseorderLocal> shell = new ThreadLocal<PurchaseorderLocal>()
    {
        @Override
        protected PurchaseorderLocal initialValue()
        {
            return new PurchaseorderLocal();
        }
    };

    public PurchaseorderLocal()
    {
    }

    public PurchaseorderLocal(byte[] data, int bufferOffset)
    {
        this.setSdoData(data, bufferOffset);
    }

    public static PurchaseorderLocal allocate(byte[] data, int bufferIndex)
    {
        PurchaseorderLocal tmp = shell.get();
        tmp.setSdoData(data, bufferIndex);
        return tmp;
    }

    /**
     * Passed as both size arguments to every skipBitmask and isBitSet call here. This keeps all
     * the optional-field getters in agreement on where the bitmask ends.
     */
    public int getBitmaskLength()
    {
        return 2;
    }

    public String getComplexDataObjectName()
    {
        return "biz.c24.io.gettingstarted.purchaseorder.PurchaseorderLocal";
    }

    public Customer getCustomer()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601DateTime(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Date(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Time(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipInt(this.data, bufferIndex);
        // The int skipped just before this is the customer block's prefix, the same prefix that
        // skipBytes steps over in the later getters. The view lands on the block's first byte.
        return Customer.allocate(this.data, bufferIndex);
    }

    public LocalTime getDeliverytimeslot()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601DateTime(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Date(this.data, bufferIndex);
        // Delivery time comes after the order number, date-time and date, so only those three
        // fields are skipped. The library time value is then turned into a LocalTime.
        return Java8Utils.fromIOType(sdoTypeHandler.readISO8601Time(this.data, bufferIndex));
    }

    public List<Lineitem> getLineitems()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601DateTime(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Date(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Time(this.data, bufferIndex);
        // Skips the whole customer block. It then records where the presence bitmask starts, so
        // its bits can still be tested after moving past it.
        bufferIndex += sdoTypeHandler.skipBytes(this.data, bufferIndex);
        int bmIndex0 = bufferIndex;
        bufferIndex += sdoTypeHandler.skipBitmask(this.data, bufferIndex, this.getBitmaskLength(), this.getBitmaskLength());
        boolean isBitSet0 = sdoTypeHandler.isBitSet(this.data, bmIndex0, 0, this.getBitmaskLength(),
            this.getBitmaskLength());
        // Bit 0 marks a present shipper block. That block must be skipped only when it is present;
        // otherwise the line-item count would be read from shipper bytes.
        if (isBitSet0) {
            bufferIndex += sdoTypeHandler.skipBytes(this.data, bufferIndex);
        }
        boolean isBitSet1 = sdoTypeHandler.isBitSet(this.data, bmIndex0, 1, this.getBitmaskLength(),
            this.getBitmaskLength());
        // Bit 1 marks the line-item list. When it is clear, null is returned rather than an empty
        // list.
        if (!isBitSet1) {
            return null;
        }
        int cpt0 = sdoTypeHandler.readInt(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.sizeOf(cpt0);
        List<Lineitem> lineitems = new ArrayList<>(cpt0);
        for (int i = 0; i < cpt0; i++) {
            int cpt1 = sdoTypeHandler.readInt(this.data, bufferIndex);
            bufferIndex += sdoTypeHandler.sizeOf(cpt1);
            // Each item is a length prefix cpt1 followed by cpt1 bytes, and the index then jumps
            // by cpt1 to the next prefix. Take items of 10 and 12 bytes: the second view starts
            // sizeOf(10) + 10 + sizeOf(12) bytes past the first prefix. New instances keep each
            // entry's own offset.
            lineitems.add(new Lineitem(this.data, bufferIndex));
            bufferIndex += cpt1;
        }
        return lineitems;
    }

    /**
     * Does the same walk as the list form but stops at one item. It steps over index whole
     * length-prefixed items, skips the chosen item's prefix and binds the per-thread Lineitem
     * shell there. The next Lineitem.allocate on this thread rebinds that result. Returns null
     * when bit 1 is clear.
     */
    public Lineitem getLineitems(int index)
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601DateTime(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Date(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Time(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipBytes(this.data, bufferIndex);
        int bmIndex0 = bufferIndex;
        bufferIndex += sdoTypeHandler.skipBitmask(this.data, bufferIndex, this.getBitmaskLength(), this.getBitmaskLength());
        boolean isBitSet0 = sdoTypeHandler.isBitSet(this.data, bmIndex0, 0, this.getBitmaskLength(),
            this.getBitmaskLength());
        if (isBitSet0) {
            bufferIndex += sdoTypeHandler.skipBytes(this.data, bufferIndex);
        }
        boolean isBitSet1 = sdoTypeHandler.isBitSet(this.data, bmIndex0, 1, this.getBitmaskLength(),
            this.getBitmaskLength());
        if (!isBitSet1) {
            return null;
        }
        int cpt0 = sdoTypeHandler.readInt(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.sizeOf(cpt0);
        for (int i = 0; i < index; i++) {
            bufferIndex += sdoTypeHandler.skipBytes(this.data, bufferIndex);
        }
        bufferIndex += sdoTypeHandler.skipInt(this.data, bufferIndex);
        return Lineitem.allocate(this.data, bufferIndex);
    }

    public String getPonumber()
    {
        int bufferIndex = this.getBufferOffset();
        return sdoTypeHandler.readString(this.data, bufferIndex);
    }

    public ZonedDateTime getPurchasedate()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        return Java8Utils.fromIOType(sdoTypeHandler.readISO8601DateTime(this.data, bufferIndex));
    }

    public Shipper getShipper()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601DateTime(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Date(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601Time(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipBytes(this.data, bufferIndex);
        int bmIndex0 = bufferIndex;
        bufferIndex += sdoTypeHandler.skipBitmask(this.data, bufferIndex, this.getBitmaskLength(), this.getBitmaskLength());
        boolean isBitSet0 = sdoTypeHandler.isBitSet(this.data, bmIndex0, 0, this.getBitmaskLength(),
            this.getBitmaskLength());
        // A clear bit 0 means there is no shipper. When the bit is set, the shipper block comes
        // straight after the bitmask, behind an int prefix that is skipped.
        if (!isBitSet0) {
            return null;
        }
        bufferIndex += sdoTypeHandler.skipInt(this.data, bufferIndex);
        return Shipper.allocate(this.data, bufferIndex);
    }

    public LocalDate getShippingdate()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.skipISO8601DateTime(this.data, bufferIndex);
        return Java8Utils.fromIOType(sdoTypeHandler.readISO8601Date(this.data, bufferIndex));
    }
}
