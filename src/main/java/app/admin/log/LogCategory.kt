package app.admin.log

enum class LogCategory(val displayName: String) {
	HTTP_REQUEST("Request"),
	HTTP_RESPONSE("Response"),
	SNOWPLOW("Snowplow"),
	FIREBASE("Firebase"),
	BRAZE("Braze"),
	CRASH("Crash"),
	GENERAL("Other");

	companion object {
		/**
		 * First match wins, so a crash line that also contains "REQUEST:" is CRASH. Empty or
		 * unmatched messages become GENERAL.
		 */
		fun fromMessage(message: String): LogCategory {
			return when {
				// Check for Crash log first - highest priority
				message.contains("CRASH on thread:") -> CRASH

				// Check for analytics/external events second
				message.contains("Publishing Snowplow event:") -> SNOWPLOW
				message.contains("Publishing Firebase event:") -> FIREBASE
				message.contains("Publishing customer engagement event:") -> BRAZE

				// Check for HTTP with explicit prefixes
				message.contains("REQUEST:") -> HTTP_REQUEST
				message.contains("RESPONSE:") -> HTTP_RESPONSE

				// Less specific patterns, only reached when no prefix above matched
				message.contains("-->") -> HTTP_REQUEST
				// Checked after "-->", so a message holding both arrows counts as a request.
				message.contains("<--") -> HTTP_RESPONSE

				// Default case
				else -> GENERAL
			}
		}
	}
}
