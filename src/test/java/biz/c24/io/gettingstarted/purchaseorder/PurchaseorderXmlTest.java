/*
 * Reads purchase-order XML through the model's source, checks the typed values, then writes the
 * object through the model's sink and reads that output back to show that the round trip gives an
 * equal object. The read helpers take the element that the text's root stands for, so the same
 * helpers serve both a document root and a bare purchase order. A table of altered documents
 * checks that each one the model refuses fails with an IOException whose message names the
 * offending part.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import static org.junit.jupiter.api.Assertions.*;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.Element;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import org.junit.jupiter.api.Test;

class PurchaseorderXmlTest {

    /**
     * The one model instance supplies both the source that parses and the sink that writes.
     */
    private static final PurchaseorderDataModel MODEL = PurchaseorderDataModel.getInstance();

    /** An order without shipper; ITEMS stands where its line items go. */
    private static final String ORDER = "<purchase-order xmlns='http://www.c24.biz/io/GettingStarted/PurchaseOrder'>"
            + "<po-number>PO-7</po-number><purchase-date>2026-12-01T09:30:00Z</purchase-date>"
            + "<shipping-date>2026-12-05</shipping-date><delivery-time-slot>08:15</delivery-time-slot>"
            + "<customer><name>Ada</name><address>1 High St</address></customer>ITEMS</purchase-order>";

    /**
     * Makes one line item with fixed values; only the currency varies, so a test can feed an
     * allowed code, a refused one or one that is too short.
     */
    private static String item(String currency) {
        return "<line-items><description>tea</description><per-unit-ounces>8.5</per-unit-ounces>"
                + "<price>1.5</price><quantity>2</quantity><currency>" + currency + "</currency></line-items>";
    }

    /**
     * The text is encoded as UTF-8 and parsed as an instance of element; callers cast the result.
     */
    private static ComplexDataObject read(String xml, Element element) throws IOException {
        return MODEL.getSource().readObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), element);
    }

    /**
     * The sink's bytes are decoded as UTF-8 before being read again, matching how read encodes.
     */
    private static ComplexDataObject writeAndRead(ComplexDataObject object, Element element) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MODEL.getSink().writeObject(object, out);
        return read(out.toString(StandardCharsets.UTF_8), element);
    }

    @Test
    void readsEveryElementAndWritesItBack() throws IOException {
        Element rootElement = PurchaseorderDocumentRootElement.getInstance();
        PurchaseorderDocumentRoot root;
        // The relative path is resolved against the working directory, so the test must run from
        // the project directory.
        try (InputStream in = new FileInputStream("example/purchase-order.xml")) {
            root = (PurchaseorderDocumentRoot) MODEL.getSource().readObject(in, rootElement);
        }
        PurchaseorderLocal order = root.getPurchaseorder();
        assertSame(root, order.getParent());
        assertEquals("PO-2026-0042", order.getPonumber());
        // ZonedDateTime equality compares the offset as well as the instant, so the value read
        // must keep the +01:00 offset.
        assertEquals(ZonedDateTime.of(2026, 12, 1, 9, 30, 0, 0, ZoneOffset.ofHours(1)), order.getPurchasedate());
        assertEquals(LocalDate.of(2026, 12, 5), order.getShippingdate());
        assertEquals(LocalTime.of(14, 0), order.getDeliverytimeslot());
        assertEquals("Ada Lovelace", order.getCustomer().getNameElement());
        assertEquals("12 St James's Square, London", order.getCustomer().getAddress());
        assertEquals("Swift Freight", order.getShipper().getNameElement());
        assertEquals(new BigDecimal("0.25"), order.getShipper().getPerouncerate());
        assertEquals(3, order.getLineitems().size());
        Lineitem last = order.getLineitems().get(2);
        assertEquals("Dark chocolate", last.getDescription());
        assertEquals(new BigDecimal("3.5"), last.getPerunitounces());
        assertEquals(4.2, last.getPrice());
        assertEquals(6, last.getQuantity());
        assertEquals("EUR", last.getCurrency());

        // Whatever the sink writes must parse back to an equal tree.
        assertEquals(root, writeAndRead(root, rootElement));
    }

    @Test
    void readsOrderWithoutShipperAndLineItems() throws IOException {
        Element element = PurchaseorderElement.getInstance();
        // With ITEMS removed there is no shipper and no line item; the asserts below show that
        // both may be absent.
        PurchaseorderLocal order = (PurchaseorderLocal) read(ORDER.replace("ITEMS", ""), element);
        assertEquals("PO-7", order.getPonumber());
        assertEquals(LocalTime.of(8, 15), order.getDeliverytimeslot());
        assertNull(order.getShipper());
        assertTrue(order.getLineitems().isEmpty());
        // An order with absent optional parts must also survive the round trip.
        assertEquals(order, writeAndRead(order, element));
    }

    @Test
    void refusesWhatTheModelDoesNotAllow() throws IOException {
        Element element = PurchaseorderElement.getInstance();
        // Each row pairs text the error message must contain with an input. The inputs are: a
        // wrong root name, a wrong namespace, no customer, two shippers, a shipper without a rate,
        // a non-numeric quantity, a date without offset, two refused currencies and an unknown
        // trailing element.
        String[][] refused = {
            {"purchase-order", ORDER.replace("ITEMS", "").replace("purchase-order", "order")},
            {"purchase-order", ORDER.replace("ITEMS", "").replace("GettingStarted", "Other")},
            {"customer", ORDER.replace("ITEMS", "").replaceAll("<customer>.*</customer>", "")},
            {"shipper", ORDER.replace("ITEMS", "<shipper><name>A</name><per-ounce-rate>1</per-ounce-rate></shipper>"
                    + "<shipper><name>B</name><per-ounce-rate>2</per-ounce-rate></shipper>")},
            {"per-ounce-rate", ORDER.replace("ITEMS", "<shipper><name>A</name></shipper>")},
            {"quantity", ORDER.replace("ITEMS", item("GBP").replace(">2<", ">two<"))},
            {"purchase-date", ORDER.replace("ITEMS", "").replace("09:30:00Z", "09:30:00")},
            {"currency", ORDER.replace("ITEMS", item("JPY"))},
            {"currency: 'GB' is not 3 to 3 characters long", ORDER.replace("ITEMS", item("GB"))},
            {"note", ORDER.replace("ITEMS", item("GBP") + "<note>late</note>")},
        };
        for (String[] test : refused) {
            // The third argument labels a failure with the input that did not throw.
            IOException e = assertThrows(IOException.class, () -> read(test[1], element), test[1]);
            assertTrue(e.getMessage().contains(test[0]), e.getMessage());
        }
        // Two line items in a row are accepted and kept in document order.
        PurchaseorderLocal order = (PurchaseorderLocal) read(ORDER.replace("ITEMS", item("EUR") + item("USD")), element);
        assertEquals("EUR", order.getLineitems().get(0).getCurrency());
    }
}
