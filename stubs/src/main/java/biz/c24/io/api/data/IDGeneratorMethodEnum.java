/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

/** How a model generates ids. */
public enum IDGeneratorMethodEnum {
    NATIVE
}
