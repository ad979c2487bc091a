/*
 * Holds a customer's name and address strings. It exposes them both through typed getters and
 * setters and through the string-keyed element methods of ComplexDataObject. The keyed read
 * methods look the name up by binary search in NATIVE_ELEMENTS and retry once with the name from
 * getSubstitute. The write methods first pass the name through makeSubstitution or
 * unmakeSubstitution. Index 0 maps to address, 1 to name, and any other name goes to the
 * superclass. Each element holds at most one value, so null means absent and every count is 0 or
 * 1. Cloning, serialization and hashCode all read the two fields.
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
import java.util.Arrays;

/**
 * Representation of the customer structure, holding its name and
 * address elements.
 */
public class Customer extends ComplexDataObject{
      
    /**
     * Also mixed into hashCode, so changing it changes the hash of every Customer.
     */
    private static final long serialVersionUID = 7L;

    // Must stay sorted: looked up with Arrays.binarySearch
    private static final String[] NATIVE_ELEMENTS = {
    "address",
    "name",
    };

    /**
     * Kept under the element name "name"; null means the element is absent, which
     * getTotalElementCount and getElementCount count as 0.
     */
    private String name;
    private String address;
    

    /**
     * Takes its defining element from the CustomerCls singleton's null defining element
     * declaration.
     */
    public Customer(){
        this(CustomerCls.getInstance().getNullDefiningElementDecl());
    }
    public Customer(Element definingElementDecl) {
        super(definingElementDecl);
    }
    public Customer(Element definingElementDecl, ComplexDataType type) {
    	super(definingElementDecl, type);
    }
        
        
    /**
     * Only hands the source to the superclass; cloneDeep() calls this first and then fills the two
     * fields itself.
     */
    public  Customer(Customer clone){
    	super(clone);
	}
	
    public String getNameElement(){
        return name;
    }
    
    public void setNameElement(java.lang.String _value){
        this.name = _value;
    }
    
        
    public String getAddress(){
        return address;
    }
    
    public void setAddress(java.lang.String _value){
        this.address = _value;
    }
    
    
    /**
     * Copies each field through Utils.cloneDeep, passing the new object and the element name,
     * which matches the entry in NATIVE_ELEMENTS.
     */
    protected void cloneDeep( ComplexDataObject clone) throws CloneNotSupportedException{
    	Customer obj = (Customer) clone;

        obj.name = (String)Utils.cloneDeep( name, obj, "name");
        obj.address = (String)Utils.cloneDeep( address, obj, "address");

    }   
        
    /**
     * Order matters: the copy must exist before the protected cloneDeep can fill its fields.
     */
    public ComplexDataObject cloneDeep() throws CloneNotSupportedException{
        ComplexDataObject newObject = new Customer(this);
        this.cloneDeep(newObject);
        return newObject;
    }
    
    /**
     * Goes only through the copy constructor, unlike cloneDeep(), which also copies the fields
     * through Utils.cloneDeep.
     */
    @Override
    public Object clone(){
		return new Customer(this);
	}    

    /**
     * Builds the sdo.Customer view over the given buffer, reading from offset 0.
     */
    public SimpleDataObject createSDO(byte[] buffer){
        return new biz.c24.io.gettingstarted.purchaseorder.sdo.Customer( buffer, 0);
    }


    /**
     * Counts the set fields, from 0 to 2; with a name and no address the result is 1.
     */
    public int getTotalElementCount() {
    	int count = 0;
    	
		count += name == null ? 0 : 1;
		count += address == null ? 0 : 1;
		      
        return count;
    }    
    

    /**
     * Returns the field itself; for example "address" is found at index 0 and gives address, while
     * a name not in the array gives a negative index and triggers one retry.
     */
    public Object getRawElement(String elementName, int order){
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
   		switch (index){
        case 0: return address;
        case 1: return name;
        default:{
	 		// Unknown names, including those still unmatched after substitution, are answered by
	 		// the superclass.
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
        case 0: return this.getAddress();
        case 1: return this.getNameElement();
        default:{
	 		return super.getElement(elementName, order);
    	}
        }
    }

    @Override
    public void setElement(String elementName, int order, Object value){
    	elementName = makeSubstitution(elementName, order);
   		switch (Arrays.binarySearch(NATIVE_ELEMENTS, elementName)){
        case 0:{
        	this.setAddress((java.lang.String)value);
            break;
        }
        case 1:{
        	this.setNameElement((java.lang.String)value);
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
       case 0: return this.address != null && this.address.equals(value) ? 0 : -1;
       case 1: return this.name != null && this.name.equals(value) ? 0 : -1;
       default:{
			return super.getElementIndex(elementName, value);
    	}
       }
    }

    
	@Override
	public void addElement(String elementName, Object value){
    	elementName = makeSubstitution(elementName, -1);
   		switch (Arrays.binarySearch(NATIVE_ELEMENTS, elementName)){
        case 0:{
        	this.setAddress((java.lang.String)value);
            break;
        }
        case 1:{
        	this.setNameElement((java.lang.String)value);
            break;
        }
        default: super.addElement(elementName, value);
        }
	}

    @Override
    public int getElementCount(String elementName){
    	// A null name is rejected here with a message naming this object.
    	if(null == elementName)
		throw new NullPointerException(toString() + " was asked to calculate elements without name");
		
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
   		switch (index){
       case 0: return this.address == null ? 0 : 1;
       case 1: return this.name == null ? 0 : 1;
       default:{
			return super.getElementCount(elementName);
    	}
       }
    }   
    
    @Override
    public void removeElement(String elementName, int index){
    	elementName = unmakeSubstitution(elementName, index);
   		switch (Arrays.binarySearch(NATIVE_ELEMENTS, elementName)){
        case 0:{
        	this.setAddress(null);
            break;
        }
        case 1:{
        	this.setNameElement(null);
            break;
        }
        default: super.removeElement(elementName, index);
        }
    }
    
	/**
	* Write the object's fields to a stream.
	*/
    private void writeObject(ObjectOutputStream out) throws IOException{
        // Must write in the same order that readObject reads: name, then address.
        out.writeObject(name);
        out.writeObject(address);
    }
    
	/**
	* Initialize the object's fields from a stream.
	*/
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        name = (String) in.readObject();
        address = (String) in.readObject();
    }

	

	@Override
	public boolean equals(Object obj) {
	    // ComplexDataObject arguments are compared with equalContents; any other type is asked to
	    // compare itself with this object.
	    if (obj == null) return false;
		if(obj instanceof ComplexDataObject){
			return equalContents((ComplexDataObject)obj,true,true,true,true);
		} else {
			return obj.equals(this);
		}
	} 
	 

	@Override
	public int hashCode() {
	   // Combines the serial version, the element-name array and both fields with the usual 31
	   // multiplier, starting from 17.
	   int result = 17;
	   result = 31 * result + hashCodeOf(serialVersionUID);
	   result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
	   result = 31 * result + hashCodeOf(name);
	   result = 31 * result + hashCodeOf(address);
	   return result;
	}
	 
}
