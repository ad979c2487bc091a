/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.io.Serializable;

/**
 * A type of a model. Every type is a singleton reached through its class's static getInstance(),
 * and serialization gives that instance back, so its state is not serialized.
 */
public abstract class DataType implements Serializable {

    private static final long serialVersionUID = 1L;

    private transient String name;
    private transient DataModel model;
    private transient String databaseColumnName;
    private transient boolean local;
    private transient Element nullDefiningElementDecl;

    /** Sets the type up; the generated types override it and call it once. */
    protected void init() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataModel getModel() {
        return model;
    }

    public void setModel(DataModel model) {
        this.model = model;
    }

    public void setDatabaseColumnName(String databaseColumnName) {
        this.databaseColumnName = databaseColumnName;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * The element that defines objects of this type made without one of their own.
     */
    public synchronized Element getNullDefiningElementDecl() {
        if (nullDefiningElementDecl == null) {
            nullDefiningElementDecl = new Element(name, 1, 1, getClass(), model);
        }
        return nullDefiningElementDecl;
    }

    /** Parses the text form of a value of this type. */
    public Object parse(String text) {
        throw new UnsupportedOperationException(name + " has no text form");
    }

    /** The text form of a value of this type, as parse reads it. */
    public String format(Object value) {
        return value.toString();
    }
}
