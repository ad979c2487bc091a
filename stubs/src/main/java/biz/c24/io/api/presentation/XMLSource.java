/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.presentation;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DocumentRoot;
import biz.c24.io.api.data.Element;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads a document of a model into data objects, walking the types' element declarations: names
 * in the model's namespace, order, bounds, and values as their types parse them.
 */
public class XMLSource {

    /**
     * Reads one document whose root is element, or, for a document root element, one of the
     * elements its type declares.
     *
     * @throws IOException naming the element, for a document that the model does not allow
     */
    public ComplexDataObject readObject(InputStream in, Element element) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Not a well-formed document: " + e.getMessage(), e);
        }
        String namespace = element.getModel().getTargetNamespace();
        org.w3c.dom.Element root = document.getDocumentElement();
        if (DocumentRoot.class.isAssignableFrom(((ComplexDataType) element.getType()).getValidObjectClass())) {
            ComplexDataObject object = element.createObject();
            fill(object, List.of(root), namespace);
            return object;
        }
        if (!matches(root, element, namespace)) {
            throw new IOException("Expected element " + element.getName() + ", found " + qualifiedName(root));
        }
        return (ComplexDataObject) value(root, element, namespace);
    }

    private Object value(org.w3c.dom.Element node, Element element, String namespace) throws IOException {
        if (element.getType() instanceof ComplexDataType) {
            ComplexDataObject object = element.createObject();
            List<org.w3c.dom.Element> children = new ArrayList<>();
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof org.w3c.dom.Element) {
                    children.add((org.w3c.dom.Element) child);
                }
            }
            fill(object, children, namespace);
            return object;
        }
        try {
            return element.getType().parse(node.getTextContent());
        } catch (RuntimeException e) {
            throw new IOException("Element " + element.getName() + ": " + e.getMessage(), e);
        }
    }

    private void fill(ComplexDataObject object, List<org.w3c.dom.Element> nodes, String namespace) throws IOException {
        ComplexDataType type = object.getType();
        int next = 0;
        for (Element element : type.getElementDecls()) {
            int count = 0;
            for (; next < nodes.size() && matches(nodes.get(next), element, namespace); next++, count++) {
                if (count == element.getMaxOccurs()) {
                    throw new IOException("Element " + element.getName() + " occurs more than " + count + " times in " + type.getName());
                }
                object.addElement(element.getName(), value(nodes.get(next), element, namespace));
            }
            if (count < element.getMinOccurs() && type.getContentModel() != ContentModelEnum.CHOICE) {
                throw new IOException("Mandatory element " + element.getName() + " is missing in " + type.getName());
            }
        }
        if (next < nodes.size()) {
            throw new IOException("Unexpected element " + qualifiedName(nodes.get(next)) + " in " + type.getName());
        }
    }

    private static boolean matches(org.w3c.dom.Element node, Element element, String namespace) {
        return element.getName().equals(node.getLocalName()) && namespace.equals(node.getNamespaceURI());
    }

    private static String qualifiedName(org.w3c.dom.Element node) {
        return "{" + node.getNamespaceURI() + "}" + node.getLocalName();
    }
}
