// Reads the purchase-order document named on the command line through the model's source,
// prints it, prints it again through its compact binary (sdo) view, then writes it back through
// the model's sink to standard output.
// Run after the build: java -cp target/classes example/PrintPurchaseOrder.java example/purchase-order.xml

import biz.c24.io.gettingstarted.purchaseorder.Lineitem;
import biz.c24.io.gettingstarted.purchaseorder.PurchaseorderDataModel;
import biz.c24.io.gettingstarted.purchaseorder.PurchaseorderDocumentRoot;
import biz.c24.io.gettingstarted.purchaseorder.PurchaseorderDocumentRootElement;
import biz.c24.io.gettingstarted.purchaseorder.PurchaseorderLocal;
import biz.c24.io.gettingstarted.purchaseorder.Shipper;
import biz.c24.io.api.presentation.SdoSpecRegistry;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public class PrintPurchaseOrder {

    public static void main(String[] args) throws Exception {
        // The same model singleton supplies the source that reads the document and the sink that
        // writes it back.
        PurchaseorderDataModel model = PurchaseorderDataModel.getInstance();
        PurchaseorderDocumentRoot root;
        // The path comes from args[0]; try-with-resources closes the file once the document is
        // read, before anything is printed.
        try (InputStream in = new FileInputStream(args[0])) {
            // readObject is given the root element, and its result is cast to the generated root
            // type.
            root = (PurchaseorderDocumentRoot) model.getSource().readObject(in, PurchaseorderDocumentRootElement.getInstance());
        }
        PurchaseorderLocal order = root.getPurchaseorder();
        System.out.println("Purchase order " + order.getPonumber());
        System.out.println("  purchased " + order.getPurchasedate() + ", shipping " + order.getShippingdate()
                + ", delivery at " + order.getDeliverytimeslot());
        System.out.println("  customer  " + order.getCustomer().getNameElement() + ", " + order.getCustomer().getAddress());
        Shipper shipper = order.getShipper();
        // The shipper is optional, so a null shipper prints as "none".
        System.out.println("  shipper   " + (shipper == null ? "none" : shipper.getNameElement() + ", " + shipper.getPerouncerate() + " per ounce"));
        // getLineitems() never returns null, because the order creates its list on first use; with
        // no items nothing is printed.
        for (Lineitem item : order.getLineitems()) {
            System.out.println("  line item " + item.getDescription() + ", " + item.getPerunitounces() + " oz, "
                    + item.getQuantity() + " at " + item.getPrice() + " " + item.getCurrency());
        }

        // The view is built from the same root just read, then cast to the sdo root type to reach
        // its purchase order.
        var view = ((biz.c24.io.gettingstarted.purchaseorder.sdo.PurchaseorderDocumentRoot)
                SdoSpecRegistry.getTypeHandler(1).createSDO(root)).getPurchaseorder();
        System.out.println();
        System.out.println("Sdo view of purchase order " + view.getPonumber());
        System.out.println("  purchased " + view.getPurchasedate() + ", shipping " + view.getShippingdate()
                + ", delivery at " + view.getDeliverytimeslot());
        System.out.println("  customer  " + view.getCustomer().getNameElement() + ", " + view.getCustomer().getAddress());
        var shipperView = view.getShipper();
        System.out.println("  shipper   " + (shipperView == null ? "none" : shipperView.getNameElement() + ", " + shipperView.getPerouncerate() + " per ounce"));
        // The view gives null rather than an empty list when there are no line items, so an empty
        // list stands in to keep the loop from throwing.
        for (var item : view.getLineitems() == null ? List.<biz.c24.io.gettingstarted.purchaseorder.sdo.Lineitem>of() : view.getLineitems()) {
            // Besides the currency string, the view's enum for it is printed.
            System.out.println("  line item " + item.getDescription() + ", " + item.getPerunitounces() + " oz, "
                    + item.getQuantity() + " at " + item.getPrice() + " " + item.getCurrency() + " (" + item.getCurrencyEnum() + ")");
        }
        System.out.println();
        // Writes the same root object that was read, unchanged, to standard output.
        model.getSink().writeObject(root, System.out);
    }
}
