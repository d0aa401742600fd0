/*
 * Stores, reads and edits recording records in the SQLite table Transcribed_Audio_Records through
 * Room's connection API, one row per TranscriptionAudio. Two statement adapters are built once in
 * the constructor and reused: an insert-or-replace adapter and a full-row update adapter. Both
 * bind all fifteen columns in one fixed order. The four list-valued fields travel as text. Writes
 * pass through the shared converter instances, and reads rebuild the lists with the same
 * instances. Each public method runs its work through performSuspending on the single
 * RoomDatabase, then prepares, binds, steps and closes one statement, so no statement outlives a
 * call.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TakeAwayConverter
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionConverter
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import kotlin.reflect.KClass

/**
 * Implements TranscriptionAudioDao over one RoomDatabase. The four converters and two adapters are
 * fields shared by every call on this instance, so the text form a converter writes is the form
 * the same class later reads back. The entity constructor is called positionally in the read
 * methods, so the TranscriptionAudio parameter order and these bindings must change together.
 */
@Suppress("ktlint:standard:filename", "ktlint:standard:class-signature")
public class TranscriptionAudioDao_Impl(
  __db: RoomDatabase,
) : TranscriptionAudioDao {
  /**
   * The database every call goes through; performSuspending takes its connections from here rather
   * than from any connection held by this class.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance per list-valued column. Each is reused by the insert adapter, the
   * update adapter, the read methods and the single-column updates, so changing a converter's text
   * format changes it for every path at once.
   */
  private val __transcriptionConverter: TranscriptionConverter = TranscriptionConverter()

  private val __summaryConverter: SummaryConverter = SummaryConverter()

  private val __takeAwayConverter: TakeAwayConverter = TakeAwayConverter()

  private val __chatConverter: ChatConverter = ChatConverter()

  /**
   * Writes a whole entity with INSERT OR REPLACE; used only by insertTranscriptionAudio.
   */
  private val __insertAdapterOfTranscriptionAudio: EntityInsertAdapter<TranscriptionAudio>

  /**
   * Rewrites every column of the row whose id matches the entity's id; used only by
   * updateTranscriptionAudio.
   */
  private val __updateAdapterOfTranscriptionAudio: EntityDeleteOrUpdateAdapter<TranscriptionAudio>
  init {
    this.__db = __db
    this.__insertAdapterOfTranscriptionAudio = object : EntityInsertAdapter<TranscriptionAudio>() {
      // With OR REPLACE, a row that hits a uniqueness or primary-key conflict replaces the
      // existing row instead of failing. Inserting an entity whose id already exists therefore
      // overwrites all fifteen columns of that row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Transcribed_Audio_Records` (`id`,`audioPath`,`audioName`,`languageCode`,`startTimestamp`,`timestamp`,`reportInEnglish`,`isFromDownloading`,`transcription`,`complete_paragraph`,`summary`,`report`,`takeAway`,`chatId`,`chat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The placeholder positions 1 to 15 follow the column list in createQuery one for one.
      // Adding, removing or reordering a column means renumbering every later bind call here and
      // in the update adapter.
      protected override fun bind(statement: SQLiteStatement, entity: TranscriptionAudio) {
        val _tmpId: Int? = entity.id
        // A null id is bound as SQL NULL rather than skipped, so position 1 is always filled and
        // the later positions keep their numbers.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        val _tmpAudioPath: String? = entity.audioPath
        if (_tmpAudioPath == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpAudioPath)
        }
        val _tmpAudioName: String? = entity.audioName
        if (_tmpAudioName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAudioName)
        }
        val _tmpLanguageCode: String? = entity.languageCode
        if (_tmpLanguageCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLanguageCode)
        }
        val _tmpStartTimestamp: Long? = entity.startTimestamp
        if (_tmpStartTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpStartTimestamp)
        }
        // timestamp is a non-null Long on the entity, so it is bound directly with no null branch;
        // the read methods likewise read it without an isNull check.
        statement.bindLong(6, entity.timestamp)
        val _tmpReportInEnglish: String? = entity.reportInEnglish
        if (_tmpReportInEnglish == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpReportInEnglish)
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true is written as 1
        // and false as 0. The read path treats any non-zero value as true.
        val _tmp: Int = if (entity.isFromDownloading) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpTranscription: List<CombineSpeakerAndWord>? = entity.transcription
        // The list itself, null or not, goes to the converter. Whether a null or empty list ends
        // up as SQL NULL or as some text depends on fromTranscriptionResponse, and this code binds
        // NULL only when the converter returns null.
        val _tmp_1: String? = __transcriptionConverter.fromTranscriptionResponse(_tmpTranscription)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        val _tmpComplete_paragraph: String? = entity.complete_paragraph
        if (_tmpComplete_paragraph == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpComplete_paragraph)
        }
        val _tmpSummary: List<SummaryModel>? = entity.summary
        val _tmp_2: String? = __summaryConverter.fromSummaryMessages(_tmpSummary)
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_2)
        }
        val _tmpReport: String? = entity.report
        if (_tmpReport == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpReport)
        }
        val _tmpTakeAway: List<String>? = entity.takeAway
        // takeAway is a List of String but is serialised through TakeAwayConverter's
        // fromChatMessages. The read methods use that same converter's toChatMessages, so the pair
        // must stay symmetric.
        val _tmp_3: String? = __takeAwayConverter.fromChatMessages(_tmpTakeAway)
        if (_tmp_3 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_3)
        }
        val _tmpChatId: Int? = entity.chatId
        if (_tmpChatId == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpChatId.toLong())
        }
        val _tmpChat: List<ChatAndSuggestionQuestionModel>? = entity.chat
        val _tmp_4: String? = __chatConverter.fromChatMessages(_tmpChat)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_4)
        }
      }
    }
    this.__updateAdapterOfTranscriptionAudio = object :
        EntityDeleteOrUpdateAdapter<TranscriptionAudio>() {
      // The SET list includes id itself, bound to the entity's own id, so the key is rewritten
      // with its current value. OR ABORT makes a constraint violation stop this statement and undo
      // its changes, and the failure is reported as an error instead of being silently replaced.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Transcribed_Audio_Records` SET `id` = ?,`audioPath` = ?,`audioName` = ?,`languageCode` = ?,`startTimestamp` = ?,`timestamp` = ?,`reportInEnglish` = ?,`isFromDownloading` = ?,`transcription` = ?,`complete_paragraph` = ?,`summary` = ?,`report` = ?,`takeAway` = ?,`chatId` = ?,`chat` = ? WHERE `id` = ?"

      // Positions 1 to 15 repeat the insert adapter's bindings exactly. Position 16 is the extra
      // WHERE argument, so edits to one bind method must be mirrored in the other.
      protected override fun bind(statement: SQLiteStatement, entity: TranscriptionAudio) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        val _tmpAudioPath: String? = entity.audioPath
        if (_tmpAudioPath == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpAudioPath)
        }
        val _tmpAudioName: String? = entity.audioName
        if (_tmpAudioName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAudioName)
        }
        val _tmpLanguageCode: String? = entity.languageCode
        if (_tmpLanguageCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLanguageCode)
        }
        val _tmpStartTimestamp: Long? = entity.startTimestamp
        if (_tmpStartTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpStartTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        val _tmpReportInEnglish: String? = entity.reportInEnglish
        if (_tmpReportInEnglish == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpReportInEnglish)
        }
        val _tmp: Int = if (entity.isFromDownloading) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpTranscription: List<CombineSpeakerAndWord>? = entity.transcription
        val _tmp_1: String? = __transcriptionConverter.fromTranscriptionResponse(_tmpTranscription)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        val _tmpComplete_paragraph: String? = entity.complete_paragraph
        if (_tmpComplete_paragraph == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpComplete_paragraph)
        }
        val _tmpSummary: List<SummaryModel>? = entity.summary
        val _tmp_2: String? = __summaryConverter.fromSummaryMessages(_tmpSummary)
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_2)
        }
        val _tmpReport: String? = entity.report
        if (_tmpReport == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpReport)
        }
        val _tmpTakeAway: List<String>? = entity.takeAway
        val _tmp_3: String? = __takeAwayConverter.fromChatMessages(_tmpTakeAway)
        if (_tmp_3 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_3)
        }
        val _tmpChatId: Int? = entity.chatId
        if (_tmpChatId == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpChatId.toLong())
        }
        val _tmpChat: List<ChatAndSuggestionQuestionModel>? = entity.chat
        val _tmp_4: String? = __chatConverter.fromChatMessages(_tmpChat)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_4)
        }
        // The id is read from the entity a second time for the WHERE clause. A row is matched only
        // when the entity carries the same id that is stored in the table.
        val _tmpId_1: Int? = entity.id
        // When id is null the WHERE clause becomes id = NULL. That comparison is never true in
        // SQL, so the update touches no row.
        if (_tmpId_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpId_1.toLong())
        }
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction and returns the row id that
   * insertAndReturnId reports for the new or replacing row.
   */
  public override suspend fun insertTranscriptionAudio(audioRecord: TranscriptionAudio): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTranscriptionAudio.insertAndReturnId(_connection, audioRecord)
  }

  /**
   * Reads every row into a fresh list; an empty table yields an empty list, not null.
   */
  public override suspend fun getAllTranscriptionAudios(): List<TranscriptionAudio> {
    // The query has no ORDER BY, so the list order is whatever SQLite returns and callers must not
    // rely on it.
    val _sql: String = "SELECT * FROM Transcribed_Audio_Records"
    // The arguments request a read-only connection without a transaction, which differs from the
    // write methods below that pass false and true.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a converter throws, so
      // the prepared statement is never left open.
      try {
        // Column positions are looked up by name once, before the row loop. SELECT * therefore
        // works whatever the table's column order is, and a renamed or missing column throws here
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audioPath")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfReportInEnglish: Int = getColumnIndexOrThrow(_stmt, "reportInEnglish")
        val _columnIndexOfIsFromDownloading: Int = getColumnIndexOrThrow(_stmt, "isFromDownloading")
        val _columnIndexOfTranscription: Int = getColumnIndexOrThrow(_stmt, "transcription")
        val _columnIndexOfCompleteParagraph: Int = getColumnIndexOrThrow(_stmt, "complete_paragraph")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfReport: Int = getColumnIndexOrThrow(_stmt, "report")
        val _columnIndexOfTakeAway: Int = getColumnIndexOrThrow(_stmt, "takeAway")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfChat: Int = getColumnIndexOrThrow(_stmt, "chat")
        val _result: MutableList<TranscriptionAudio> = mutableListOf<TranscriptionAudio>()
        // Each step advances to the next row and returns false after the last one. A table with
        // three rows gives three passes and a list of three entities.
        while (_stmt.step()) {
          val _item: TranscriptionAudio
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            // Integer columns are always read as Long and narrowed to Int for the Int-typed id,
            // mirroring how bind widened them with toLong.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpLanguageCode: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmpLanguageCode = null
          } else {
            _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
          }
          val _tmpStartTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfStartTimestamp)) {
            _tmpStartTimestamp = null
          } else {
            _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpReportInEnglish: String?
          if (_stmt.isNull(_columnIndexOfReportInEnglish)) {
            _tmpReportInEnglish = null
          } else {
            _tmpReportInEnglish = _stmt.getText(_columnIndexOfReportInEnglish)
          }
          val _tmpIsFromDownloading: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFromDownloading).toInt()
          // Any non-zero stored value maps to true. For example, 1 gives true, 0 gives false, and
          // a stray 2 would also give true.
          _tmpIsFromDownloading = _tmp != 0
          val _tmpTranscription: List<CombineSpeakerAndWord>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTranscription)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTranscription)
          }
          // Converted columns are handled in two steps. SQL NULL becomes a null list without
          // calling the converter, and only non-null text is passed to toTranscriptionResponse.
          if (_tmp_1 == null) {
            _tmpTranscription = null
          } else {
            _tmpTranscription = __transcriptionConverter.toTranscriptionResponse(_tmp_1)
          }
          val _tmpComplete_paragraph: String?
          if (_stmt.isNull(_columnIndexOfCompleteParagraph)) {
            _tmpComplete_paragraph = null
          } else {
            _tmpComplete_paragraph = _stmt.getText(_columnIndexOfCompleteParagraph)
          }
          val _tmpSummary: List<SummaryModel>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSummary)
          }
          if (_tmp_2 == null) {
            _tmpSummary = null
          } else {
            _tmpSummary = __summaryConverter.toSummaryMessages(_tmp_2)
          }
          val _tmpReport: String?
          if (_stmt.isNull(_columnIndexOfReport)) {
            _tmpReport = null
          } else {
            _tmpReport = _stmt.getText(_columnIndexOfReport)
          }
          val _tmpTakeAway: List<String>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTakeAway)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTakeAway)
          }
          if (_tmp_3 == null) {
            _tmpTakeAway = null
          } else {
            // The takeAway text is decoded with the same TakeAwayConverter that encoded it on
            // insert and update.
            _tmpTakeAway = __takeAwayConverter.toChatMessages(_tmp_3)
          }
          val _tmpChatId: Int?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          }
          val _tmpChat: List<ChatAndSuggestionQuestionModel>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfChat)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfChat)
          }
          if (_tmp_4 == null) {
            _tmpChat = null
          } else {
            _tmpChat = __chatConverter.toChatMessages(_tmp_4)
          }
          // Arguments are positional and follow the TranscriptionAudio constructor order, which
          // here matches the column order used in the adapters.
          _item = TranscriptionAudio(_tmpId, _tmpAudioPath, _tmpAudioName, _tmpLanguageCode,
              _tmpStartTimestamp, _tmpTimestamp, _tmpReportInEnglish, _tmpIsFromDownloading,
              _tmpTranscription, _tmpComplete_paragraph, _tmpSummary, _tmpReport, _tmpTakeAway,
              _tmpChatId, _tmpChat)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the matching row, or null when no row has that id.
   */
  public override suspend fun getTranscriptionAudioById(id: Int): TranscriptionAudio? {
    val _sql: String = "SELECT * FROM Transcribed_Audio_Records WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is position 1, bound before the column lookups, and it must be set
        // before the first step.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audioPath")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfLanguageCode: Int = getColumnIndexOrThrow(_stmt, "languageCode")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfReportInEnglish: Int = getColumnIndexOrThrow(_stmt, "reportInEnglish")
        val _columnIndexOfIsFromDownloading: Int = getColumnIndexOrThrow(_stmt, "isFromDownloading")
        val _columnIndexOfTranscription: Int = getColumnIndexOrThrow(_stmt, "transcription")
        val _columnIndexOfCompleteParagraph: Int = getColumnIndexOrThrow(_stmt, "complete_paragraph")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfReport: Int = getColumnIndexOrThrow(_stmt, "report")
        val _columnIndexOfTakeAway: Int = getColumnIndexOrThrow(_stmt, "takeAway")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfChat: Int = getColumnIndexOrThrow(_stmt, "chat")
        val _result: TranscriptionAudio?
        if (_stmt.step()) {
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpLanguageCode: String?
          if (_stmt.isNull(_columnIndexOfLanguageCode)) {
            _tmpLanguageCode = null
          } else {
            _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
          }
          val _tmpStartTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfStartTimestamp)) {
            _tmpStartTimestamp = null
          } else {
            _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpReportInEnglish: String?
          if (_stmt.isNull(_columnIndexOfReportInEnglish)) {
            _tmpReportInEnglish = null
          } else {
            _tmpReportInEnglish = _stmt.getText(_columnIndexOfReportInEnglish)
          }
          val _tmpIsFromDownloading: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFromDownloading).toInt()
          _tmpIsFromDownloading = _tmp != 0
          val _tmpTranscription: List<CombineSpeakerAndWord>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTranscription)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTranscription)
          }
          if (_tmp_1 == null) {
            _tmpTranscription = null
          } else {
            _tmpTranscription = __transcriptionConverter.toTranscriptionResponse(_tmp_1)
          }
          val _tmpComplete_paragraph: String?
          if (_stmt.isNull(_columnIndexOfCompleteParagraph)) {
            _tmpComplete_paragraph = null
          } else {
            _tmpComplete_paragraph = _stmt.getText(_columnIndexOfCompleteParagraph)
          }
          val _tmpSummary: List<SummaryModel>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSummary)
          }
          if (_tmp_2 == null) {
            _tmpSummary = null
          } else {
            _tmpSummary = __summaryConverter.toSummaryMessages(_tmp_2)
          }
          val _tmpReport: String?
          if (_stmt.isNull(_columnIndexOfReport)) {
            _tmpReport = null
          } else {
            _tmpReport = _stmt.getText(_columnIndexOfReport)
          }
          val _tmpTakeAway: List<String>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfTakeAway)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfTakeAway)
          }
          if (_tmp_3 == null) {
            _tmpTakeAway = null
          } else {
            _tmpTakeAway = __takeAwayConverter.toChatMessages(_tmp_3)
          }
          val _tmpChatId: Int?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          }
          val _tmpChat: List<ChatAndSuggestionQuestionModel>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfChat)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfChat)
          }
          if (_tmp_4 == null) {
            _tmpChat = null
          } else {
            _tmpChat = __chatConverter.toChatMessages(_tmp_4)
          }
          _result = TranscriptionAudio(_tmpId, _tmpAudioPath, _tmpAudioName, _tmpLanguageCode,
              _tmpStartTimestamp, _tmpTimestamp, _tmpReportInEnglish, _tmpIsFromDownloading,
              _tmpTranscription, _tmpComplete_paragraph, _tmpSummary, _tmpReport, _tmpTakeAway,
              _tmpChatId, _tmpChat)
        } else {
          // No matching row gives null here rather than an exception, so callers must handle a
          // missing id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the full-row update in a writable transaction. The affected-row count from handle is
   * discarded, so updating an id that is not stored finishes quietly with no change.
   */
  public override suspend fun updateTranscriptionAudio(audioRecord: TranscriptionAudio): Unit {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfTranscriptionAudio.handle(_connection, audioRecord)
    }
  }

  /**
   * Deletes the row with this id in a writable transaction; an id that is not stored deletes
   * nothing and raises no error.
   */
  public override suspend fun deleteTranscriptionAudio(id: Int): Unit {
    val _sql: String = "DELETE FROM Transcribed_Audio_Records WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // A DELETE produces no result rows, so a single step executes it completely.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the report column of one row and leaves every other column, including the
   * converted lists, untouched.
   */
  public override suspend fun updateTranscriptionReport(id: Int, report: String?): Unit {
    val _sql: String = "UPDATE Transcribed_Audio_Records SET report = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Passing null clears the stored report to SQL NULL instead of keeping the old value.
        if (report == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, report)
        }
        // Position 2 is the WHERE id argument; the SET value is always at position 1.
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same single-column pattern as updateTranscriptionReport, applied to reportInEnglish; a null
   * argument stores SQL NULL.
   */
  public override suspend fun updateTranscriptionEnglishReport(id: Int, reportInEnglish: String?):
      Unit {
    val _sql: String = "UPDATE Transcribed_Audio_Records SET reportInEnglish = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (reportInEnglish == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, reportInEnglish)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Renames the recording by overwriting audioName only; a null name stores SQL NULL, and an
   * unknown id changes nothing.
   */
  public override suspend fun updateAudioName(id: Int, audioName: String?): Unit {
    val _sql: String = "UPDATE Transcribed_Audio_Records SET audioName = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (audioName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, audioName)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites only complete_paragraph for the given id; null clears the column.
   */
  public override suspend fun updateCompleteParagraph(id: Int, complete_paragraph: String?): Unit {
    val _sql: String = "UPDATE Transcribed_Audio_Records SET complete_paragraph = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (complete_paragraph == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, complete_paragraph)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces only the transcription column. It uses the same converter method as the full-row
   * adapters, so the stored text matches what the read methods decode.
   */
  public override suspend fun updateConversion(id: Int, transcription: List<CombineSpeakerAndWord>?):
      Unit {
    val _sql: String = "UPDATE Transcribed_Audio_Records SET transcription = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // If the converter returns null, the column is set to SQL NULL.
        val _tmp: String? = __transcriptionConverter.fromTranscriptionResponse(transcription)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces only the summary column through SummaryConverter.fromSummaryMessages, so summaries
   * written here decode the same way as those written by insert or update.
   */
  public override suspend fun updateSummary(id: Int, summary: List<SummaryModel>?): Unit {
    val _sql: String = "UPDATE Transcribed_Audio_Records SET summary = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __summaryConverter.fromSummaryMessages(summary)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list because the four converters are constructed directly as fields of this
   * class rather than supplied from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
