/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

/** A view that reads its values from a buffer of the compact binary form, from an offset on. */
public abstract class IoSimpleDataObject extends SimpleDataObject {

    private static final long serialVersionUID = 1L;

    protected byte[] data;
    private int bufferOffset;

    public void setSdoData(byte[] data, int bufferOffset) {
        this.data = data;
        this.bufferOffset = bufferOffset;
    }

    public int getBufferOffset() {
        return bufferOffset;
    }
}
