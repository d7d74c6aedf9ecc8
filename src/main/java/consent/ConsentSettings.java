/*
 * Immutable pair of a debug flag and debug settings; the constructor copies both public builder
 * fields, so later builder changes do not reach it.
 */
package consent;

public final class ConsentSettings {

  public final boolean isDebugDevice;
  public final ConsentDebugSettings debugSettings;

  public ConsentSettings(Builder builder) {
    this.isDebugDevice = builder.isDebugDevice;
    this.debugSettings = builder.debugSettings;
  }

  /**
   * Builder for {@link ConsentSettings}.
   */
  public static final class Builder {

    public boolean isDebugDevice;
    public ConsentDebugSettings debugSettings;
  }
}
