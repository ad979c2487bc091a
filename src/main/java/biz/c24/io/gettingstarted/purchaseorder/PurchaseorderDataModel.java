package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataModel;
import biz.c24.io.api.data.FormEnum;
import biz.c24.io.api.data.IDGeneratorMethodEnum;
import biz.c24.io.api.presentation.XMLSink;
import biz.c24.io.api.presentation.XMLSource;

/**
 * This class represents the purchase-order DataModel.
 */
public class PurchaseorderDataModel extends DataModel  {
	/** Singleton instance */
	private static volatile PurchaseorderDataModel instance;
	private static volatile boolean initialized;

	/**
	 * Default Constructor
	 * @param init Whether or not init() should be called.
	 */
	protected PurchaseorderDataModel(boolean init) {
		// Only callers passing true get a ready model; getInstance passes false and initialises
		// the model itself.
		if(init) {
			init();
		}
	}

	/**
	 * @return Singleton instance.
	 */
	public static PurchaseorderDataModel getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					// Passing false defers init() until instance is set, so a call back into
					// getInstance during init() gets this object instead of creating another.
					instance = new PurchaseorderDataModel(false);
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	/**
	 * Model Initialiser
	 */
	private void init() {
		setName("purchase-order");
		setTargetNamespace("http://www.c24.biz/io/GettingStarted/PurchaseOrder");
		setElementFormDefault(FormEnum.QUALIFIED);
		setAttributeFormDefault(FormEnum.UNQUALIFIED);
		setIdGeneratorMethodDefault(IDGeneratorMethodEnum.NATIVE);
				
		// Setup source & sink
		setSource(new XMLSource());
		setSink(new XMLSink());
	}
}
