/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type made of element declarations, kept in the order added; its objects are instances of the
 * valid object class.
 */
public abstract class ComplexDataType extends DataType {

    private static final long serialVersionUID = 1L;

    private transient Class<? extends ComplexDataObject> validObjectClass;
    private transient ContentModelEnum contentModel;
    private transient String originalName;
    private final transient List<Element> elementDecls = new ArrayList<>();

    public Class<? extends ComplexDataObject> getValidObjectClass() {
        return validObjectClass;
    }

    public void setValidObjectClass(Class<? extends ComplexDataObject> validObjectClass) {
        this.validObjectClass = validObjectClass;
    }

    public ContentModelEnum getContentModel() {
        return contentModel;
    }

    public void setContentModel(ContentModelEnum contentModel) {
        this.contentModel = contentModel;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void addElementDecl(Element element) {
        elementDecls.add(element);
    }

    public List<Element> getElementDecls() {
        return Collections.unmodifiableList(elementDecls);
    }

    /** The declaration of that name, or null. */
    public Element getElementDecl(String name) {
        for (Element element : elementDecls) {
            if (element.getName().equals(name)) {
                return element;
            }
        }
        return null;
    }
}
