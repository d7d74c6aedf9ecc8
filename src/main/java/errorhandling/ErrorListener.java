/*
 * Reports exceptions through two callbacks, one for failures and one for recoverable errors, and
 * exposes a shared EmptyListener constant.
 */
package errorhandling;

import listeners.EmptyListener;

public interface ErrorListener {

    public static final EmptyListener EMPTY = new EmptyListener();

    void onFailure(Exception exception);

    void onRecoverableError(Exception exception);


}
