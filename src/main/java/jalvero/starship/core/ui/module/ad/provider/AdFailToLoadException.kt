/*
 * Signals a failed ad load, keeping its code and adding a described form of it to the message.
 */
package jalvero.starship.core.ui.module.ad.provider

import app.ads.AdErrorCodeMapper

class AdFailToLoadException(val code: Int) :
    Exception("AdFailToLoadException error:" + AdErrorCodeMapper.describe(code))
