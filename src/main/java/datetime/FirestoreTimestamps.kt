package datetime

import com.google.firebase.Timestamp
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime

/**
 * The same instant as a Firestore Timestamp, for queries on Firestore date fields.
 */
fun ZonedDateTime.toFirestoreTimestamp(): Timestamp = Timestamp(DateTimeUtils.toDate(toInstant()))
