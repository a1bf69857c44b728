/*
 * Holds one service call in both decoded and encoded form.
 */
package app.zipline

class ServiceCall(
  private val serviceName: String,
  val service: ListModuleType,
  private val function: ServiceFunction,
  private val args: List<Any>,
  val encodedCall: String,
  serviceNames: List<String>
) {
  /**
   * A snapshot, so later changes to the caller's list do not show up here.
   */
  val serviceNames = serviceNames.toList() // Keep a copy of the service names

  override fun toString() = "Call(receiver=$service, function=${function.signature}, " +
      "args=$args)"
}
