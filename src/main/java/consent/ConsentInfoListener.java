/*
 * Single-method callback that is handed a non-null ConsentInfo through onSuccess.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

import consentcore.ConsentInfo;

public interface ConsentInfoListener {

  void onSuccess(@RecentlyNonNull ConsentInfo consentInfo);
}
