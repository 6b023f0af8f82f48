/*
 * Holds a fixed, ordered list of German motivational quotes, each paired with a Persian
 * translation, and maps a numeric seed to one of them. The seed is turned into a list position, so
 * the same seed returns the same quote as long as the list stays unchanged.
 */
package com.talvalia.learn.domain.model

/**
 * Curated bank of short, friendly German learner-motivation quotes,
 * each with a Persian translation.
 *
 * [pick] selects deterministically by a seed (e.g. day-of-year) so the
 * quote is stable for that seed.
 */
object MotivationalQuotes {
    /**
     * Position in this list is what a seed resolves to, so reordering, inserting or removing
     * entries changes which quote an existing seed returns; with these 30 entries valid indices
     * are 0 to 29.
     */
    val all: List<MotivationalQuote> = listOf(
        MotivationalQuote("Jeder Tag ist eine neue Chance.", "هر روز یک فرصت تازه‌ست."),
        MotivationalQuote("Kleine Schritte führen weit.", "قدم‌های کوچک آدم را دور می‌برند."),
        MotivationalQuote("Übung macht den Meister.", "تمرین استاد می‌سازد."),
        MotivationalQuote("Heute lerne ich ein bisschen mehr.", "امروز کمی بیشتر یاد می‌گیرم."),
        MotivationalQuote("Mut beginnt mit dem ersten Wort.", "شجاعت با اولین کلمه شروع می‌شود."),
        MotivationalQuote("Fehler sind Teil des Lernens.", "اشتباه بخشی از یادگیری است."),
        MotivationalQuote("Sprache öffnet Türen.", "زبان درها را باز می‌کند."),
        MotivationalQuote("Konstanz schlägt Talent.", "استمرار از استعداد جلوتر است."),
        MotivationalQuote("Ein Satz am Tag verändert viel.", "یک جمله در روز خیلی چیز را عوض می‌کند."),
        MotivationalQuote("Du bist näher am Ziel als du denkst.", "به هدفت نزدیک‌تری از آنچه فکر می‌کنی."),
        MotivationalQuote("Langsam, aber jeden Tag.", "آروم، اما هر روز."),
        MotivationalQuote("Verstehen kommt durch Wiederholen.", "فهمیدن از تکرار می‌آید."),
        MotivationalQuote("Sprich, auch wenn es unperfekt ist.", "حرف بزن، حتی اگر کامل نباشد."),
        MotivationalQuote("Dein Fortschritt zählt.", "پیشرفت تو مهم است."),
        MotivationalQuote("Fünf Minuten reichen für den Anfang.", "پنج دقیقه برای شروع کافی است."),
        MotivationalQuote("Heute besser als gestern.", "امروز بهتر از دیروز."),
        MotivationalQuote("Lernen ist die beste Investition.", "یادگیری بهترین سرمایه‌گذاری است."),
        MotivationalQuote("Bleib neugierig.", "کنجکاو بمون."),
        MotivationalQuote("Der Weg entsteht beim Gehen.", "مسیر موقع راه رفتن ساخته می‌شود."),
        MotivationalQuote("Du kannst das.", "تو می‌تونی."),
        MotivationalQuote("Jede Lektion macht dich stärker.", "هر درس قوی‌ترت می‌کند."),
        MotivationalQuote("Deutsch öffnet neue Welten.", "آلمانی دنیاهای تازه باز می‌کند."),
        MotivationalQuote("Fang an. Der Rest kommt.", "شروع کن؛ بقیه می‌آید."),
        MotivationalQuote("Wiederholung ist Magie.", "تکرار جادو است."),
        MotivationalQuote("Dein Zukunfts-Ich wird danken.", "نسخهٔ آیندهٔ تو ممنونت می‌شود."),
        MotivationalQuote("Klarheit kommt mit Übung.", "شفافیت با تمرین می‌آید."),
        MotivationalQuote("Ein Wort nach dem anderen.", "کلمه به کلمه."),
        MotivationalQuote("Disziplin ist Freiheit.", "انضباط همان آزادی است."),
        MotivationalQuote("Heute zählt.", "امروز مهمه."),
        MotivationalQuote("Mach weiter. Es lohnt sich.", "ادامه بده؛ می‌ارزد."),
    )

    /**
     * Pick a quote. Stable for a given [seed]; seed defaults to
     * the current time in milliseconds.
     */
    fun pick(seed: Long = System.currentTimeMillis()): MotivationalQuote {
        // Guards the modulo below, since taking a remainder by a size of zero would throw
        // ArithmeticException.
        if (all.isEmpty()) return MotivationalQuote("Weiter so!", "ادامه بده!")
        // Shifting right by three drops the seed's low bits, so each run of eight consecutive
        // seeds shares a quote; for example seed 100 becomes 12, and 12 % 30 is 12, giving
        // "Sprich, auch wenn es unperfekt ist."
        val idx = ((seed ushr 3) % all.size).toInt()
        // Folds a negative remainder back into the range 0 until the list size before indexing.
        return all[if (idx < 0) idx + all.size else idx]
    }
}
