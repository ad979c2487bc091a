/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

/**
 * The object above a document's root element: its type is a choice of the model's root elements.
 */
public abstract class DocumentRoot extends ComplexDataObject {

    private static final long serialVersionUID = 1L;

    protected DocumentRoot(Element definingElementDecl) {
        super(definingElementDecl);
    }

    protected DocumentRoot(DocumentRoot clone) {
        super(clone);
    }
}
