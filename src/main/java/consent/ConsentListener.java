/*
 * Nests a single-method Callback that reports its result as a FormError.
 */
package consent;

public interface ConsentListener {
    interface Callback {
        void onResult(FormError formError);
    }
}
