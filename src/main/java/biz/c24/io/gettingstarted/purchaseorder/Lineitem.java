/*
 * Holds one line item's description, per-unit ounces, price, quantity and currency. It exposes
 * them through typed accessors and through the keyed element methods, which look names up by
 * binary search in NATIVE_ELEMENTS and retry with getSubstitute. Price and quantity are boxed
 * fields, so they can be absent: the typed getters then return 0, while getElement and
 * getRawElement return null. setElement is the single write path, converting values per element.
 * addElement and removeElement go through setElement, and getElementCount goes through
 * getRawElement.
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
 * Representation of the line-item structure, holding its description,
 * per-unit-ounces, price, quantity and currency elements.
 */
public class Lineitem extends ComplexDataObject{
      
    /**
     * Also mixed into hashCode, so changing it changes every Lineitem hash.
     */
    private static final long serialVersionUID = 7L;

    // Must stay sorted: looked up with Arrays.binarySearch
    private static final String[] NATIVE_ELEMENTS = {
    "currency",
    "description",
    "per-unit-ounces",
    "price",
    "quantity",
    };

    /**
     * Kept under "description"; null means absent.
     */
    private String description;
    /**
     * Kept under "per-unit-ounces"; setElement converts incoming values with Utils.decimalValue.
     */
    private BigDecimal perunitounces;
    // Boxed, so that a price or quantity never set, or removed, is absent (null).
    private Double price;
    private Integer quantity;
    /**
     * Stored as given; nothing in this class checks it against the GBP, USD and EUR codes.
     */
    private String currency;
    

    /**
     * Takes its defining element from the LineitemCls singleton's null defining element
     * declaration.
     */
    public Lineitem(){
        this(LineitemCls.getInstance().getNullDefiningElementDecl());
    }
    public Lineitem(Element definingElementDecl) {
        super(definingElementDecl);
    }
    public Lineitem(Element definingElementDecl, ComplexDataType type) {
    	super(definingElementDecl, type);
    }
        
        
    /**
     * Only hands the source to the superclass; cloneDeep() fills the five fields afterwards.
     */
    public  Lineitem(Lineitem clone){
    	super(clone);
	}
	
    public String getDescription(){
        return description;
    }
    
    public void setDescription(java.lang.String _value){
        this.description = _value;
    }
    
        
    public BigDecimal getPerunitounces(){
        return perunitounces;
    }
    
    public void setPerunitounces(BigDecimal _value){
        this.perunitounces = _value;
    }
    
        
    /**
     * @return the price, 0 when absent
     */
    public double getPrice(){
        // A price set to 0 and an absent price look alike here; getElement("price", …) tells them
        // apart by returning null for the latter.
        return price == null ? 0 : price;
    }
    
    public void setPrice(double _value){
        // Autoboxes, so after any call the price counts as present, even when the value is 0.
        this.price = _value;
    }
    
        
    /**
     * @return the quantity, 0 when absent
     */
    public int getQuantity(){
        return quantity == null ? 0 : quantity;
    }
    
    public void setQuantity(int _value){
        this.quantity = _value;
    }
    
        
    public String getCurrency(){
        return currency;
    }
    
    public void setCurrency(java.lang.String _value){
        this.currency = _value;
    }
    
    
    /**
     * Each field goes through Utils.cloneDeep with the new object and its element name, for
     * example "per-unit-ounces" for perunitounces.
     */
    protected void cloneDeep( ComplexDataObject clone) throws CloneNotSupportedException{
    	Lineitem obj = (Lineitem) clone;

        obj.description = (String)Utils.cloneDeep( description, obj, "description");
        obj.perunitounces = (BigDecimal)Utils.cloneDeep( perunitounces, obj, "per-unit-ounces");
        obj.price = (Double)Utils.cloneDeep( price, obj, "price");
        obj.quantity = (Integer)Utils.cloneDeep( quantity, obj, "quantity");
        obj.currency = (String)Utils.cloneDeep( currency, obj, "currency");

    }   
        
    /**
     * The copy must exist before the protected cloneDeep can fill it.
     */
    public ComplexDataObject cloneDeep() throws CloneNotSupportedException{
        ComplexDataObject newObject = new Lineitem(this);
        this.cloneDeep(newObject);
        return newObject;
    }
    
    @Override
    public Object clone(){
		return new Lineitem(this);
	}    

    public SimpleDataObject createSDO(byte[] buffer){
        // Builds the sdo.Lineitem view over the given buffer from offset 0.
        return new biz.c24.io.gettingstarted.purchaseorder.sdo.Lineitem( buffer, 0);
    }


    /**
     * Counts non-null fields, from 0 to 5; an item with only a description and a price set gives
     * 2.
     */
    public int getTotalElementCount() {
    	int count = 0;
    	
		count += description == null ? 0 : 1;
		count += perunitounces == null ? 0 : 1;
		count += price == null ? 0 : 1;
		count += quantity == null ? 0 : 1;
		count += currency == null ? 0 : 1;
		      
        return count;
    }    
    

    /**
     * Returns the fields as stored; for example "price" is found at index 3 and gives the boxed
     * price, or null if it was never set.
     */
    public Object getRawElement(String elementName, int order){
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
   		switch (index){
        case 0: return currency;
        case 1: return description;
        case 2: return perunitounces;
        case 3: return price;
        case 4: return quantity;
        default:{
	 		// Names still unmatched after substitution are answered by the superclass.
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
        case 0: return this.getCurrency();
        case 1: return this.getDescription();
        case 2: return this.getPerunitounces();
        // The fields, so that an absent price or quantity gives null.
        case 3: return this.price;
        case 4: return this.quantity;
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
        	this.setCurrency((java.lang.String)value);
            break;
        }
        case 1:{
        	this.setDescription((java.lang.String)value);
            break;
        }
        case 2:{
        	// Utils.decimalValue turns the incoming value into the BigDecimal kept in
        	// perunitounces.
        	this.setPerunitounces(Utils.decimalValue(value));
            break;
        }
        case 3:{
        	// Any Number is accepted: an Integer 5 becomes 5.0. Null clears the price.
        	this.price = value == null ? null : ((Number)value).doubleValue();
            break;
        }
        case 4:{
        	// intValue truncates, so a Double 2.9 is stored as 2; null clears the quantity.
        	this.quantity = value == null ? null : ((Number)value).intValue();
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
       case 0: return this.currency != null && this.currency.equals(value) ? 0 : -1;
       case 1: return this.description != null && this.description.equals(value) ? 0 : -1;
       case 2: return this.perunitounces != null && this.perunitounces.equals(value) ? 0 : -1;
       case 3: return this.price != null && this.price.equals(value) ? 0 : -1;
       case 4: return this.quantity != null && this.quantity.equals(value) ? 0 : -1;
       default:{
			return super.getElementIndex(elementName, value);
    	}
       }
    }

    
	@Override
	public void addElement(String elementName, Object value){
		// Each element is single-valued, so adding replaces the current value, with order -1.
		setElement(elementName, -1, value);
	}

    @Override
    public int getElementCount(String elementName){
    	if(null == elementName)
		throw new NullPointerException(toString() + " was asked to calculate elements without name");
		
    	// Gives 1 when the raw value is non-null, else 0; an absent price counts 0 even though
    	// getPrice() returns 0.
    	return getRawElement(elementName, 0) == null ? 0 : 1;
    }   
    
    @Override
    public void removeElement(String elementName, int index){
    	// Removing goes through setElement with null, which leaves the matching field null, for
    	// price and quantity as well.
    	setElement(unmakeSubstitution(elementName, index), index, null);
    }
    
	/**
	* Write the object's fields to a stream.
	*/
    private void writeObject(ObjectOutputStream out) throws IOException{
        // Must keep the order readObject reads: description, ounces, price, quantity, currency.
        out.writeObject(description);
        out.writeObject(perunitounces);
        out.writeObject(price);
        out.writeObject(quantity);
        out.writeObject(currency);
    }
    
	/**
	* Initialize the object's fields from a stream.
	*/
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        description = (String) in.readObject();
        perunitounces = (BigDecimal) in.readObject();
        price = (Double) in.readObject();
        quantity = (Integer) in.readObject();
        currency = (String) in.readObject();
    }

	

	@Override
	public boolean equals(Object obj) {
	    // ComplexDataObject arguments are compared with equalContents; other types compare
	    // themselves with this object.
	    if (obj == null) return false;
		if(obj instanceof ComplexDataObject){
			return equalContents((ComplexDataObject)obj,true,true,true,true);
		} else {
			return obj.equals(this);
		}
	} 
	 

	@Override
	public int hashCode() {
	   // Folds the serial version, the name array and all five fields with the 31 multiplier, from
	   // 17.
	   int result = 17;
	   result = 31 * result + hashCodeOf(serialVersionUID);
	   result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
	   result = 31 * result + hashCodeOf(description);
	   result = 31 * result + hashCodeOf(perunitounces);
	   result = 31 * result + hashCodeOf(price);
	   result = 31 * result + hashCodeOf(quantity);
	   result = 31 * result + hashCodeOf(currency);
	   return result;
	}
	 
}
