/*
 * Defines the "customer" complex type of the purchase-order model as a singleton that is built on
 * first use. getInstance creates it once under a lock, and init names it, binds it to the model
 * and the Customer class, and declares two string elements in sequence. readResolve makes
 * deserialization return that same shared instance.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.GenericStringDataType;

public class CustomerCls
	extends ComplexDataType {
		
	/** Singleton Instance */
	protected static volatile CustomerCls instance;
	private static volatile boolean initialized;
	
	protected CustomerCls() {
		
	}
	
	public static DataType getInstance() {
		// The volatile flag is set only after init finishes, so threads that skip the lock see a
		// fully built instance.
		if (!initialized) {
			synchronized (biz.c24.io.api.data.ComplexDataType.class) {
				if (instance == null) {
					instance = new CustomerCls();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}
	
	protected void init() {
		setName("customer");
		setModel(PurchaseorderDataModel.getInstance());
		setValidObjectClass(Customer.class);
		setContentModel(ContentModelEnum.SEQUENCE);
		Element local;
		local = new Element("name",1,1,GenericStringDataType.class,PurchaseorderDataModel.getInstance());
		addElementDecl(local);
		local.setIgnoredElement(false);
		local = new Element("address",1,1,GenericStringDataType.class,PurchaseorderDataModel.getInstance());
		addElementDecl(local);
		local.setIgnoredElement(false);
	}
	
	private Object readResolve() {
		return getInstance();
	}
}
