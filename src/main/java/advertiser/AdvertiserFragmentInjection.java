/*
 * Writes the given factory into the advertiser fragment's field, replacing any earlier value; a
 * null argument is stored as is.
 */
package advertiser;

import app.settings2.PreferenceViewModelFactory;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;

public abstract class AdvertiserFragmentInjection {

    public static void injectViewModel(AdvertiserFragment instance, PreferenceViewModelFactory advertiserViewModelFactory) {
        instance.advertiserViewModelFactory = advertiserViewModelFactory;
    }
}
