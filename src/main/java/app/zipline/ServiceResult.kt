package app.zipline

class ServiceResult(
  val result: Any?,
  val encodedResult: String,
  serviceNames: List<String>
) {
  /**
   * Later changes to the caller's list do not reach this result.
   */
  private val serviceNames = serviceNames.toList() // Keep a copy of the service names
}
