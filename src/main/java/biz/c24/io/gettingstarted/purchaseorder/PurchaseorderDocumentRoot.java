package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.Utils;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DocumentRoot;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.SimpleDataObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class PurchaseorderDocumentRoot extends DocumentRoot {

    private static final long serialVersionUID = 7l;
    /**
     * Must stay sorted because every lookup uses Arrays.binarySearch. Each switch below relies on
     * "purchase-order" being at index 0.
     */
    private static final String[] NATIVE_ELEMENTS = new String[] {"purchase-order"};
    
    private PurchaseorderLocal purchaseorder;
    
    public PurchaseorderDocumentRoot() {
        this(PurchaseorderDocumentRootElement.PurchaseorderDocumentRootCls.getInstance().getNullDefiningElementDecl( ));
    }

    public PurchaseorderDocumentRoot(Element definingElementDecl) {
        super(definingElementDecl);
    }

   /**
    * Copy constructor 
    */
    public PurchaseorderDocumentRoot(PurchaseorderDocumentRoot clone) {
        super(clone);
    }

   public void addElement(java.lang.String name, java.lang.Object value) { 
      // The name is substituted first, with index -1. Any name that does not resolve to
      // "purchase-order" goes to the superclass.
      name = makeSubstitution(name, -1);
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

      switch(i) {
      case 0: 
         this.setPurchaseorder((PurchaseorderLocal)value);
         return;
      default:
         super.addElement(name, value);
      }
   }

   public Object clone() {
      return new PurchaseorderDocumentRoot(this);
   }

   public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
      ComplexDataObject obj = new PurchaseorderDocumentRoot(this);
      cloneDeep(obj);
      return obj;
   }

   protected void cloneDeep(ComplexDataObject clone) throws CloneNotSupportedException {
      PurchaseorderDocumentRoot obj = (PurchaseorderDocumentRoot) clone;
      // The child is deep-copied and attached to the new root under "purchase-order".
      obj.purchaseorder = (PurchaseorderLocal) Utils.cloneDeep(this.purchaseorder, obj, "purchase-order");
   }

   /**
    * Create an instance of purchaseorder and add it to the list of elements contained within this document root.
    */
   public PurchaseorderLocal createPurchaseorder()  {
      // This replaces any existing purchase order, because setPurchaseorder overwrites the field.
      PurchaseorderLocal obj = (PurchaseorderLocal)getElementDecl("purchase-order").createObject();
      setPurchaseorder(obj);
      return obj;
   }

   /**
    * Create the SDO version of this object.
    */
   public SimpleDataObject createSDO(byte[] buffer) {
      // The SDO reads the buffer from offset 0.
      return new biz.c24.io.gettingstarted.purchaseorder.sdo.PurchaseorderDocumentRoot(buffer, 0);
   }

   public boolean equals(Object obj) {
      if (obj == null)
      {
         return false;
      }

      if (obj instanceof ComplexDataObject)
      {
         return equalContents((ComplexDataObject) obj, true, true, true, true);
      }
      // An argument that is not a ComplexDataObject decides equality through its own equals.
      return obj.equals(this);
} 

   /**
    * Get the element object given its name and for a given index. Note that indexes are not contiguous, so for example
    * if contained elements are A0, B0, B1, A1, A2, A3 then B0 could be referenced with index 0, B1 with index 1 etc.
    * 
    * Note that this will return the first substitution if there is one
    * 
    * @param name
    *           the name of the element
    * @param index 
    *           the index in the list 
    */
   public java.lang.Object getElement(java.lang.String name, int index) { 
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

      // The exact name is tried first. The substitute is looked up only on a miss, so a native
      // name is never substituted.
      if(i < 0) {
         name = this.getSubstitute(name);
         i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      }

      switch(i) {
      case 0:
         // There is a single child, so index is not used here.
         return this.getPurchaseorder();
      default:
         return super.getElement(name, index);
      }
   }

   /** 
    * Get the number of elements contained which have name as a name.
    * 
    * @param name 
    *           the name of the element to count. This can be the name of an element contained within an element list,
    *           i.e. it does not have to be a leaf
    * 
    * @return 
    *         the number of elements contained which have name as a name
    * 
    */
    public int getElementCount(java.lang.String name) { 

        // Checked up front so that a null name fails with a message naming this object.
        if( null == name ) {
            throw new NullPointerException(this.toString() + " was asked to calculate elements without name");
        }

        int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

        if(i < 0) {
            name = this.getSubstitute(name);
            i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
        }

        switch(i) {
        case 0:
            // At most one purchase order exists: 1 when set, 0 when null.
            return purchaseorder == null ? 0 : 1;
        default:
            return super.getElementCount(name);
        }
    }

   /**
    * Returns the index of the element within all elements of name.
    * 
    * @param name 
    *           the name of the element we want the index of. 
    * 
    * @param element 
    *           the element for which the index is requested. 
    * 
    * @return the index in the list that the element is in for all elements of this name, -1 if the element is not in
    *         the super element.
    */
   public int getElementIndex(java.lang.String name, java.lang.Object element) { 
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

      if(i < 0) {
         name = this.getSubstitute(name);
         i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      }

      switch(i) {
      case 0:
         // Only position 0 exists. No child, or a child not equal to element, gives -1.
         return purchaseorder != null && purchaseorder.equals(element) ? 0 : -1;
      default:
         return super.getElementIndex(name, element);
      }
   }

   public PurchaseorderLocal getPurchaseorder() { 
      return this.purchaseorder;
   } 

   public java.lang.Object getRawElement(java.lang.String name, int index) { 
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

      if(i < 0) {
         name = this.getSubstitute(name);
         i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      }

      switch(i) {
      case 0:
         return purchaseorder;
      default:
         return super.getElement(name, index);
      }
   }

   public int getTotalElementCount() {
      int count = 0;

      // Only the purchaseorder field is counted, so the result is always 0 or 1.
      count += purchaseorder == null ? 0 : 1;

      return count;
   }

   public int hashCode() {
      int result = 17;
      // Starts at 17 and multiplies by 31 per term. With term hashes a, b and c the result is
      // ((17*31+a)*31+b)*31+c.
      result = result*31 + hashCodeOf(serialVersionUID);
      result = result*31 + hashCodeOf(NATIVE_ELEMENTS);
      result = result*31 + hashCodeOf(purchaseorder);
      return result;
   } 

   /** 
    * Remove the element whose name is given, and whose position within the group is index.
    */
   public void removeElement(java.lang.String name, int index) { 
      // The given index is used to map a substituted name back before the lookup.
      name = unmakeSubstitution(name, index);
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

      switch(i) {
      case 0:
         // Removing only clears the field, because index has no meaning for a single child.
         this.setPurchaseorder(null);
         return;
      default:
         super.removeElement(name, index);
      }
   }

   public void setElement(java.lang.String name, int index, java.lang.Object value) { 
      // Routed like addElement, but the substitution uses the given index instead of -1.
      name = makeSubstitution(name, index);
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

      switch(i) {
      case 0:
         this.setPurchaseorder((PurchaseorderLocal)value);
         return;
      default:
         super.setElement(name, index, value);
      }
   }

   /**
    * Sets purchaseorder
    */
   public void setPurchaseorder(PurchaseorderLocal value) { 
      purchaseorder = value; 
      // Only a non-null child gets this root as its parent. Passing null just clears the field.
      if (purchaseorder != null) {
         purchaseorder.setParent(this, "purchase-order");
      }
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // Only the purchaseorder field is written. readObject must read exactly this one object
      // back.
      out.writeObject(purchaseorder);
   }
   
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      purchaseorder = (PurchaseorderLocal) in.readObject();
   }
}
