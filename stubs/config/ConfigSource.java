// Stand-in for the value-source interface of the com.zipoapps PremiumHelper SDK (not served): a store
// of named values; DefaultImpls.getString is the Kotlin default method as Java callers see it.
package config;

public interface ConfigSource {

    /** The stored text for key, or null when nothing is stored. */
    String getValue(String key);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static String getString(ConfigSource source, String key, String defaultValue) {
            String value = source.getValue(key);
            return value != null ? value : defaultValue;
        }
    }
}
