/*
 * Holds one purchase record with its product type, SKU, purchase token, purchase time and send
 * time, and prints all five fields in toString.
 */
package billing;

public final class BillingInfo {
    public final ProductType type;
    public final String sku;
    public final String purchaseToken;
    public final long purchaseTime;
    /**
     * This is the only field that is not final, so the send time can change after construction
     * while the rest stay fixed.
     */
    public long sendTime;

    public BillingInfo(ProductType type, String sku, String purchaseToken, long purchaseTime,
                       long sendTime) {
        this.type = type;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.sendTime = sendTime;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BillingInfo{type=");
        sb.append(type);
        sb.append("sku='");
        sb.append(sku);
        sb.append("'purchaseToken='");
        sb.append(purchaseToken);
        sb.append("'purchaseTime=");
        sb.append(purchaseTime);
        sb.append("sendTime=");
        return af.d.a(sb, sendTime, "}");
    }
}
