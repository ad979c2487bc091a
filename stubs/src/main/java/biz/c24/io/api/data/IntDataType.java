/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

/** Int values. */
public class IntDataType extends DataType {

    private static final long serialVersionUID = 1L;
    private static final IntDataType instance = new IntDataType();

    protected IntDataType() {
        setName("int");
    }

    public static DataType getInstance() {
        return instance;
    }

    @Override
    public Object parse(String text) {
        return Integer.valueOf(text);
    }

    private Object readResolve() {
        return instance;
    }
}
