/*
 * Top-level wrapper that finds the purchase order inside the buffer. Its content is a choice
 * selector followed by the order record.
 */
package biz.c24.io.gettingstarted.purchaseorder.sdo;

import biz.c24.io.api.data.IoSimpleDataObject;
import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.presentation.SdoSpecRegistry;

public class PurchaseorderDocumentRoot
    extends IoSimpleDataObject
{
    private static final long serialVersionUID = 7L;

    private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
    private static ThreadLocal<PurchaseorderDocumentRoot> shell = new ThreadLocal<PurchaseorderDocumentRoot>()
    {
        @Override
        protected PurchaseorderDocumentRoot initialValue()
        {
            return new PurchaseorderDocumentRoot();
        }
    };

    public PurchaseorderDocumentRoot()
    {
    }

    public PurchaseorderDocumentRoot(byte[] data, int bufferOffset)
    {
        this.setSdoData(data, bufferOffset);
    }

    public static PurchaseorderDocumentRoot allocate(byte[] data, int bufferIndex)
    {
        PurchaseorderDocumentRoot tmp = shell.get();
        tmp.setSdoData(data, bufferIndex);
        return tmp;
    }

    public String getComplexDataObjectName()
    {
        return "biz.c24.io.gettingstarted.purchaseorder.PurchaseorderDocumentRoot";
    }

    /**
     * Reads the selector int and steps past its encoded width. Selector 0 means the order follows
     * behind an int prefix; that prefix is skipped before the order view is bound there. Any other
     * selector returns null. The result is the per-thread PurchaseorderLocal shell, so the next
     * allocate on this thread rebinds it.
     */
    public PurchaseorderLocal getPurchaseorder()
    {
        int bufferIndex = this.getBufferOffset();
        int cpt0 = sdoTypeHandler.readInt(this.data, bufferIndex);
        bufferIndex += sdoTypeHandler.sizeOf(cpt0);
        switch (cpt0) {
        case 0:
            bufferIndex += sdoTypeHandler.skipInt(this.data, bufferIndex);
            return PurchaseorderLocal.allocate(this.data, bufferIndex);
        }
        return null;
    }
}
