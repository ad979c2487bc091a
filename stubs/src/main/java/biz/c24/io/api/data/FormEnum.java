/*
 * Stand-in for the runtime API that the generated classes import; written from their calls.
 */
package biz.c24.io.api.data;

/** How elements or attributes of a model are qualified. */
public enum FormEnum {
    QUALIFIED, UNQUALIFIED
}
