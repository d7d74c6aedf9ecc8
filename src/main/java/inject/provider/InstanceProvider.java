/*
 * Each get() call returns a fresh Instance, and SingletonHolder keeps one shared InstanceProvider.
 */
package inject.provider;

public final class InstanceProvider implements zg.a_2 {
    @Override
    public Object get() {
        return new Instance();
    }

    public static final class SingletonHolder {
        public static final InstanceProvider INSTANCE = new InstanceProvider();
    }
}
