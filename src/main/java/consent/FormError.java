/*
 * Immutable error value pairing an integer code with a non-null message.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

public final class FormError {

  public final int code;
  public final String message;


  public FormError(int code, @RecentlyNonNull String message) {
    this.code = code;
    this.message = message;
  }
}
