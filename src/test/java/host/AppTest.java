package host;

import androidx.core.content.FileProvider;

import config.AppConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the tests: Robolectric keeps the app's statics between tests of one run, so the
 * premium SDK's single instance (purchase, rating and back-press state) is dropped after each test
 * and the next test's AudioApplication builds a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void resetAppStatics() {
        AppConfig.instance = null;
        Host.preparationDelay = 0;
    }

    /**
     * FileProvider caches each authority's roots, which lie under the test's own storage folder, in
     * a static map; a later test's files would fall outside them.
     */
    @After
    public void resetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
