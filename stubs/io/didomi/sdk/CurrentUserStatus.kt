// Stand-in for the Didomi SDK's user status (io.didomi.sdk, not served on Maven Central).
package io.didomi.sdk

class CurrentUserStatus(
    val purposes: Map<String, PurposeStatus>,
    val vendors: Map<String, VendorStatus>,
) {
    class PurposeStatus(val id: String, val enabled: Boolean)

    class VendorStatus(val id: String, val enabled: Boolean)
}
