/*
 * Reads a customer record straight out of a shared byte array and decodes each field only when it
 * is asked for, starting from the offset set by setSdoData. The record holds two strings in order,
 * name then address, and each getter walks forward from the record's start.
 */
package biz.c24.io.gettingstarted.purchaseorder.sdo;

import biz.c24.io.api.data.IoSimpleDataObject;
import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.presentation.SdoSpecRegistry;

public class Customer
    extends IoSimpleDataObject
{
    private static final long serialVersionUID = 7L;

    private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
    private static ThreadLocal<Customer> shell = new ThreadLocal<Customer>()
    {
        @Override
        protected Customer initialValue()
        {
            return new Customer();
        }
    };

    public Customer()
    {
    }

    public Customer(byte[] data, int bufferOffset)
    {
        this.setSdoData(data, bufferOffset);
    }

    /**
     * Returns this thread's single shell instance, re-pointed at the new offset. A later allocate
     * on the same thread therefore rebinds any Customer returned earlier, so use the constructor
     * to keep a view that stays put.
     */
    public static Customer allocate(byte[] data, int bufferIndex)
    {
        Customer tmp = shell.get();
        tmp.setSdoData(data, bufferIndex);
        return tmp;
    }

    public String getAddress()
    {
        int bufferIndex = this.getBufferOffset();
        bufferIndex += sdoTypeHandler.skipString(this.data, bufferIndex);
        return sdoTypeHandler.readString(this.data, bufferIndex);
    }

    public String getComplexDataObjectName()
    {
        return "biz.c24.io.gettingstarted.purchaseorder.Customer";
    }

    public String getNameElement()
    {
        int bufferIndex = this.getBufferOffset();
        return sdoTypeHandler.readString(this.data, bufferIndex);
    }
}
