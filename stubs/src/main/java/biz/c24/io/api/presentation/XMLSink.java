/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.presentation;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DocumentRoot;
import biz.c24.io.api.data.Element;

import java.io.IOException;
import java.io.OutputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Writes a data object as a document in its model's namespace, qualified, its elements in
 * declaration order; a document root writes the element it holds.
 */
public class XMLSink {

    public void writeObject(ComplexDataObject object, OutputStream out) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            String namespace = object.getType().getModel().getTargetNamespace();
            if (object instanceof DocumentRoot) {
                appendChildren(document, document, object, namespace);
            } else {
                append(document, document, object.getDefiningElementDecl(), object, namespace);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IOException("Cannot write " + object.getDefiningElementDecl().getName() + ": " + e.getMessage(), e);
        }
    }

    private void appendChildren(Document document, Node parent, ComplexDataObject object, String namespace) {
        for (Element element : object.getType().getElementDecls()) {
            for (int i = 0; i < object.getElementCount(element.getName()); i++) {
                append(document, parent, element, object.getElement(element.getName(), i), namespace);
            }
        }
    }

    private void append(Document document, Node parent, Element element, Object value, String namespace) {
        org.w3c.dom.Element node = document.createElementNS(namespace, element.getName());
        if (value instanceof ComplexDataObject) {
            appendChildren(document, node, (ComplexDataObject) value, namespace);
        } else {
            node.setTextContent(element.getType().format(value));
        }
        parent.appendChild(node);
    }
}
