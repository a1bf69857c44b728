/*
 * Maps each host API action to a javascript: URL string naming a hostApi.web function.
 */
package jalvero.tordeno.game.jsbridge.model

enum class HostApiFunction(val reference: String) {
    SEND_EVENT("javascript:hostApi.web.sendEvent"),
    EXECUTE_CALLBACK("javascript:hostApi.web.executeCallback")
}
