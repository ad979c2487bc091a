/*
 * Holds a purchase order: a number, a zoned purchase timestamp, a shipping date, a delivery time,
 * a customer, an optional shipper and an ordered list of line items. The setters for customer and
 * shipper, and the methods that add or replace line items, register this order as the child's
 * parent under the child's element name. Line items sit in a lazily created list; every reader
 * goes through lineitemList(), so none of them sees null. In the keyed element methods, line-items
 * (index 2) is multi-valued and order or index means its list position, while every other element
 * holds one value.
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
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Representation of the purchase-order structure: po-number, purchase-date,
 * shipping-date, delivery-time-slot, customer, an optional shipper and
 * zero or more line-items.
 */
public class PurchaseorderLocal extends ComplexDataObject{
      
    /**
     * Also mixed into hashCode, so changing it changes every order's hash.
     */
    private static final long serialVersionUID = 7L;

    // Must stay sorted: looked up with Arrays.binarySearch
    private static final String[] NATIVE_ELEMENTS = {
    "customer",
    "delivery-time-slot",
    "line-items",
    "po-number",
    "purchase-date",
    "shipper",
    "shipping-date",
    };

    private String ponumber;
    /**
     * A ZonedDateTime, so the zone is kept along with the instant.
     */
    private ZonedDateTime purchasedate;
    private LocalDate shippingdate;
    private LocalTime deliverytimeslot;
    /**
     * Set through setCustomer, which also makes this order the customer's parent.
     */
    private Customer customer;
    /**
     * Optional; null means no shipper, which PrintPurchaseOrder prints as "none".
     */
    private Shipper shipper;
    // No initialiser: the copy constructor fills the fields before initialisers would run.
    private List<Lineitem> lineitems;
    

    /**
     * Takes its defining element from the nested PurchaseorderElement.PurchaseorderLocalCls
     * singleton.
     */
    public PurchaseorderLocal(){
        this(PurchaseorderElement.PurchaseorderLocalCls.getInstance().getNullDefiningElementDecl());
    }
    public PurchaseorderLocal(Element definingElementDecl) {
        super(definingElementDecl);
    }
    public PurchaseorderLocal(Element definingElementDecl, ComplexDataType type) {
    	super(definingElementDecl, type);
    }
        
        
    /**
     * Only hands the source to the superclass; cloneDeep() fills every field afterwards.
     */
    public  PurchaseorderLocal(PurchaseorderLocal clone){
    	super(clone);
	}
	
    public String getPonumber(){
        return ponumber;
    }
    
    public void setPonumber(java.lang.String _value){
        this.ponumber = _value;
    }
    
        
    public ZonedDateTime getPurchasedate(){
        return purchasedate;
    }
    
    public void setPurchasedate(ZonedDateTime _value){
        this.purchasedate = _value;
    }
    
        
    public LocalDate getShippingdate(){
        return shippingdate;
    }
    
    public void setShippingdate(LocalDate _value){
        this.shippingdate = _value;
    }
    
        
    public LocalTime getDeliverytimeslot(){
        return deliverytimeslot;
    }
    
    public void setDeliverytimeslot(LocalTime _value){
        this.deliverytimeslot = _value;
    }
    
        
    public Customer getCustomer(){
        return customer;
    }
    
    public void setCustomer(Customer _value){
        // A null value clears the customer without any parent call; otherwise the parent is
        // registered under "customer", matching its NATIVE_ELEMENTS entry.
        this.customer = _value;
        if (_value != null) {
            _value.setParent(this, "customer");
        }
    }
    
        
    public Shipper getShipper(){
        return shipper;
    }
    
    public void setShipper(Shipper _value){
        // Same rule as setCustomer: the parent is registered under "shipper" only for a non-null
        // value.
        this.shipper = _value;
        if (_value != null) {
            _value.setParent(this, "shipper");
        }
    }
    
        
    /**
     * @return the line items, in order; not to be changed
     */
    public List<Lineitem> getLineitems(){
        // Returns an unmodifiable view, so later addLineitems calls show through it, but callers
        // cannot add or remove items with it; they can still change an item itself.
        return Collections.unmodifiableList(lineitemList());
    }
    
    public void addLineitems(Lineitem _value){
        // Appends at the end, so the items keep the order in which they were added; the parent is
        // set under "line-items".
        lineitemList().add(_value);
        _value.setParent(this, "line-items");
    }
    
    private List<Lineitem> lineitemList(){
        // The list is made on first use, so an order that never had items, or was deserialised
        // with a null list, still gives an empty list.
        if (lineitems == null) {
            lineitems = new ArrayList<>();
        }
        return lineitems;
    }
    
    
    /**
     * The clone gets its own new list, so the two orders never share one, and each item is
     * deep-copied with the clone as its parent.
     */
    protected void cloneDeep( ComplexDataObject clone) throws CloneNotSupportedException{
    	PurchaseorderLocal obj = (PurchaseorderLocal) clone;

        obj.ponumber = (String)Utils.cloneDeep( ponumber, obj, "po-number");
        obj.purchasedate = (ZonedDateTime)Utils.cloneDeep( purchasedate, obj, "purchase-date");
        obj.shippingdate = (LocalDate)Utils.cloneDeep( shippingdate, obj, "shipping-date");
        obj.deliverytimeslot = (LocalTime)Utils.cloneDeep( deliverytimeslot, obj, "delivery-time-slot");
        obj.customer = (Customer)Utils.cloneDeep( customer, obj, "customer");
        obj.shipper = (Shipper)Utils.cloneDeep( shipper, obj, "shipper");
        obj.lineitems = new ArrayList<>();
        for (Lineitem item : lineitemList()) {
            obj.lineitems.add((Lineitem)Utils.cloneDeep( item, obj, "line-items"));
        }

    }   
        
    public ComplexDataObject cloneDeep() throws CloneNotSupportedException{
        ComplexDataObject newObject = new PurchaseorderLocal(this);
        this.cloneDeep(newObject);
        return newObject;
    }
    
    @Override
    public Object clone(){
		return new PurchaseorderLocal(this);
	}    

    public SimpleDataObject createSDO(byte[] buffer){
        // Builds the sdo.PurchaseorderLocal view over the given buffer from offset 0.
        return new biz.c24.io.gettingstarted.purchaseorder.sdo.PurchaseorderLocal( buffer, 0);
    }


    /**
     * Each single field counts 0 or 1 and each line item counts 1; all six single fields set plus
     * three items gives 9.
     */
    public int getTotalElementCount() {
    	int count = 0;
    	
		count += ponumber == null ? 0 : 1;
		count += purchasedate == null ? 0 : 1;
		count += shippingdate == null ? 0 : 1;
		count += deliverytimeslot == null ? 0 : 1;
		count += customer == null ? 0 : 1;
		count += shipper == null ? 0 : 1;
		count += lineitemList().size();
		      
        return count;
    }    
    

    /**
     * For line-items, the order-th item.
     */
    public Object getRawElement(String elementName, int order){
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
   		switch (index){
        case 0: return customer;
        case 1: return deliverytimeslot;
        // order is the list position; 0 gives the first item, and a position past the end throws
        // IndexOutOfBoundsException.
        case 2: return lineitemList().get(order);
        case 3: return ponumber;
        case 4: return purchasedate;
        case 5: return shipper;
        case 6: return shippingdate;
        default:{
	 		// Names still unmatched after substitution are answered by the superclass.
	 		return super.getElement(elementName, order);
    	}
        }
    }

    @Override
    public Object getElement(String elementName, int order){
    	// Reads the raw fields, with no typed getter in between.
    	return getRawElement(elementName, order);
    }

    /**
     * For line-items, sets the order-th item.
     */
    @Override
    public void setElement(String elementName, int order, Object value){
    	elementName = makeSubstitution(elementName, order);
   		switch (Arrays.binarySearch(NATIVE_ELEMENTS, elementName)){
        case 0:{
        	this.setCustomer((Customer)value);
            break;
        }
        case 1:{
        	this.setDeliverytimeslot((LocalTime)value);
            break;
        }
        case 2:{
        	// Replaces the item at position order, which must already exist, since ArrayList.set
        	// does not grow the list; the new item then gets this order as its parent.
        	lineitemList().set(order, (Lineitem)value);
        	((Lineitem)value).setParent(this, "line-items");
            break;
        }
        case 3:{
        	this.setPonumber((java.lang.String)value);
            break;
        }
        case 4:{
        	this.setPurchasedate((ZonedDateTime)value);
            break;
        }
        case 5:{
        	this.setShipper((Shipper)value);
            break;
        }
        case 6:{
        	this.setShippingdate((LocalDate)value);
            break;
        }
        default: super.setElement(elementName, order, value);
        }
    }


    /**
     * For line-items, the position of an equal item, or -1.
     */
    @Override
    public int getElementIndex(String elementName, Object value){
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
    	// Line items are compared by equals, which uses equalContents, so the result is the
    	// position of the first equal item.
    	if (index == 2) {
    		return lineitemList().indexOf(value);
    	}
    	// Single-valued elements give 0 when the stored value equals value, else -1.
    	Object raw = getRawElement(elementName, 0);
    	return raw != null && raw.equals(value) ? 0 : -1;
    }

    
	/**
	 * Line-items are appended; any other element is replaced.
	 */
	@Override
	public void addElement(String elementName, Object value){
    	elementName = makeSubstitution(elementName, -1);
    	// A line item is appended: with two items, the new one lands at position 2.
    	if (Arrays.binarySearch(NATIVE_ELEMENTS, elementName) == 2) {
    		this.addLineitems((Lineitem)value);
    	} else {
    		// Any other element is replaced through setElement; the order -1 plays no part for
    		// single-valued cases.
    		setElement(elementName, -1, value);
    	}
	}

    @Override
    public int getElementCount(String elementName){
    	if(null == elementName)
		throw new NullPointerException(toString() + " was asked to calculate elements without name");
		
    	int index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	if (index < 0) {
    		elementName = getSubstitute(elementName);
    		index = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    	}
    	// For line items the count is the list size, possibly 0.
    	if (index == 2) {
    		return lineitemList().size();
    	}
    	// Every other element counts 1 when present and 0 when null.
    	return getRawElement(elementName, 0) == null ? 0 : 1;
    }   
    
    /**
     * For line-items, removes the index-th item.
     */
    @Override
    public void removeElement(String elementName, int index){
    	elementName = unmakeSubstitution(elementName, index);
    	if (Arrays.binarySearch(NATIVE_ELEMENTS, elementName) == 2) {
    		// Removes by position and shifts later items down: after removing 0 from three items,
    		// the old item 1 is at 0.
    		lineitemList().remove(index);
    	} else {
    		// Single-valued elements are cleared by setting them to null, which for customer and
    		// shipper skips the parent call.
    		setElement(elementName, index, null);
    	}
    }
    
	/**
	* Write the object's fields to a stream.
	*/
    private void writeObject(ObjectOutputStream out) throws IOException{
        // Must keep the order readObject reads; the list is written as stored, possibly null, and
        // lineitemList() recreates it when needed.
        out.writeObject(ponumber);
        out.writeObject(purchasedate);
        out.writeObject(shippingdate);
        out.writeObject(deliverytimeslot);
        out.writeObject(customer);
        out.writeObject(shipper);
        out.writeObject(lineitems);
    }
    
	/**
	* Initialize the object's fields from a stream.
	*/
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        ponumber = (String) in.readObject();
        purchasedate = (ZonedDateTime) in.readObject();
        shippingdate = (LocalDate) in.readObject();
        deliverytimeslot = (LocalTime) in.readObject();
        customer = (Customer) in.readObject();
        shipper = (Shipper) in.readObject();
        // Unchecked cast: the stream only yields a List, so its element type cannot be checked
        // here.
        lineitems = (List<Lineitem>) in.readObject();
    }

	

	@Override
	public boolean equals(Object obj) {
	    // ComplexDataObject arguments are compared with equalContents; other types compare
	    // themselves with this order.
	    if (obj == null) return false;
		if(obj instanceof ComplexDataObject){
			return equalContents((ComplexDataObject)obj,true,true,true,true);
		} else {
			return obj.equals(this);
		}
	} 
	 

	@Override
	public int hashCode() {
	   int result = 17;
	   result = 31 * result + hashCodeOf(serialVersionUID);
	   result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
	   result = 31 * result + hashCodeOf(ponumber);
	   result = 31 * result + hashCodeOf(purchasedate);
	   result = 31 * result + hashCodeOf(shippingdate);
	   result = 31 * result + hashCodeOf(deliverytimeslot);
	   result = 31 * result + hashCodeOf(customer);
	   result = 31 * result + hashCodeOf(shipper);
	   // Goes through lineitemList(), which creates an empty list when the field is null, so a
	   // null list and an empty list hash alike.
	   result = 31 * result + hashCodeOf(lineitemList());
	   return result;
	}
	 
}
