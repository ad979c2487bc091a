/*
 * Holds a shipper's two element values, a name string and a decimal per-ounce rate, and exposes
 * them both through typed getters and setters and through the name-based element methods of
 * ComplexDataObject. Each name-based method looks the name up in the sorted NATIVE_ELEMENTS array
 * by binary search, where index 0 is name and 1 is per-ounce-rate. On a miss, the read methods
 * retry with getSubstitute and the write methods first apply makeSubstitution or
 * unmakeSubstitution. Any other name goes to the superclass. Copying, Java serialization and
 * hashing all work over the same two fields.
 */
package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.Utils;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.SimpleDataObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Representation of the shipper structure, holding its name and
 * per-ounce-rate elements.
 */
public class Shipper extends ComplexDataObject{
      
    /**
     * Also folded into hashCode, so changing this value changes every instance's hash.
     */
    private static final long serialVersionUID = 7L;

    // Must stay sorted: looked up with Arrays.binarySearch
    private static final String[] NATIVE_ELEMENTS = {
    "name",
    "per-ounce-rate",
    };

    /**
     * A null field means the element is absent, and the count methods report 0 for it.
     */
    private String name;
    private BigDecimal perouncerate;
    

    /**
     * Takes its defining element from ShipperCls.getInstance(), so the first construction also
     * builds and initializes that type.
     */
    public Shipper(){
        this(ShipperCls.getInstance().getNullDefiningElementDecl());
    }
    public Shipper(Element definingElementDecl) {
        super(definingElementDecl); // Call the super constructor
    }
    public Shipper(Element definingElementDecl, ComplexDataType type) {
    	super(definingElementDecl, type);
    }
        
        
    public  Shipper(Shipper clone){
    	super(clone);
	}
	
    public String getNameElement(){
        return name;
    }
    
    public void setNameElement(java.lang.String _value){
        this.name = _value;
    }
    
        
    public BigDecimal getPerouncerate(){
        return perouncerate;
    }
    
    public void setPerouncerate(BigDecimal _value){
        this.perouncerate = _value;
    }
    
    
    /**
     * Rebuilds each field through Utils.cloneDeep, passing the target object and the element name.
     * The argument must be a Shipper, or the cast throws ClassCastException.
     */
    protected void cloneDeep( ComplexDataObject clone) throws CloneNotSupportedException{
    	Shipper obj = (Shipper) clone;

        obj.name = (String)Utils.cloneDeep( name, obj, "name");
        obj.perouncerate = (BigDecimal)Utils.cloneDeep( perouncerate, obj, "per-ounce-rate");

    }   
        
    /**
     * Copies in two steps: the copy constructor, then the field-level deep copy. clone() below
     * does only the first step.
     */
    public ComplexDataObject cloneDeep() throws CloneNotSupportedException{
        ComplexDataObject newObject = new Shipper(this);
        this.cloneDeep(newObject);
        return newObject;
    }
    
    @Override
    public Object clone(){
		return new Shipper(this);
	}    

    public SimpleDataObject createSDO(byte[] buffer){
        return new biz.c24.io.gettingstarted.purchaseorder.sdo.Shipper( buffer, 0);
    }


    /**
     * Counts only non-null fields, so the result ranges from 0 to 2; for example, a name with a
     * null rate gives 1.
     */
    public int getTotalElementCount() {
    	int count = 0;
    	
		count += name == null ? 0 : 1;
		count += perouncerate == null ? 0 : 1;
		      
        return count;
    }    
    

    /**
     * Returns the fields themselves rather than going through the getters. An unmatched name is
     * passed to super.getElement.
     */
    public Object getRawElement(String elementName, int order){
    	// binarySearch returns a negative value when the name is not in the array, which triggers
    	// the substitute lookup. If that also misses, the default branch handles it.
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
   		switch (index){
        case 0: return this.name;
        case 1: return perouncerate;
        default:{
	 		return super.getElement(elementName, order);
    	}
        }
    }

    @Override
    public Object getElement(String elementName, int order){
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
   		switch (index){
        case 0: return this.getNameElement();
        case 1: return this.getPerouncerate();
        default:{
	 		return super.getElement(elementName, order);
    	}
        }
    }

    @Override
    public void setElement(String elementName, int order, Object value){
    	// The name is run through makeSubstitution first. A name value must be a String or the
    	// cast throws ClassCastException, while a rate value is converted by Utils.decimalValue.
    	elementName = makeSubstitution(elementName, order);
   		switch (Arrays.binarySearch(NATIVE_ELEMENTS, elementName)){
        case 0:{
        	this.setNameElement((java.lang.String)value);
            break;
        }
        case 1:{
        	this.setPerouncerate(Utils.decimalValue(value));
            break;
        }
        default: super.setElement(elementName, order, value);
        }
    }


    @Override
    public int getElementIndex(String elementName, Object value){
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
    	switch (index){
       // Each native element holds at most one value, so only 0 or -1 is possible.
       // BigDecimal.equals also compares scale, so 1.0 against 1.00 gives -1.
       case 0: return this.name != null && this.name.equals(value) ? 0 : -1;
       case 1: return this.perouncerate != null && this.perouncerate.equals(value) ? 0 : -1;
       default:{
			return super.getElementIndex(elementName, value);
    	}
       }
    }

    
	@Override
	public void addElement(String elementName, Object value){
    	// Uses an order of -1. Since each native element holds one value, adding replaces whatever
    	// was stored.
    	elementName = makeSubstitution(elementName, -1);
   		switch (Arrays.binarySearch(NATIVE_ELEMENTS, elementName)){
        case 0:{
        	this.setNameElement((java.lang.String)value);
            break;
        }
        case 1:{
        	this.setPerouncerate(Utils.decimalValue(value));
            break;
        }
        default: super.addElement(elementName, value);
        }
	}

    @Override
    public int getElementCount(String elementName){
    	// Rejects a null name with a message before any lookup is attempted.
    	if(null == elementName)
		throw new NullPointerException(toString() + " was asked to calculate elements without name");
		
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
   		switch (index){
       case 0: return this.name == null ? 0 : 1;
       case 1: return this.perouncerate == null ? 0 : 1;
       default:{
			return super.getElementCount(elementName);
    	}
       }
    }   
    
    @Override
    public void removeElement(String elementName, int index){
    	// For native elements the index is ignored, and removal just nulls the field.
    	elementName = unmakeSubstitution(elementName, index);
   		switch (Arrays.binarySearch(NATIVE_ELEMENTS, elementName)){
        case 0:{
        	this.setNameElement(null);
            break;
        }
        case 1:{
        	this.setPerouncerate(null);
            break;
        }
        default: super.removeElement(elementName, index);
        }
    }
    
	/**
	* Write the object's fields to a stream.
	*/
    private void writeObject(ObjectOutputStream out) throws IOException{
        // Writes only the two fields, so their order must match readObject exactly.
        out.writeObject(name);
        out.writeObject(perouncerate);
    }
    
	/**
	* Initialize the object's fields from a stream.
	*/
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        name = (String) in.readObject();
        perouncerate = (BigDecimal) in.readObject();
    }

	

	@Override
	public boolean equals(Object obj) {
	    // Any other type is asked to compare itself against this object instead.
	    if (obj == null) return false;
		if(obj instanceof ComplexDataObject){
			return equalContents((ComplexDataObject)obj,true,true,true,true);
		} else {
			return obj.equals(this);
		}
	} 
	 

	@Override
	public int hashCode() {
	   // Combines values with the usual 17/31 scheme. The first two terms are constants, so only
	   // name and perouncerate differ between instances.
	   int result = 17;
	   result = 31 * result + hashCodeOf(serialVersionUID);
	   result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
	   result = 31 * result + hashCodeOf(name);
	   result = 31 * result + hashCodeOf(perouncerate);
	   return result;
	}
	 
}
