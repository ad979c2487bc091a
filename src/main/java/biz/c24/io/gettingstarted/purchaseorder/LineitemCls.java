/*
 * Defines the "lineitem" complex type of the purchase-order model as a singleton built on first
 * use, along with a nested singleton string type for its currency. Each getInstance builds and
 * initializes its instance once, under a lock on the ComplexDataType class. init declares five
 * elements in sequence, and the last of them is typed by the nested currency class. That class
 * limits values to three characters and adds the CurrencyCodeEnum validator.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.DecimalDataType;
import biz.c24.io.api.data.DoubleDataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.GenericStringDataType;
import biz.c24.io.api.data.IntDataType;

public class LineitemCls
	extends ComplexDataType {
		
	/** Singleton Instance */
	protected static volatile LineitemCls instance;
	private static volatile boolean initialized;
	
	protected LineitemCls() {
		
	}
	
	public static DataType getInstance() {
		if (!initialized) {
			synchronized (biz.c24.io.api.data.ComplexDataType.class) {
				if (instance == null) {
					instance = new LineitemCls();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}
	
	protected void init() {
		setName("lineitem");
		setModel(PurchaseorderDataModel.getInstance());
		// The type's own name drops the hyphen, while the original name and the database column
		// name keep "line-item".
		setOriginalName("line-item");
		setDatabaseColumnName("line-item");
		setValidObjectClass(Lineitem.class);
		setContentModel(ContentModelEnum.SEQUENCE);
		Element local;
		local = new Element("description",1,1,GenericStringDataType.class,PurchaseorderDataModel.getInstance());
		addElementDecl(local);
		local.setIgnoredElement(false);
		local = new Element("per-unit-ounces",1,1,DecimalDataType.class,PurchaseorderDataModel.getInstance());
		addElementDecl(local);
		local.setIgnoredElement(false);
		local = new Element("price",1,1,DoubleDataType.class,PurchaseorderDataModel.getInstance());
		addElementDecl(local);
		local.setIgnoredElement(false);
		local = new Element("quantity",1,1,IntDataType.class,PurchaseorderDataModel.getInstance());
		addElementDecl(local);
		local.setIgnoredElement(false);
		local = new Element("currency",1,1,biz.c24.io.gettingstarted.purchaseorder.LineitemCls.CurrencyCodeCls.class,PurchaseorderDataModel.getInstance());
		addElementDecl(local);
		local.setIgnoredElement(false);
	}
	
	/**
	 * Deserialization returns the shared singleton instead of a separate copy.
	 */
	private Object readResolve() {
		return getInstance();
	}
	public static class CurrencyCodeCls
		extends GenericStringDataType {
				
		/** Singleton Instance */
		protected static volatile CurrencyCodeCls instance;
		private static volatile boolean initialized;
		
		protected CurrencyCodeCls() {
			
		}
		
		public static DataType getInstance() {
			if (!initialized) {
				// This is the same lock the outer types use, so building this type and building
				// another type wait on each other.
				synchronized (biz.c24.io.api.data.ComplexDataType.class) {
					if (instance == null) {
						instance = new CurrencyCodeCls();
						instance.init();
						initialized = true;
					}
				}
			}
			return instance;
		}
		
		protected void init() {
			setName("CurrencyCode");
			setModel(PurchaseorderDataModel.getInstance());
			setDatabaseColumnName("Currency Code");
			setLocal(true);
			// Equal minimum and maximum require exactly three characters, so a four-character
			// value such as "ABCD" breaks the length rule.
			setMinLength(3);
			setMaxLength(3);
			addValidator(CurrencyCodeEnum.getInstance());
		}
		
		private Object readResolve() {
			return getInstance();
		}
	}
}
