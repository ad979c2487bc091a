/*
 * Checks that the sdo views made by the registry's type handler return the same values as the
 * model objects they are built from. Checks too that an absent shipper and absent line items come
 * back from the view as null. Orders come from PurchaseorderTest.buildOrder, and views are taken
 * both from a document root and straight from a nested object.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import static org.junit.jupiter.api.Assertions.*;

import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.presentation.SdoSpecRegistry;
import biz.c24.io.gettingstarted.purchaseorder.sdo.LineitemEnumCurrencyCodeEnum;
import java.util.List;
import org.junit.jupiter.api.Test;

class PurchaseorderSdoTest {

    /**
     * Shared by every test; the second test expects the registry to reject the index 2 with
     * IllegalArgumentException.
     */
    private static final SdoTypeHandler HANDLER = SdoSpecRegistry.getTypeHandler(1);

    @Test
    void viewsReturnWhatWasPutIn() {
        PurchaseorderDocumentRoot root = PurchaseorderTest.buildOrder("GBP", "EUR", "Swiss francs");
        PurchaseorderLocal order = root.getPurchaseorder();
        // The list is unmodifiable, but the item is not; the loop below then expects the view to
        // give -300 for the third item as well.
        order.getLineitems().get(2).setQuantity(-300);
        biz.c24.io.gettingstarted.purchaseorder.sdo.PurchaseorderLocal view = ((biz.c24.io.gettingstarted.purchaseorder.sdo.PurchaseorderDocumentRoot) HANDLER.createSDO(root)).getPurchaseorder();
        assertEquals(order.getPonumber(), view.getPonumber());
        assertEquals(order.getPurchasedate(), view.getPurchasedate());
        assertEquals(order.getShippingdate(), view.getShippingdate());
        assertEquals(order.getDeliverytimeslot(), view.getDeliverytimeslot());
        assertEquals("Ada", view.getCustomer().getNameElement());
        assertEquals("1 High St", view.getCustomer().getAddress());
        assertEquals("Swift", view.getShipper().getNameElement());
        assertEquals(order.getShipper().getPerouncerate(), view.getShipper().getPerouncerate());

        List<biz.c24.io.gettingstarted.purchaseorder.sdo.Lineitem> items = view.getLineitems();
        assertEquals(3, items.size());
        for (int i = 0; i < 3; i++) {
            Lineitem item = order.getLineitems().get(i);
            // Each item is read twice, from the view's list and from the indexed getter, and both
            // must match the model item.
            for (biz.c24.io.gettingstarted.purchaseorder.sdo.Lineitem read : List.of(items.get(i), view.getLineitems(i))) {
                assertEquals(item.getDescription(), read.getDescription());
                assertEquals(item.getPerunitounces(), read.getPerunitounces());
                assertEquals(item.getPrice(), read.getPrice());
                assertEquals(item.getQuantity(), read.getQuantity());
                assertEquals(item.getCurrency(), read.getCurrency());
            }
        }
        // Only the first two items have their enum checked; the third, "Swiss francs", is not
        // among the enum's codes.
        assertEquals(LineitemEnumCurrencyCodeEnum.GBP_0, items.get(0).getCurrencyEnum());
        assertEquals(LineitemEnumCurrencyCodeEnum.EUR_2, items.get(1).getCurrencyEnum());
        // createSDO also accepts a nested object such as the shipper, giving an sdo.Shipper
        // directly.
        assertEquals("Swift", ((biz.c24.io.gettingstarted.purchaseorder.sdo.Shipper) HANDLER.createSDO(order.getShipper())).getNameElement());
    }

    @Test
    void absentShipperAndLineItemsGiveNull() {
        PurchaseorderLocal order = PurchaseorderTest.buildOrder().getPurchaseorder();
        // Goes through setElement with null, which clears the shipper.
        order.removeElement("shipper", 0);
        biz.c24.io.gettingstarted.purchaseorder.sdo.PurchaseorderLocal view = (biz.c24.io.gettingstarted.purchaseorder.sdo.PurchaseorderLocal) HANDLER.createSDO(order);
        assertNull(view.getShipper());
        // The test expects null for missing line items, both as a list and by position, rather
        // than an empty list or an exception.
        assertNull(view.getLineitems());
        assertNull(view.getLineitems(0));
        assertEquals("1 High St", view.getCustomer().getAddress());
        assertThrows(IllegalArgumentException.class, () -> SdoSpecRegistry.getTypeHandler(2));
    }
}
