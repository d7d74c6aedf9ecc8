// Stand-in for the support-mail pair of the com.zipoapps PremiumHelper SDK (not served).
package rating;

public final class SupportEmails {
    public final String email;
    public final String vipEmail;

    public SupportEmails(String email, String vipEmail) {
        this.email = email;
        this.vipEmail = vipEmail;
    }
}
