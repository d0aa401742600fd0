/*
 * Room database with one entity table at schema version 3, with four type converters for its
 * list-valued columns. Callers share one process-wide instance through getDatabase, which uses
 * double-checked locking: a lock-free read of the volatile field first, then a second check inside
 * synchronized.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.dao.TranscriptionAudioDao
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TakeAwayConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionConverter
import java.util.concurrent.Executors

@Database(entities = [TranscriptionAudio::class], version = 3)
@TypeConverters(TranscriptionConverter::class, SummaryConverter::class, TakeAwayConverter::class, ChatConverter::class)
abstract class TranscriptionAudioDatabase : RoomDatabase() {
    abstract fun audioTranscriptionDao(): TranscriptionAudioDao

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to the lock-free read other
         * threads do in getDatabase.
         */
        @Volatile
        private var INSTANCE: TranscriptionAudioDatabase? = null

        fun getDatabase(context: Context): TranscriptionAudioDatabase {
            //This function is used to initialize the Room database
            return INSTANCE ?: synchronized(this) {
                // A second check under the lock stops two threads that both saw null from each
                // building a database.
                INSTANCE?.let { return it }
                // The application context keeps no Activity alive. The file name comes from the
                // app_name string. A version change with no migration drops and recreates the
                // tables, so stored records are lost. The single-thread executor runs queries one
                // at a time.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    TranscriptionAudioDatabase::class.java,
                    context.getString(R.string.app_name)
                )
                    .fallbackToDestructiveMigration()
                    .setQueryExecutor(Executors.newSingleThreadExecutor())
                    .build()
                // Once the field is stored, later calls return early without taking the lock.
                INSTANCE = instance
                instance
            }
        }
    }
}
