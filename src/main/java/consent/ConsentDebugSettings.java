/*
 * Holds debug options for consent: the nested builder keeps the application context, a list of
 * test device ids and a geography value, and build() sets the debug flag when DeviceInfo reports a
 * test device or when the device's id appears in that list.
 */
package consent;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.RecentlyNonNull;

import consentcore.DeviceInfo;

import java.util.ArrayList;

public final class ConsentDebugSettings {

  public final boolean isDebugDevice;

  public final int debugGeography;

  public ConsentDebugSettings(boolean isDebugDevice, Builder builder) {
    this.isDebugDevice = isDebugDevice;
    this.debugGeography = builder.debugGeography;
  }

  /** Builder for {@link ConsentDebugSettings}. */
  public static final class Builder {
    public final Context context;
    public final ArrayList testDeviceIds = new ArrayList();
    /**
     * Starts at 0 and is copied unchanged into the built settings.
     */
    public int debugGeography = 0;

    public Builder(@RecentlyNonNull ContextWrapper context) {
      this.context = context.getApplicationContext();
    }

    /** Returns {@link ConsentDebugSettings}. */
    @RecentlyNonNull
    public final ConsentDebugSettings build() {
      boolean isDebugDevice = DeviceInfo.isTestDevice() || testDeviceIds.contains(DeviceInfo.getDeviceId(context));
      return new ConsentDebugSettings(isDebugDevice, this);
    }
  }
}
