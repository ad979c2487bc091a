/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

import java.io.Serializable;

/** A read-only view of a data object, as createSDO returns it. */
public abstract class SimpleDataObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
