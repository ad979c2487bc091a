package biz.c24.io.gettingstarted.purchaseorder;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.EnumerationValidator;

/**
 * Validator of the currency code: it accepts exactly GBP, USD and EUR, in this order, which is
 * the order sdo.LineitemEnumCurrencyCodeEnum indexes.
 */
public class CurrencyCodeEnum extends EnumerationValidator {

    /** Singleton Instance */
    protected static volatile CurrencyCodeEnum instance;
    private static volatile boolean initialized;

    protected CurrencyCodeEnum() {
        super("GBP", "USD", "EUR");
    }

    public static CurrencyCodeEnum getInstance() {
        if (!initialized) {
            synchronized (ComplexDataType.class) {
                if (instance == null) {
                    instance = new CurrencyCodeEnum();
                    initialized = true;
                }
            }
        }
        return instance;
    }
}
