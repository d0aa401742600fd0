package com.example.transcribe_text.data.local.transcriptionDatabase.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.example.transcribe_text.data.local.transcriptionDatabase.dao.TranscriptionAudioDao
import com.example.transcribe_text.data.local.transcriptionDatabase.dao.TranscriptionAudioDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class TranscriptionAudioDatabase_Impl : TranscriptionAudioDatabase() {
  private val _transcriptionAudioDao: Lazy<TranscriptionAudioDao> = lazy {
    TranscriptionAudioDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "7da7a890f8374a0c1d556f253fc0a9b8", "b85b657818f56766f9ef950b3fb2d0bf") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Transcribed_Audio_Records` (`id` INTEGER, `audioPath` TEXT, `audioName` TEXT, `languageCode` TEXT, `startTimestamp` INTEGER, `timestamp` INTEGER NOT NULL, `reportInEnglish` TEXT, `isFromDownloading` INTEGER NOT NULL, `transcription` TEXT, `complete_paragraph` TEXT, `summary` TEXT, `report` TEXT, `takeAway` TEXT, `chatId` INTEGER, `chat` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7da7a890f8374a0c1d556f253fc0a9b8')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Transcribed_Audio_Records`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTranscribedAudioRecords: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsTranscribedAudioRecords.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("audioPath", TableInfo.Column("audioPath", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("audioName", TableInfo.Column("audioName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("languageCode", TableInfo.Column("languageCode", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("startTimestamp", TableInfo.Column("startTimestamp",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("reportInEnglish", TableInfo.Column("reportInEnglish",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("isFromDownloading", TableInfo.Column("isFromDownloading",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("transcription", TableInfo.Column("transcription",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("complete_paragraph",
            TableInfo.Column("complete_paragraph", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("summary", TableInfo.Column("summary", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("report", TableInfo.Column("report", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("takeAway", TableInfo.Column("takeAway", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("chatId", TableInfo.Column("chatId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranscribedAudioRecords.put("chat", TableInfo.Column("chat", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTranscribedAudioRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTranscribedAudioRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTranscribedAudioRecords: TableInfo = TableInfo("Transcribed_Audio_Records",
            _columnsTranscribedAudioRecords, _foreignKeysTranscribedAudioRecords,
            _indicesTranscribedAudioRecords)
        val _existingTranscribedAudioRecords: TableInfo =
            read(connection, "Transcribed_Audio_Records")
        if (!_infoTranscribedAudioRecords.equals(_existingTranscribedAudioRecords)) {
          return ValidationResult(false, """
              |Transcribed_Audio_Records(com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio).
              | Expected:
              |""".trimMargin() + _infoTranscribedAudioRecords + """
              |
              | Found:
              |""".trimMargin() + _existingTranscribedAudioRecords)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    super.performClear(false, "Transcribed_Audio_Records")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Transcribed_Audio_Records")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TranscriptionAudioDao::class,
        TranscriptionAudioDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun audioTranscriptionDao(): TranscriptionAudioDao = _transcriptionAudioDao.value
}
