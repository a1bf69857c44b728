package ad.mraid

import app.util.Logger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class CommandUrlParser {

  companion object {
    private const val COMMAND_PARAM = "command"
    private const val URL_PARAM = "url"
  }

  /**
   * Check that the given command has all the required parameters.
   *
   * @param command the command to check whether it has all the required parameters
   * @param params the actual parameters with which the command has been invoked
   */
  private fun hasRequiredParams(command: String, params: Map<String, String>): Boolean {
    // Only OPEN has a required parameter, url; every other known command passes.
    return if (command == MraidCommand.OPEN.command) params.containsKey(URL_PARAM) else true
  }

  private fun isKnownCommand(command: String): Boolean {
    return MraidCommand.entries.map { it.command }.contains(command)
  }

  @Throws(UnsupportedEncodingException::class)
  fun parseCommandUrl(commandUrl: String, schemeUri: String, verifyCommand: Boolean = true): Map<String, String>? {
    Logger.logInfo("parseCommandUrl $commandUrl")
    // commandUrl must begin with schemeUri. Only its length is cut off, and the prefix itself is
    // never compared.
    val urlParamString = commandUrl.substring(schemeUri.length)

    var command: String
    val paramsMap = HashMap<String, String>()

    val paramsIndex = urlParamString.indexOf('?')
    if (paramsIndex != -1) {
      command = urlParamString.substring(0, paramsIndex)
      val paramString = urlParamString.substring(paramsIndex + 1)
      // "open?url=a%20b" yields command "open" and url "a b". Keys and the command stay undecoded
      // here, and trailing empty pairs are dropped.
      val encodedParams = paramString.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
      for (pair in encodedParams) {
        val valueIndex = pair.indexOf('=')
        if (valueIndex == -1) continue
        val key = pair.substring(0, valueIndex)
        val value = pair.substring(valueIndex + 1)
        // For a repeated key the last value wins.
        paramsMap[key] = URLDecoder.decode(value, "UTF-8")
      }
    } else {
      // The command is URL-decoded only when there is no query string.
      command = URLDecoder.decode(urlParamString, "UTF-8")
    }

    // With verifyCommand false, unknown commands and missing parameters are returned unchecked.
    if (verifyCommand) {
        if (!isKnownCommand(command)) {
            Logger.logWarning("command $command is unknown")
            return null
        }

        if (!hasRequiredParams(command, paramsMap)) {
            Logger.logWarning("command URL $commandUrl is missing parameters")
            return null
        }
    }

    val result = HashMap<String, String>()
    // This runs before the command is set, so the command replaces any parameter named "command".
    result.putAll(paramsMap)
    result[COMMAND_PARAM] = command
    return result
  }
}
