/*
 * Builds purchase orders in code with buildOrder and checks them four ways: typed getters and
 * parent links, the by-name calls that address elements by their schema names, deep and shallow
 * cloning, and Java serialization. It then checks the exceptions thrown for null or undeclared
 * names. Each test builds its own tree, so no state passes between tests, and assertSame is used
 * wherever a child must point back to the very object that holds it.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import org.junit.jupiter.api.Test;

class PurchaseorderTest {

    /** An order with a shipper and one line item per currency. */
    static PurchaseorderDocumentRoot buildOrder(String... currencies) {
        // The root is made first and createPurchaseorder makes the order under it, which is why
        // order.getParent() is the root.
        PurchaseorderDocumentRoot root = new PurchaseorderDocumentRoot();
        PurchaseorderLocal order = root.createPurchaseorder();
        order.setPonumber("PO-1");
        order.setPurchasedate(ZonedDateTime.of(2026, 12, 1, 9, 30, 0, 0, ZoneOffset.ofHours(1)));
        order.setShippingdate(LocalDate.of(2026, 12, 5));
        order.setDeliverytimeslot(LocalTime.of(14, 0));
        Customer customer = new Customer();
        customer.setNameElement("Ada");
        customer.setAddress("1 High St");
        order.setCustomer(customer);
        Shipper shipper = new Shipper();
        shipper.setNameElement("Swift");
        shipper.setPerouncerate(new BigDecimal("0.25"));
        order.setShipper(shipper);
        // Item i gets description "item i", ounces i + ".5", price 2.5 × (i + 1) and quantity i +
        // 1. For i = 1 that is "item 1", 1.5, 5.0 and 2. With no currencies the order has no line
        // items.
        for (int i = 0; i < currencies.length; i++) {
            Lineitem item = new Lineitem();
            item.setDescription("item " + i);
            // Concatenation gives strings such as "1.5", so the decimal has scale 1 and equals new
            // BigDecimal("1.5"); BigDecimal.equals compares scale as well as value.
            item.setPerunitounces(new BigDecimal(i + ".5"));
            item.setPrice(2.5 * (i + 1));
            item.setQuantity(i + 1);
            item.setCurrency(currencies[i]);
            order.addLineitems(item);
        }
        return root;
    }

    @Test
    void buildsOrderInCode() {
        PurchaseorderDocumentRoot root = buildOrder("GBP", "USD");
        PurchaseorderLocal order = root.getPurchaseorder();
        assertSame(root, order.getParent());
        assertEquals("PO-1", order.getPonumber());
        assertEquals(ZonedDateTime.of(2026, 12, 1, 9, 30, 0, 0, ZoneOffset.ofHours(1)), order.getPurchasedate());
        assertEquals(LocalDate.of(2026, 12, 5), order.getShippingdate());
        assertEquals(LocalTime.of(14, 0), order.getDeliverytimeslot());
        assertEquals("Ada", order.getCustomer().getNameElement());
        assertEquals("1 High St", order.getCustomer().getAddress());
        assertSame(order, order.getCustomer().getParent());
        assertEquals(new BigDecimal("0.25"), order.getShipper().getPerouncerate());
        assertEquals(2, order.getLineitems().size());
        Lineitem second = order.getLineitems().get(1);
        assertEquals("item 1", second.getDescription());
        assertEquals(new BigDecimal("1.5"), second.getPerunitounces());
        // 2.5 × 2 is exactly 5.0 in double, so an exact comparison is sound here.
        assertEquals(5.0, second.getPrice());
        assertEquals(2, second.getQuantity());
        assertEquals("USD", second.getCurrency());
        assertSame(order, second.getParent());
    }

    @Test
    void byNameCalls() throws Exception {
        PurchaseorderDocumentRoot root = buildOrder("GBP", "USD", "EUR");
        // By-name calls use the hyphenated schema names, while the typed accessors drop the
        // hyphens.
        PurchaseorderLocal order = (PurchaseorderLocal) root.getElement("purchase-order", 0);
        assertEquals(1, root.getElementCount("purchase-order"));
        // Writing by name and reading through the typed getter must reach the same stored value.
        order.setElement("po-number", 0, "PO-2");
        assertEquals("PO-2", order.getPonumber());
        assertEquals("Ada", ((Customer) order.getElement("customer", 0)).getElement("name", 0));

        assertEquals(3, order.getElementCount("line-items"));
        Lineitem second = order.getLineitems().get(1);
        assertSame(second, order.getElement("line-items", 1));
        // An equal deep copy is found at index 1, so getElementIndex matches by equals, not by
        // identity.
        assertEquals(1, order.getElementIndex("line-items", second.cloneDeep()));
        Lineitem added = new Lineitem();
        added.addElement("description", "added");
        added.addElement("price", 1.25);
        added.addElement("quantity", 4);
        // Adding a child by name also makes the order its parent.
        order.addElement("line-items", added);
        assertEquals(4, order.getElementCount("line-items"));
        assertSame(order, added.getParent());
        // Removing index 1 shifts later items down, leaving item 0, item 2 and then added.
        order.removeElement("line-items", 1);
        assertEquals(3, order.getElementCount("line-items"));
        assertEquals("item 0", ((Lineitem) order.getElement("line-items", 0)).getDescription());
        assertEquals("item 2", ((Lineitem) order.getElement("line-items", 1)).getDescription());
        assertSame(added, order.getElement("line-items", 2));
        // Replacing slot 0 with a deep copy sets the copy's parent to order.
        order.setElement("line-items", 0, added.cloneDeep());
        assertSame(order, ((Lineitem) order.getElement("line-items", 0)).getParent());
        // The 9 is one each for po-number, purchase-date, shipping-date, delivery-time-slot,
        // customer and shipper, plus three line items.
        assertEquals(9, order.getTotalElementCount());

        // Shipper can be removed, so its count may be 0.
        order.removeElement("shipper", 0);
        assertEquals(0, order.getElementCount("shipper"));
        // Added holds description, price and quantity; per-unit-ounces was never set, so dropping
        // price leaves 2.
        assertEquals(3, added.getTotalElementCount());
        added.removeElement("price", 0);
        assertEquals(0, added.getElementCount("price"));
        assertEquals(0, added.getElementCount("per-unit-ounces"));
        assertEquals(2, added.getTotalElementCount());
        Shipper shipper = new Shipper();
        // A numeric string is accepted and becomes a BigDecimal of scale 2, which equals "1.50"
        // but not "1.5".
        shipper.setElement("per-ounce-rate", 0, "1.50");
        assertEquals(new BigDecimal("1.50"), shipper.getPerouncerate());
    }

    @Test
    void cloneDeepIsEqualAndIndependent() throws Exception {
        PurchaseorderDocumentRoot root = buildOrder("GBP", "EUR");
        PurchaseorderLocal order = root.getPurchaseorder();
        PurchaseorderDocumentRoot copy = (PurchaseorderDocumentRoot) root.cloneDeep();
        PurchaseorderLocal copied = copy.getPurchaseorder();
        // Equal trees must also hash alike.
        assertEquals(root, copy);
        assertEquals(root.hashCode(), copy.hashCode());
        assertNotSame(order, copied);
        PurchaseorderDocumentRoot fewer = (PurchaseorderDocumentRoot) root.cloneDeep();
        // One line item fewer is enough to make the trees unequal, so equality counts values per
        // element.
        fewer.getPurchaseorder().removeElement("line-items", 1);
        assertNotEquals(fewer, root);
        // A deep copy relinks every copied child to its new holder.
        assertSame(copy, copied.getParent());
        assertSame(copied, copied.getCustomer().getParent());
        assertSame(copied, copied.getShipper().getParent());
        assertSame(copied, copied.getLineitems().get(1).getParent());
        assertNotSame(order.getLineitems().get(1), copied.getLineitems().get(1));
        assertSame(order, order.getCustomer().getParent());
        assertSame(order, order.getLineitems().get(0).getParent());

        // Changes to the copy must not reach the original, and afterwards the two trees are
        // unequal.
        copied.getCustomer().setAddress("elsewhere");
        copied.getLineitems().get(0).setQuantity(99);
        assertEquals("1 High St", order.getCustomer().getAddress());
        assertEquals(1, order.getLineitems().get(0).getQuantity());
        assertNotEquals(root, copy);

        // clone() is shallow: the children are shared and still name the original order as their
        // parent.
        PurchaseorderLocal shallow = (PurchaseorderLocal) order.clone();
        assertEquals(order, shallow);
        assertSame(order.getCustomer(), shallow.getCustomer());
        assertSame(order, shallow.getCustomer().getParent());
    }

    @Test
    void serializationRoundTrip() throws Exception {
        PurchaseorderDocumentRoot root = buildOrder("GBP", "USD", "EUR");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(root);
        }
        PurchaseorderDocumentRoot read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (PurchaseorderDocumentRoot) in.readObject();
        }
        assertEquals(root, read);
        assertEquals(root.hashCode(), read.hashCode());
        assertSame(read, read.getPurchaseorder().getParent());
        // Types come back from deserialization as the same singleton instance, so they can be
        // compared by identity.
        assertSame(root.getPurchaseorder().getType(), read.getPurchaseorder().getType());
    }

    @Test
    void errorPaths() {
        PurchaseorderLocal order = buildOrder("GBP").getPurchaseorder();
        // A null element name fails with NullPointerException, on the order and on its customer.
        assertThrows(NullPointerException.class, () -> order.getElementCount(null));
        assertThrows(NullPointerException.class, () -> order.getCustomer().getElementCount(null));
        // The underscore spelling is undeclared; the message must name both the element and the
        // type.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> order.getElement("po_number", 0));
        assertTrue(e.getMessage().contains("po_number") && e.getMessage().contains("purchaseorder"), e.getMessage());
        // Undeclared names are refused on add, set and count alike, even on freshly made objects.
        assertThrows(IllegalArgumentException.class, () -> order.addElement("comment", "x"));
        assertThrows(IllegalArgumentException.class, () -> new Lineitem().setElement("colour", 0, "red"));
        assertThrows(IllegalArgumentException.class, () -> new Shipper().getElementCount("rate"));
    }
}
