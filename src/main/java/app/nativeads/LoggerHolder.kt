/*
 * Construction runs one init step that passes b_2.d(null) into l_2 and keeps no state.
 */
package app.nativeads

import androidx.preference.b_2
import kotlinx.coroutines.flow.l_2

class LoggerHolder {
    init {
        l_2(
            b_2.d(null)
        )
    }
}
