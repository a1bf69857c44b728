/*
 * Returns the given ZiplineServiceAdapter itself, unchanged, as its KSerializer.
 */
package app.zipline

import app.bridge.ZiplineServiceAdapter
import kotlinx.serialization.KSerializer

object ZiplineSerializers {

  fun serializer(ziplineServiceAdapter: ZiplineServiceAdapter): KSerializer<*> {
    return ziplineServiceAdapter
  }
}
