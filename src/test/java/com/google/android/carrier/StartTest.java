/*
 * Checks the Hilt wiring in one test. The application's singleton component is built once and
 * returned again. A service's component points at that same singleton. The service gets a
 * SerialExecutor, and the settings provider starts up.
 */
package com.google.android.carrier;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appBuildsOneComponentThatServicesAndProviderShare() {
        CarrierApplication app = (CarrierApplication) RuntimeEnvironment.getApplication();
        CarrierApplication_HiltComponents$SingletonC singletonC = (CarrierApplication_HiltComponents$SingletonC) app.generatedComponent();
        // A second call must return the same instance, not build a new component.
        assertSame(singletonC, app.generatedComponent());

        // setupService runs onCreate, where injection fills the service's fields.
        FcmRegistrationService service = Robolectric.setupService(FcmRegistrationService.class);
        CarrierApplication_HiltComponents$ServiceC serviceC = (CarrierApplication_HiltComponents$ServiceC) service.generatedComponent();
        assertSame(singletonC, serviceC.singletonCImpl);
        assertTrue(service.backgroundExecutor instanceof SerialExecutor);

        ProviderInfo info = new ProviderInfo();
        // The provider is attached under this authority before onCreate is checked.
        info.authority = "com.google.android.carrier.settingsprovider";
        CarrierSettingsProvider provider = Robolectric.buildContentProvider(CarrierSettingsProvider.class).create(info).get();
        assertTrue(provider.onCreate());
    }
}
