// Stand-in for the language work of the app's LLM back end and of the translation services (summary, keywords,
// action items, report, suggested questions, answers, a plain word-table "translation"); computes every answer
// from the request's text.
package stubserver

/**
 * Builds summaries, keywords, action items, reports, suggested questions, answers and translations
 * from the request text alone, using word counts, fixed word lists and a small word table. The
 * same input therefore always gives the same output.
 */
object TextTools {
    private val STOP = ("a an the and or but if then so of to in on at by for with from as is are was were be been being am do does did " +
        "have has had i you he she it we they me him her us them my your his its our their this that these those there here what which who " +
        "whom whose when where why how all any both each few more most other some such no nor not only own same than too very can just " +
        "don't now also into about over after before again out up down off once yeah yes okay ok uh um oh well like really would could " +
        "it's i'm we're that's get got one will shall should must may might need needs let's lets going").split(" ").toSet()
    private val ACTION = setOf("will", "should", "need", "needs", "must", "let's", "lets", "todo", "to-do", "assign", "assigned",
        "deadline", "remind", "ensure", "i'll", "we'll", "you'll", "he'll", "she'll", "they'll")
    private val ASKING = setOf("tell", "explain", "describe", "know", "say", "said", "mention", "mentioned", "talk", "discuss", "discussed")
    private val ACTION_PHRASES = listOf("going to", "have to", "has to", "make sure", "follow up", "action item")

    /** The phrases the app reads as "nothing was generated". */
    const val NO_SUMMARY = "We regret to inform you that the text is too short to summarize."
    const val NO_REPORT = "We regret to inform you that the text is too short to generate a report."
    const val NO_KEYWORDS = "No keyword generated"
    const val NO_ACTIONS = "No Action Item found"

    fun words(s: String): List<String> =
        Regex("[\\p{L}\\p{N}']+").findAll(s.lowercase()).map { it.value.trim('\'') }.filter { it.isNotEmpty() }.toList()

    private fun stem(w: String) = when {
        w.length > 5 && w.endsWith("ing") -> w.dropLast(3)
        w.length > 4 && w.endsWith("ed") -> w.dropLast(2)
        w.length > 3 && w.endsWith("s") && !w.endsWith("ss") -> w.dropLast(1)
        else -> w
    }

    fun content(s: String): List<String> = words(s).filter { it.length > 2 && it !in STOP }

    fun sentences(text: String): List<String> = text.split(Regex("\\n+")).flatMap { it.split(Regex("(?<=[.!?])\\s+")) }
        .map { it.trim().trimStart('-', '*', '#', ' ') }.filter { words(it).isNotEmpty() }

    fun tooShort(text: String) = text.trim().equals("empty", true) || words(text).size < 5 || content(text).size < 3

    private fun freq(text: String): Map<String, Int> = content(text).groupingBy { stem(it) }.eachCount()

    /** The most frequent non-stop words, ties in order of first use. */
    fun keywords(text: String, n: Int = 6): List<String> {
        val f = freq(text)
        val firstForm = LinkedHashMap<String, String>()
        content(text).forEach { firstForm.putIfAbsent(stem(it), it) }
        return firstForm.keys.sortedByDescending { f[it] ?: 0 }.take(n).map { firstForm.getValue(it) }
    }

    private fun score(sentence: String, f: Map<String, Int>): Double {
        val c = content(sentence).map { stem(it) }
        return if (c.isEmpty()) 0.0 else c.sumOf { f[it] ?: 0 } / Math.sqrt(c.size.toDouble() + 1)
    }

    /** The few most representative sentences, in their original order. */
    fun summary(text: String): List<String> {
        val ss = sentences(text); val f = freq(text)
        val k = when { ss.size <= 3 -> 1; ss.size <= 8 -> 2; else -> 3 }
        val top = ss.indices.sortedByDescending { score(ss[it], f) }.take(k).toSet()
        return ss.filterIndexed { i, _ -> i in top }
    }

    /** Sentences that carry an obligation or intent. */
    fun actionItems(text: String): List<String> = sentences(text).filter { s ->
        val ws = words(s); val low = s.lowercase()
        ws.any { it in ACTION } || ACTION_PHRASES.any { low.contains(it) }
    }.distinct().take(8)

    fun report(text: String): String {
        val kw = keywords(text, 4).map { it.replaceFirstChar(Char::uppercase) }
        val ss = sentences(text)
        val points = keywords(text, 6).mapNotNull { k -> ss.firstOrNull { s -> words(s).any { stem(it) == stem(k) } } }.distinct().take(4)
        val actions = actionItems(text)
        return buildString {
            append("# Report: ").append(kw.take(3).joinToString(", ")).append("\n\n")
            append("## Overview\n").append(summary(text).joinToString(" ")).append("\n\n")
            append("## Key Points\n"); points.forEach { append("- ").append(it).append('\n') }
            append("\n## Next Steps\n")
            if (actions.isEmpty()) append("- No next steps were mentioned.\n") else actions.forEach { append("- ").append(it).append('\n') }
            append("\n_").append(ss.size).append(" sentences, ").append(words(text).size).append(" words; topics: ")
            append(kw.joinToString(", ")).append("._")
        }
    }

    /** Questions a user might ask about the text, one per line. */
    fun suggestions(text: String): List<String> {
        val kw = keywords(text, 3)
        val out = kw.take(2).map { "What was said about $it?" }.toMutableList()
        if (actionItems(text).isNotEmpty()) out += "What are the next steps?"
        if (kw.size > 2) out += "How does ${kw[2]} relate to ${kw[0]}?"
        out += "Can you summarize the main points?"
        return out
    }

    /** The sentences of [text] sharing the most words with [question]. */
    fun answer(text: String, question: String?): String {
        val asked = content(question ?: "").filter { it !in ASKING }
        val q = asked.map { stem(it) }.toSet()
        val low = (question ?: "").lowercase()
        val actionAsk = Regex("next step|action|todo|to do|task|must|should|need").containsMatchIn(low)
        if ((q.isEmpty() && !actionAsk) || Regex("summar|main point|overview").containsMatchIn(low)) return summary(text).joinToString(" ")
        val ss = sentences(text)
        val scored = ss.map { s -> s to content(s).map { stem(it) }.toSet().intersect(q).size }
        val best = scored.maxOfOrNull { it.second } ?: 0
        if (best == 0) {
            if (actionAsk) {
                val a = actionItems(text)
                return if (a.isEmpty()) "No next steps were mentioned." else a.joinToString("\n") { "• $it" }
            }
            return "The transcript does not mention ${asked.distinct().joinToString(", ")}."
        }
        return scored.filter { it.second * 2 >= best }.sortedByDescending { it.second }.take(2)
            .sortedBy { ss.indexOf(it.first) }.joinToString(" ") { it.first }
    }

    // ── plain translation ──
    private val LANGS = listOf("es", "fr", "de", "it", "pt", "nl", "hi", "ru")
    private val TABLE: Map<String, List<String>> = """
        the|el|le|der|il|o|de|यह|этот
        and|y|et|und|e|e|en|और|и
        or|o|ou|oder|o|ou|of|या|или
        is|es|est|ist|è|é|is|है|есть
        are|son|sont|sind|sono|são|zijn|हैं|являются
        was|fue|était|war|era|foi|was|था|был
        we|nosotros|nous|wir|noi|nós|wij|हम|мы
        you|tú|vous|du|tu|você|jij|आप|вы
        it|eso|il|es|esso|isso|het|यह|оно
        this|esto|ceci|dies|questo|isto|dit|यह|это
        to|a|à|zu|a|para|naar|को|к
        of|de|de|von|di|de|van|का|из
        in|en|dans|in|in|em|in|में|в
        for|para|pour|für|per|para|voor|के लिए|для
        with|con|avec|mit|con|com|met|साथ|с
        will|va|va|wird|farà|vai|zal|करेगा|будет
        should|debería|devrait|sollte|dovrebbe|deveria|zou|चाहिए|должен
        need|necesitar|besoin|brauchen|bisogno|precisar|nodig|ज़रूरत|нужно
        must|debe|doit|muss|deve|deve|moet|अवश्य|должен
        not|no|pas|nicht|non|não|niet|नहीं|не
        yes|sí|oui|ja|sì|sim|ja|हाँ|да
        no|no|non|nein|no|não|nee|नहीं|нет
        hello|hola|bonjour|hallo|ciao|olá|hallo|नमस्ते|привет
        thanks|gracias|merci|danke|grazie|obrigado|bedankt|धन्यवाद|спасибо
        meeting|reunión|réunion|Besprechung|riunione|reunião|vergadering|बैठक|встреча
        report|informe|rapport|Bericht|rapporto|relatório|verslag|रिपोर्ट|отчёт
        summary|resumen|résumé|Zusammenfassung|riepilogo|resumo|samenvatting|सारांश|сводка
        next|siguiente|suivant|nächste|prossimo|próximo|volgende|अगला|следующий
        steps|pasos|étapes|Schritte|passi|passos|stappen|कदम|шаги
        team|equipo|équipe|Team|squadra|equipe|team|टीम|команда
        project|proyecto|projet|Projekt|progetto|projeto|project|परियोजना|проект
        time|tiempo|temps|Zeit|tempo|tempo|tijd|समय|время
        today|hoy|aujourd'hui|heute|oggi|hoje|vandaag|आज|сегодня
        tomorrow|mañana|demain|morgen|domani|amanhã|morgen|कल|завтра
        work|trabajo|travail|Arbeit|lavoro|trabalho|werk|काम|работа
        good|bueno|bon|gut|buono|bom|goed|अच्छा|хороший
        new|nuevo|nouveau|neu|nuovo|novo|nieuw|नया|новый
        plan|plan|plan|Plan|piano|plano|plan|योजना|план
        question|pregunta|question|Frage|domanda|pergunta|vraag|प्रश्न|вопрос
        key|clave|clé|Schlüssel|chiave|chave|sleutel|मुख्य|ключевой
        points|puntos|points|Punkte|punti|pontos|punten|बिंदु|пункты
        overview|resumen general|aperçu|Überblick|panoramica|visão geral|overzicht|अवलोकन|обзор
        what|qué|quoi|was|cosa|o que|wat|क्या|что
        about|sobre|sur|über|su|sobre|over|के बारे में|о
        said|dicho|dit|gesagt|detto|dito|gezegd|कहा|сказано
        words|palabras|mots|Wörter|parole|palavras|woorden|शब्द|слова
        sentences|frases|phrases|Sätze|frasi|frases|zinnen|वाक्य|предложения
        topics|temas|sujets|Themen|argomenti|tópicos|onderwerpen|विषय|темы
        mentioned|mencionado|mentionné|erwähnt|menzionato|mencionado|genoemd|उल्लेख|упомянуто
        send|enviar|envoyer|senden|inviare|enviar|sturen|भेजें|отправить
        review|revisar|réviser|prüfen|rivedere|revisar|beoordelen|समीक्षा|проверить
    """.trimIndent().lines().associate { l -> l.split("|").let { it[0] to it.drop(1) } }

    private val NAMES = mapOf("english" to "en", "spanish" to "es", "español" to "es", "french" to "fr", "français" to "fr",
        "german" to "de", "deutsch" to "de", "italian" to "it", "italiano" to "it", "portuguese" to "pt", "português" to "pt",
        "dutch" to "nl", "hindi" to "hi", "हिन्दी" to "hi", "russian" to "ru", "русский" to "ru", "urdu" to "ur", "arabic" to "ar",
        "japanese" to "ja", "chinese" to "zh", "korean" to "ko", "turkish" to "tr", "indonesian" to "id", "bengali" to "bn")

    /** "fr", "fr-FR", "French" → "fr"; blank → "en". */
    fun langCode(lang: String?): String {
        val l = lang?.trim()?.lowercase().orEmpty()
        if (l.isEmpty() || l == "auto") return "en"
        NAMES[l]?.let { return it }
        NAMES.entries.firstOrNull { l.startsWith(it.key) }?.let { return it.value }
        return l.split('-', '_', ' ').first()
    }

    /** A guess from the script, then from table words. */
    fun detect(text: String): String {
        // Unlike Google Translate's detection, which covers many languages, this recognizes only
        // the six scripts below and the eight table languages. For the table languages it counts
        // matching words and picks the language with the most hits, but only when that count beats
        // the count of English table and stop words. Anything else is reported as "en".
        when {
            Regex("\\p{IsDevanagari}").containsMatchIn(text) -> return "hi"
            Regex("\\p{IsCyrillic}").containsMatchIn(text) -> return "ru"
            Regex("\\p{IsArabic}").containsMatchIn(text) -> return "ar"
            Regex("\\p{IsHiragana}|\\p{IsKatakana}").containsMatchIn(text) -> return "ja"
            Regex("\\p{IsHangul}").containsMatchIn(text) -> return "ko"
            Regex("\\p{IsHan}").containsMatchIn(text) -> return "zh"
        }
        val ws = words(text)
        val hits = LANGS.indices.associate { i -> LANGS[i] to ws.count { w -> TABLE.values.any { it[i].lowercase() == w } } }
        val en = ws.count { it in TABLE || it in STOP }
        val best = hits.maxByOrNull { it.value }
        return if (best != null && best.value > en) best.key else "en"
    }

    /** A plain "translation": table words swapped into the target language, and a visible [target] tag. */
    fun translate(text: String, target: String?, source: String? = null): String {
        val tgt = langCode(target)
        val src = if (source.isNullOrBlank() || source == "auto") detect(text) else langCode(source)
        if (tgt == src || text.isBlank()) return text
        val si = LANGS.indexOf(src); val ti = LANGS.indexOf(tgt)
        val back: Map<String, String> = if (si < 0) emptyMap() else TABLE.entries.associate { it.value[si].lowercase() to it.key }
        val swapped = text.split(Regex("(?=<)|(?<=>)")).joinToString("") { chunk ->
            if (chunk.startsWith("<")) chunk else Regex("\\p{L}+(?:'\\p{L}+)?").replace(chunk) { m ->
                val w = m.value; val lw = w.lowercase()
                val en = if (si < 0) lw else back[lw] ?: lw
                // Only words found in the table change. Every other word passes through unchanged,
                // whereas Google Translate translates the whole text. A language outside the eight
                // table languages leaves the word in its English form.
                val out = if (tgt == "en") en else if (ti >= 0) TABLE[en]?.get(ti) ?: en else en
                if (out == en && out == lw) w else if (w[0].isUpperCase()) out.replaceFirstChar(Char::uppercase) else out
            }
        }
        val m = Regex("^(\\s*(?:#+\\s+|[-*]\\s+)?)").find(swapped)!!
        // Google Translate returns only the translated text. This stub adds a visible "[code] "
        // tag, placed after any leading Markdown heading or list marker. For example, "- hello" to
        // Spanish gives "- [es] hola".
        return m.value + "[$tgt] " + swapped.substring(m.value.length)
    }
}
