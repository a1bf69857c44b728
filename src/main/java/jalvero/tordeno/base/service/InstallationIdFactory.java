/*
 * Factory for FirebaseInstallationIdProvider that combines FirebaseInstallations with the
 * preference service. create() stores both providers, and every get() resolves them afresh and
 * builds a new id provider; newInstance takes ready values instead.
 */
package jalvero.tordeno.base.service;

import com.google.firebase.installations.FirebaseInstallations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InstallationIdFactory implements Factory<FirebaseInstallationIdProvider> {
    /**
     * Resolved on each get() call, never held as a value.
     */
    private final Provider<FirebaseInstallations> installationsProvider;

    private final Provider<PreferenceServiceImpl> preferencesProvider;

    private InstallationIdFactory(Provider<FirebaseInstallations> provider, Provider<PreferenceServiceImpl> provider2) {
        this.installationsProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static InstallationIdFactory create(Provider<FirebaseInstallations> provider, Provider<PreferenceServiceImpl> provider2) {
        return new InstallationIdFactory(provider, provider2);
    }

    public static FirebaseInstallationIdProvider newInstance(FirebaseInstallations firebaseInstallations, PreferenceServiceImpl preferenceService) {
        return new FirebaseInstallationIdProvider(firebaseInstallations, preferenceService);
    }

    @Override
    public FirebaseInstallationIdProvider get() {
        // Installations are fetched before preferences, and both go straight to the constructor in
        // that order.
        return newInstance(installationsProvider.get(), preferencesProvider.get());
    }
}
