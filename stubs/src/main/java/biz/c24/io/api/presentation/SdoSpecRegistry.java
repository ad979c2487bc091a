/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.presentation;

import biz.c24.io.api.data.SdoTypeHandler;

/** Gives the type handler of a compact binary form by its number; there is one, number 1. */
public final class SdoSpecRegistry {

    private static final SdoTypeHandler HANDLER = new SdoTypeHandler();

    private SdoSpecRegistry() {}

    public static SdoTypeHandler getTypeHandler(int spec) {
        if (spec != 1) {
            throw new IllegalArgumentException("No compact binary form number " + spec);
        }
        return HANDLER;
    }
}
