package app.deeplink2;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

import up.e_2;
import up.j_2;

public final class ServiceFactory implements e_2<PreferenceFeatureFlag> {
  private final j_2<PreferenceServiceImpl> provider;

  private ServiceFactory(j_2<PreferenceServiceImpl> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(j_2<PreferenceServiceImpl> provider) {
    return new ServiceFactory(provider);
  }

  public static PreferenceFeatureFlag newInstance(PreferenceServiceImpl service) {
    return new PreferenceFeatureFlag(service);
  }

  @Override
  public PreferenceFeatureFlag get() {
    return newInstance(provider.get());
  }
}
