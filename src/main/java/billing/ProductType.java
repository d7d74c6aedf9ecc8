/*
 * Product kinds a BillingInfo can carry: INAPP, SUBS, or UNKNOWN.
 */
package billing;

public enum ProductType {
    INAPP,
    SUBS,
    UNKNOWN;

}
