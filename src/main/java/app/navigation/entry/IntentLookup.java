/*
 * Static wrapper that resolves an Intent into IntentDetails via IntentResolver.
 */
package app.navigation.entry;

import android.content.Intent;

public abstract class IntentLookup {
    public static final IntentDetails fromIntent(Intent intent) {
        return IntentResolver.resolve(intent);
    }
}
