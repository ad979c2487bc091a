/*
 * Holds the schema metadata for the document root: a shared Element named "DocumentRoot" whose
 * type, the nested PurchaseorderDocumentRootCls, declares a choice containing the single
 * "purchase-order" child, typed by PurchaseorderElement.PurchaseorderLocalCls. Each singleton is
 * built lazily under a lock on ComplexDataType.class: construct without setup, run init(), then
 * raise the volatile initialized flag.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;

public class PurchaseorderDocumentRootElement extends Element {

   private volatile static PurchaseorderDocumentRootElement instance = null;
   private volatile static boolean initialized =false;
   
   public PurchaseorderDocumentRootElement() {
      this(true);
   }
   
   private PurchaseorderDocumentRootElement(boolean init) {
      super("DocumentRoot",1,1, PurchaseorderDocumentRootCls.class,PurchaseorderDataModel.getInstance( ));

      if ( init )
         init( );
   }

   public static Element getInstance() {
      if (initialized) {
         return instance;
      }
      else {
         // The initialized flag is set only after init() returns, so threads on the unlocked fast
         // path never get a half-configured instance; until then they wait here and recheck
         // instance.
         synchronized (ComplexDataType.class) {
            if (instance == null) {
               instance = new PurchaseorderDocumentRootElement(false);
               instance.init();
               initialized = true;
            }
         }
      }
      return instance;
   }

   private void init( ) {

     setDatabaseColumnName("Document Root");
      setIgnoredElement(false);
   }
   
   
   /** 
    * Class that represents {@link biz.c24.io.gettingstarted.purchaseorder.PurchaseorderDocumentRoot}
    */
   
   public static class PurchaseorderDocumentRootCls extends ComplexDataType {
   
      protected volatile static PurchaseorderDocumentRootCls instance = null;
      private volatile static boolean initialized =false;

      protected  PurchaseorderDocumentRootCls() {}
        
      public static DataType getInstance( ) {
        
         if (initialized)
            return instance;
            
         synchronized (ComplexDataType.class) {
            if ( instance == null ) {
               instance = new PurchaseorderDocumentRootCls();
               instance.init();
             
               initialized = true;
            }
         }
                  
         return instance;
      }
         
      protected void init() {
      
         setName("DocumentRoot");
         setModel(PurchaseorderDataModel.getInstance());
         setDatabaseColumnName("Document Root");
         setLocal( true );

         setValidObjectClass(biz.c24.io.gettingstarted.purchaseorder.PurchaseorderDocumentRoot.class);

         // CHOICE with one declaration makes "purchase-order" the only child this root can hold.
         setContentModel(ContentModelEnum.CHOICE);
         
         Element element = null;
          
         addElementDecl(element = new Element("purchase-order",1,1,PurchaseorderElement.PurchaseorderLocalCls.class,PurchaseorderDataModel.getInstance( )));
         element.setIgnoredElement(false);
      }
      
      /**
       * Deserialization yields a new object; returning the shared instance keeps a single type
       * object per model.
       */
      private Object readResolve() {
         return getInstance();
      } 
   }
}
