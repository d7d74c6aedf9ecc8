/*
 * Chooses the legacy or modern bridge once, at class initialization, from whether l_2.a is below
 * 9.
 */
package reflect.access;

import app.support.l_2;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityBridge {
    public final static AccessibilityBridge instance =
            l_2.a < 9 ? new LegacyAccessibilityBridge() : new ModernAccessibilityBridge();

    public abstract void makeAccessible(AccessibleObject ao);
}
