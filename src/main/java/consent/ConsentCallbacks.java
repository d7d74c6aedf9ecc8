/*
 * Declares two nested interfaces with no methods, grouped under one outer interface.
 */
package consent;

public interface ConsentCallbacks {
    interface OnConsentObtained {
    }

    interface OnConsentFailed {
    }
}
