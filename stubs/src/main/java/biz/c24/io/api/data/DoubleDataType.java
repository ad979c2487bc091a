/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

/** Double values. */
public class DoubleDataType extends DataType {

    private static final long serialVersionUID = 1L;
    private static final DoubleDataType instance = new DoubleDataType();

    protected DoubleDataType() {
        setName("double");
    }

    public static DataType getInstance() {
        return instance;
    }

    @Override
    public Object parse(String text) {
        return Double.valueOf(text);
    }

    private Object readResolve() {
        return instance;
    }
}
