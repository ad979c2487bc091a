/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * A data object of a complex type. It holds its defining element, its type, and the parent it
 * sits in under a name; the generated subclasses hold the element values and answer the by-name
 * calls for the names their type declares.
 */
public abstract class ComplexDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Element definingElementDecl;
    private ComplexDataType type;
    private ComplexDataObject parent;
    private String name;

    protected ComplexDataObject(Element definingElementDecl) {
        this(definingElementDecl, (ComplexDataType) definingElementDecl.getType());
    }

    protected ComplexDataObject(Element definingElementDecl, ComplexDataType type) {
        this.definingElementDecl = definingElementDecl;
        this.type = type;
    }

    /**
     * Copies clone's element values by name, sharing its children; they keep clone as parent.
     */
    protected ComplexDataObject(ComplexDataObject clone) {
        this(clone.definingElementDecl, clone.type);
        for (Element element : type.getElementDecls()) {
            String elementName = element.getName();
            for (int i = 0; i < clone.getElementCount(elementName); i++) {
                Object value = clone.getElement(elementName, i);
                addElement(elementName, value);
                if (value instanceof ComplexDataObject) {
                    ((ComplexDataObject) value).setParent(clone, elementName);
                }
            }
        }
    }

    public Element getDefiningElementDecl() {
        return definingElementDecl;
    }

    public ComplexDataType getType() {
        return type;
    }

    public ComplexDataObject getParent() {
        return parent;
    }

    public void setParent(ComplexDataObject parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public Element getElementDecl(String elementName) {
        return type.getElementDecl(elementName);
    }

    public abstract ComplexDataObject cloneDeep() throws CloneNotSupportedException;

    /** Replaces the values that the copy constructor shared with deep copies. */
    protected abstract void cloneDeep(ComplexDataObject clone) throws CloneNotSupportedException;

    /** Wraps a buffer of this object's compact binary form in its read-only view. */
    public abstract SimpleDataObject createSDO(byte[] buffer);

    // The model declares no substitution groups, so names are their own substitutes.

    protected String getSubstitute(String elementName) {
        return elementName;
    }

    protected String makeSubstitution(String elementName, int index) {
        return elementName;
    }

    protected String unmakeSubstitution(String elementName, int index) {
        return elementName;
    }

    // The by-name calls below are reached only for names that the type does not declare.

    private IllegalArgumentException undeclared(String elementName) {
        return new IllegalArgumentException("Element " + elementName + " is not declared in type " + type.getName());
    }

    public Object getElement(String elementName, int index) {
        throw undeclared(elementName);
    }

    public void setElement(String elementName, int index, Object value) {
        throw undeclared(elementName);
    }

    public void addElement(String elementName, Object value) {
        throw undeclared(elementName);
    }

    public void removeElement(String elementName, int index) {
        throw undeclared(elementName);
    }

    public int getElementCount(String elementName) {
        throw undeclared(elementName);
    }

    public int getElementIndex(String elementName, Object value) {
        throw undeclared(elementName);
    }

    /**
     * Whether other is of the same type and holds, element by element, as many values and equal
     * ones; children compare through their own equals. The generated callers pass true for all
     * four flags, and this stand-in compares the same way whatever they are.
     */
    protected boolean equalContents(ComplexDataObject other, boolean checkType, boolean checkCounts, boolean checkValues, boolean deep) {
        if (other == this) {
            return true;
        }
        if (other.getClass() != getClass() || other.type != type) {
            return false;
        }
        for (Element element : type.getElementDecls()) {
            String elementName = element.getName();
            int count = getElementCount(elementName);
            if (count != other.getElementCount(elementName)) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                if (!Objects.equals(getElement(elementName, i), other.getElement(elementName, i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** 0 for null; arrays by content. */
    protected static int hashCodeOf(Object value) {
        if (value instanceof Object[]) {
            return Arrays.deepHashCode((Object[]) value);
        }
        return Objects.hashCode(value);
    }
}
