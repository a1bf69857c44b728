package adholder

/**
 * Holds the ad module an ad row shows.
 */
class AdViewModel {

    var module: AdModuleModel? = null
}
