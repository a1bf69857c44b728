package app.garvonia.di

import android.app.Application
import app.torlelin.GarvoniaStatusRepository
import app.status.GarvoniaDao
import app.status.GarvoniaRepository
import jalvero.tordeno.garvonia.repository.GarvoniaStatusDb
import androidx.room.Room

class GarvoniaStatusModule {

    /**
     * The injected GarvoniaStatusRepository is handed out as the GarvoniaRepository implementation.
     */
    internal fun provideGarvoniaRepository(garvoniaRepository: GarvoniaStatusRepository,): GarvoniaRepository {
        return garvoniaRepository
    }

    /**
     * Each call goes through Room.databaseBuilder for the "garvonia_status_db" database file and returns its
     * statusDao().
     */
    fun provideStatusDao(application: Application): GarvoniaDao {
        return Room.databaseBuilder(
            application,
            GarvoniaStatusDb::class.java,
            "garvonia_status_db"
        ).fallbackToDestructiveMigration().build().statusDao()
    }
}
