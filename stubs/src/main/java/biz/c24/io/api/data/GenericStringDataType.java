/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * String values; a restricted subtype sets length facets and adds validators, which parse applies.
 */
public class GenericStringDataType extends DataType {

    private static final long serialVersionUID = 1L;
    private static final GenericStringDataType instance = new GenericStringDataType();

    private transient int minLength = 0;
    private transient int maxLength = Integer.MAX_VALUE;
    private final transient List<EnumerationValidator> validators = new ArrayList<>();

    protected GenericStringDataType() {
        setName("string");
    }

    public static DataType getInstance() {
        return instance;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void addValidator(EnumerationValidator validator) {
        validators.add(validator);
    }

    public List<EnumerationValidator> getValidators() {
        return validators;
    }

    @Override
    public Object parse(String text) {
        if (text.length() < minLength || text.length() > maxLength) {
            throw new IllegalArgumentException("'" + text + "' is not " + minLength + " to " + maxLength + " characters long");
        }
        for (EnumerationValidator validator : validators) {
            if (!validator.isValid(text)) {
                throw new IllegalArgumentException("'" + text + "' is not one of " + validator.getValues());
            }
        }
        return text;
    }

    private Object readResolve() {
        return instance;
    }
}
