/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import biz.c24.io.api.presentation.XMLSink;
import biz.c24.io.api.presentation.XMLSource;

/**
 * A model: its name, target namespace, defaults, and the source and sink that read and write its
 * documents.
 */
public abstract class DataModel {

    private String name;
    private String targetNamespace;
    private FormEnum elementFormDefault;
    private FormEnum attributeFormDefault;
    private IDGeneratorMethodEnum idGeneratorMethodDefault;
    private XMLSource source;
    private XMLSink sink;

    protected DataModel() {}

    public void setName(String name) {
        this.name = name;
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public void setTargetNamespace(String targetNamespace) {
        this.targetNamespace = targetNamespace;
    }

    public void setElementFormDefault(FormEnum elementFormDefault) {
        this.elementFormDefault = elementFormDefault;
    }

    public void setAttributeFormDefault(FormEnum attributeFormDefault) {
        this.attributeFormDefault = attributeFormDefault;
    }

    public void setIdGeneratorMethodDefault(IDGeneratorMethodEnum idGeneratorMethodDefault) {
        this.idGeneratorMethodDefault = idGeneratorMethodDefault;
    }

    public XMLSource getSource() {
        return source;
    }

    public void setSource(XMLSource source) {
        this.source = source;
    }

    public XMLSink getSink() {
        return sink;
    }

    public void setSink(XMLSink sink) {
        this.sink = sink;
    }
}
