/*
 * Describes the purchase-order element and its complex type: a shared Element named
 * "purchase-order" whose type class is PurchaseorderLocalCls, which declares an ordered sequence
 * of seven children (po-number, purchase date, shipping date, delivery time slot, customer,
 * shipper and line items). Both singletons use the same lazy pattern as the document-root classes
 * and lock the same ComplexDataType.class monitor, so only one of these metadata objects is
 * created at a time. getInstance builds the object without setup, runs init(), and only then sets
 * the volatile flag read on the fast path.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.GenericStringDataType;
import biz.c24.io.api.data.LocalDateDataType;
import biz.c24.io.api.data.LocalTimeDataType;
import biz.c24.io.api.data.ZonedDateTimeDataType;

public class PurchaseorderElement extends Element {

   private volatile static PurchaseorderElement instance = null;
   private volatile static boolean initialized =false;
   
   /**
    * Each call builds a separate, fully initialized Element; callers wanting the shared one use
    * getInstance().
    */
   public PurchaseorderElement() {
      this(true);
   }
   
   private PurchaseorderElement(boolean init) {
      super("purchase-order",1,1, PurchaseorderLocalCls.class,PurchaseorderDataModel.getInstance( ));

      if ( init )
         init( );
   }

   public static Element getInstance() {
      if (initialized) {
         return instance;
      }
      else {
         // Rechecking instance inside the lock stops two threads that both missed the flag from
         // building two instances.
         synchronized (ComplexDataType.class) {
            if (instance == null) {
               instance = new PurchaseorderElement(false);
               instance.init();
               initialized = true;
            }
         }
      }
      return instance;
   }

   /**
    * The only setup this element needs is to be marked as not ignored.
    */
   private void init( ) {


      setIgnoredElement(false);
   }
   
   
   /** 
    * Class that represents {@link biz.c24.io.gettingstarted.purchaseorder.PurchaseorderLocal}
    */
   
   public static class PurchaseorderLocalCls extends ComplexDataType {
   
      protected volatile static PurchaseorderLocalCls instance = null;
      private volatile static boolean initialized =false;

      protected  PurchaseorderLocalCls() {}
        
      public static DataType getInstance( ) {
        
         if (initialized)
            return instance;
            
         synchronized (ComplexDataType.class) {
            if ( instance == null ) {
               instance = new PurchaseorderLocalCls();
               instance.init();
             
               initialized = true;
            }
         }
                  
         return instance;
      }
         
      protected void init() {
      
         // The type's name is "purchaseorder", while the original and column names keep the
         // hyphenated "purchase-order" used as the child name in the document root.
         setName("purchaseorder");
         setModel(PurchaseorderDataModel.getInstance());
         setOriginalName("purchase-order");
         setDatabaseColumnName("purchase-order");
         setLocal( true );

         setValidObjectClass(biz.c24.io.gettingstarted.purchaseorder.PurchaseorderLocal.class);

         // With SEQUENCE, the order of the addElementDecl calls below defines the declared order
         // of the children, so reordering them changes the schema.
         setContentModel(ContentModelEnum.SEQUENCE);
         
         Element element = null;
          
         // Each declaration pairs a child name with the class of its value type and is kept
         // non-ignored.
         addElementDecl(element = new Element("po-number",1,1,GenericStringDataType.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
          
         addElementDecl(element = new Element("purchase-date",1,1,ZonedDateTimeDataType.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
          
         addElementDecl(element = new Element("shipping-date",1,1,LocalDateDataType.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
          
         addElementDecl(element = new Element("delivery-time-slot",1,1,LocalTimeDataType.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
          
         // The last three children take complex types, referenced by their type classes rather
         // than built here.
         addElementDecl(element = new Element("customer",1,1,CustomerCls.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
          
         // Shipper and line-items are given different numeric bounds from the five children above
         // them.
         addElementDecl(element = new Element("shipper",0,1,ShipperCls.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
          
         addElementDecl(element = new Element("line-items",0,-1,LineitemCls.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
      }
      
      /**
       * Replaces a deserialized copy with the shared type instance.
       */
      private Object readResolve() {
         return getInstance();
      } 
   }
}
