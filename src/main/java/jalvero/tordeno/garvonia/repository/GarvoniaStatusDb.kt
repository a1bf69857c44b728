/*
 * Declares the database type and its single StatusDao accessor.
 */
package jalvero.tordeno.garvonia.repository

import androidx.room.RoomDatabase
import status.StatusDao

abstract class GarvoniaStatusDb : RoomDatabase() {

    abstract fun statusDao(): StatusDao
}
