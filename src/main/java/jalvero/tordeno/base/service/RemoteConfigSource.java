package jalvero.tordeno.base.service;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import java.util.Map;

/**
 * Interface for a provider of Remote Config values.
 */
public interface RemoteConfigSource {
    void fetchAndActivate(Activity activity);

    Object fetchAndActivateAsync(Activity activity, Continuation continuation);

    /**
     * The typed getters read one value by key; getString2 returns it as a string.
     */
    boolean getBoolean(String string);

    double getDouble(String string);

    long getLong(String string);

    String getString2(String string);

    Map getAll();
}
