/*
 * Builds a new Service on every get() call. It fetches one value from firstProvider and then one
 * from secondProvider, and passes both to the Service constructor in that order.
 */
package inject.provider;

public final class ServiceProvider implements zg.a_2 {
    public final zg.a_2<ze.a_2> firstProvider;
    public final zg.a_2<Instance> secondProvider;

    public ServiceProvider(zg.a_2<ze.a_2> firstProvider, zg.a_2<Instance> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        ze.a_2 dependency = this.firstProvider.get();
        Instance instance = this.secondProvider.get();
        return new Service(dependency, instance);
    }
}
