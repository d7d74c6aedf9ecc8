package host;

import config.AppConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: Robolectric keeps the app's statics between tests of one run, so the
 * premium SDK's single instance (purchase, rating and back-press state) is dropped after each test
 * and the next test's AudioApplication builds a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void resetAppStatics() {
        AppConfig.instance = null;
    }
}
