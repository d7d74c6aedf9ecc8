// Stand-in for Kotlin's class reflection (kotlin.jvm.internal.Reflection.getOrCreateKotlinClass) as the
// app uses it: only the class name is read, so the Java class itself serves.
package reflection;

public final class ClassReflection {
    private ClassReflection() {
    }

    public static Class<?> classOf(Class<?> cls) {
        return cls;
    }
}
