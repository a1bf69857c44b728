/*
 * Builds a new PlayerManager bound to the given Context on each call.
 */
package module.button.factory

import android.content.Context
import app.player2.PlayerManager

public class ButtonModelFactory() {
    fun createModel(context: Context): PlayerManager {
        return PlayerManager(context)
    }
}
