/*
 * Single-method callback that receives a non-null FormError through onFailure.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

public interface FormErrorListener {

  void onFailure(@RecentlyNonNull FormError formError);
}
