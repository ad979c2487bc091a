/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.io.Serializable;

/**
 * An element declaration: a name, its bounds (maxOccurs -1 is unbounded) and its type, which is
 * resolved through the type class's static getInstance().
 */
public class Element implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final int minOccurs;
    private final int maxOccurs;
    private final DataType type;
    private transient DataModel model;
    private String databaseColumnName;
    private boolean ignoredElement;

    public Element(String name, int minOccurs, int maxOccurs, Class<? extends DataType> typeClass, DataModel model) {
        this.name = name;
        this.minOccurs = minOccurs;
        this.maxOccurs = maxOccurs;
        this.model = model;
        try {
            this.type = (DataType) typeClass.getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No instance of type " + typeClass.getName() + " for element " + name, e);
        }
    }

    public String getName() {
        return name;
    }

    public int getMinOccurs() {
        return minOccurs;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public DataType getType() {
        return type;
    }

    public DataModel getModel() {
        return model;
    }

    public void setDatabaseColumnName(String databaseColumnName) {
        this.databaseColumnName = databaseColumnName;
    }

    public void setIgnoredElement(boolean ignoredElement) {
        this.ignoredElement = ignoredElement;
    }

    /**
     * Makes an object of this element's complex type, defined by this element.
     */
    public ComplexDataObject createObject() {
        try {
            return ((ComplexDataType) type).getValidObjectClass().getConstructor(Element.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an object for element " + name, e);
        }
    }
}
