/*
 * Three choices: library version 3, version 4, or NONE.
 */
package billing;

public enum BillingLibrary {
    LIBRARY_V3,
    LIBRARY_V4,
    NONE;

}
