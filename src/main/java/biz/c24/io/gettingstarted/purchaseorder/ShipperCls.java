package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.DecimalDataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.GenericStringDataType;

public class ShipperCls extends ComplexDataType {

    protected ShipperCls() {}

    /**
     * This method returns the single shared instance of this complex type,
     * creating and initializing it on first use.
     *
     * @return the singleton reference
     */
    public static DataType getInstance() {
        // The flag is set only after init() finishes, so the unlocked path never returns a
        // half-built type. The lock is on ComplexDataType.class, which other types can share.
        if (!initialized) {
            synchronized (ComplexDataType.class) {
                if (instance == null) {
                    instance = new ShipperCls();
                    instance.init();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    /**
     * Called to construct the type (this is not called more than once per class).
     */
    protected void init() {
        setName("shipper");
        setModel(PurchaseorderDataModel.getInstance());
        setValidObjectClass(Shipper.class);
        setContentModel(ContentModelEnum.SEQUENCE);

        Element element = null;
        // Both elements are mandatory and occur once, in this order, within the sequence. This
        // matches the single fields in Shipper.
        addElementDecl(element = new Element("name", 1, 1, GenericStringDataType.class, PurchaseorderDataModel.getInstance()));
        element.setIgnoredElement(false);

        addElementDecl(element = new Element("per-ounce-rate", 1, 1, DecimalDataType.class, PurchaseorderDataModel.getInstance()));
        element.setIgnoredElement(false);

    }

    /**
     * Work around to handle serialized instances.
     */
    private Object readResolve() {
        // Deserialization gives back the shared instance instead of a second copy.
        return getInstance();
    }

    // Static objects for holding singleton instance.
    protected static volatile ShipperCls instance;
    private static volatile boolean initialized = false;
}
