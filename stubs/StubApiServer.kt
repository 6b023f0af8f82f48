// Stand-in for the app's own HTTP API, which cannot be had here: a small working replacement on a
// loopback port, keeping accounts, tokens, progress, stats and entitlements in memory. Its data
// (quotes, placement banks with their answers, level exams, paid level packages) is in stubs/data.
// Billing stand-in: access lists only levels that a test's own call granted (grantLevel), and
// redeem refuses every code that a test's own call did not register (registerCode).
// Compiled with the tests only.
package com.talvalia.learn.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StubApiServer(private val dataDir: File = File("stubs/data")) : AutoCloseable {
    class User(
        val id: String, val email: String?, val phone: String?, val password: String,
        var displayName: String?, var avatarBase64: String? = null, var birthDate: String? = null,
    )

    class Failure(val code: Int, message: String) : Exception(message)

    private val random = SecureRandom()
    val users = ConcurrentHashMap<String, User>()
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /** Per user: progress rows by "lessonId/sectionId", in the RemoteProgress shape. */
    val progress = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    /** Per user: the epoch days on which a heartbeat came in. */
    val heartbeatDays = ConcurrentHashMap<String, MutableSet<Long>>()
    private val granted = ConcurrentHashMap<String, MutableSet<String>>()
    private val codes = ConcurrentHashMap<String, String>()
    /** Path prefixes that answer 500, for a test's own call to break a part of the server. */
    val broken: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
        start()
    }

    /** The base URL to point the app at (the property that ApiConfig.baseUrl reads). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)

    /** A test's own call: the billing stand-in grants [levelId] to the user with this e-mail or phone. */
    fun grantLevel(identity: String, levelId: String) {
        granted.getOrPut(userOf(identity).id) { ConcurrentHashMap.newKeySet() } += levelId.lowercase()
    }

    /** A test's own call: [code] becomes redeemable, once, for [levelId]. */
    fun registerCode(code: String, levelId: String) {
        codes[code.uppercase()] = levelId.lowercase()
    }

    fun userOf(identity: String): User =
        users.values.first { it.email == identity.lowercase() || it.phone == identity }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val (code, body) = try {
            if (broken.any { path.startsWith(it) }) throw Failure(500, "broken")
            200 to route(exchange.requestMethod, path.split('/'), exchange)
        } catch (e: Failure) {
            e.code to buildJsonObject { put("error", e.message) }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, p: List<String>, ex: HttpExchange): JsonElement {
        val body by lazy { ex.requestBody.readBytes().decodeToString().let { if (it.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(it).jsonObject } }
        val user by lazy { authorized(ex) }
        return when ("$method ${p.joinToString("/")}") {
            "POST api/auth/register" -> register(body)
            "POST api/auth/login" -> login(body)
            "POST api/auth/refresh" -> {
                val userId = refreshTokens.remove(body.str("refreshToken")) ?: throw Failure(401, "invalid refresh token")
                session(users.getValue(userId))
            }
            "GET api/auth/me" -> userJson(user)
            "PATCH api/auth/profile" -> {
                body.str("displayName")?.let { user.displayName = it }
                body.str("avatarBase64")?.let { user.avatarBase64 = it }
                body.str("birthDate")?.let { user.birthDate = it }
                userJson(user)
            }
            "GET api/purchases/access" -> buildJsonObject { put("levels", strings(granted[user.id].orEmpty().sorted())) }
            "POST api/purchases/redeem" -> {
                val code = body.str("code")?.uppercase() ?: throw Failure(400, "code missing")
                val levelId = codes.remove(code) ?: throw Failure(400, "invalid or used code")
                granted.getOrPut(user.id) { ConcurrentHashMap.newKeySet() } += levelId
                buildJsonObject {
                    put("purchase", buildJsonObject {
                        put("id", token().take(12)); put("levelId", levelId); put("status", "active"); put("code", code)
                    })
                }
            }
            "GET api/placement/levels" -> buildJsonObject {
                put("levels", JsonArray(placementBanks().map { bank ->
                    buildJsonObject {
                        for (k in listOf("levelId", "titleFa", "teaserFa")) put(k, bank.getValue(k))
                        put("questionCount", bank.getValue("questions").jsonArray.size)
                    }
                }))
            }
            "GET api/progress" -> buildJsonObject { put("progress", JsonArray(progress[user.id].orEmpty().values.toList())) }
            "POST api/progress/lesson" -> buildJsonObject { put("progress", saveProgress(user, body)) }
            "GET api/stats" -> buildJsonObject { put("stats", stats(user)) }
            "POST api/stats/heartbeat" -> {
                heartbeatDays.getOrPut(user.id) { ConcurrentHashMap.newKeySet() } += today()
                buildJsonObject { put("stats", stats(user)) }
            }
            "GET api/quotes" -> read("quotes.json")
            else -> when {
                method == "GET" && p.size == 4 && p[1] == "content" && p[3] == "download" -> {
                    user // a download needs a signed-in user first (401)
                    val file = File(dataDir, "content/${p[2].lowercase()}.json")
                    if (!file.exists()) throw Failure(404, "package not found")
                    if (p[2].lowercase() !in granted[user.id].orEmpty()) throw Failure(403, "این سطح هنوز برای حساب شما فعال نشده.")
                    Json.parseToJsonElement(file.readText())
                }
                method == "GET" && p.size == 3 && p[1] == "placement" -> placementTest(p[2])
                method == "POST" && p.size == 4 && p[1] == "placement" && p[3] == "submit" -> placementSubmit(p[2], body)
                method == "GET" && p.size == 3 && p[1] == "level-exams" ->
                    read("exams.json").jsonArray.firstOrNull { it.jsonObject.str("levelId") == p[2].lowercase() }
                        ?: throw Failure(404, "exam not found")
                else -> throw Failure(404, "no such endpoint")
            }
        }
    }

    private fun register(body: JsonObject): JsonElement {
        val email = body.str("email")?.lowercase()
        val phone = body.str("phone")
        val password = body.str("password")
        if ((email == null && phone == null) || password.isNullOrEmpty()) throw Failure(400, "invalid data")
        if (users.values.any { (email != null && it.email == email) || (phone != null && it.phone == phone) }) {
            throw Failure(409, "account already exists")
        }
        val user = User(token().take(16), email, phone, password, body.str("displayName"))
        users[user.id] = user
        return session(user)
    }

    private fun login(body: JsonObject): JsonElement {
        val email = body.str("email")?.lowercase()
        val phone = body.str("phone")
        val user = users.values.firstOrNull { (email != null && it.email == email) || (phone != null && it.phone == phone) }
        if (user == null || user.password != body.str("password")) throw Failure(401, "wrong credentials")
        return session(user)
    }

    private fun session(user: User): JsonElement {
        val access = token()
        val refresh = token()
        accessTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return buildJsonObject {
            put("accessToken", access); put("refreshToken", refresh); put("user", userJson(user))
        }
    }

    /** A test's own call: the access token stops working, as when it expires. */
    fun expireAccessTokens() = accessTokens.clear()

    private fun authorized(ex: HttpExchange): User {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return accessTokens[token]?.let { users[it] } ?: throw Failure(401, "sign in")
    }

    private fun userJson(user: User) = buildJsonObject {
        put("id", user.id); put("email", user.email); put("phone", user.phone); put("displayName", user.displayName)
        put("avatarBase64", user.avatarBase64); put("hasAvatar", user.avatarBase64 != null); put("birthDate", user.birthDate)
    }

    private fun saveProgress(user: User, body: JsonObject): JsonObject {
        val lessonId = body.str("lessonId") ?: throw Failure(400, "lessonId missing")
        val sectionId = body.str("sectionId") ?: ""
        val rows = progress.getOrPut(user.id) { ConcurrentHashMap() }
        val previous = rows["$lessonId/$sectionId"]
        val score = body.int("score") ?: 0
        // The best attempt stays, whichever order a user's saves arrive in.
        fun best(key: String, value: Int?) = maxOf(value ?: 0, previous?.int(key) ?: 0)
        val row = buildJsonObject {
            put("lessonId", lessonId); put("sectionId", sectionId); put("levelId", body.str("levelId"))
            put("completed", body.bool("completed") == true || previous?.bool("completed") == true)
            put("stars", best("stars", body.int("stars"))); put("bestScore", best("bestScore", score))
            put("xpEarned", best("xpEarned", body.int("xpEarned"))); put("percent", best("percent", body.int("percent") ?: score))
            put("correctCount", best("correctCount", body.int("correctCount"))); put("totalItems", best("totalItems", body.int("totalItems")))
        }
        rows["$lessonId/$sectionId"] = row
        return row
    }

    private fun stats(user: User): JsonObject {
        val days = heartbeatDays[user.id].orEmpty()
        // The streak runs back from today, or from yesterday when today has no heartbeat yet.
        var day = if (today() in days) today() else today() - 1
        var streak = 0
        while (day in days) { streak++; day-- }
        val rows = progress[user.id].orEmpty().values
        val completed = rows.count { it.bool("completed") == true }
        return buildJsonObject {
            put("totalXp", rows.sumOf { it.int("xpEarned") ?: 0 })
            put("streakDays", streak)
            put("badges", strings(listOfNotNull(
                "first_step".takeIf { completed >= 1 }, "streak_3".takeIf { streak >= 3 }, "streak_7".takeIf { streak >= 7 },
            )))
        }
    }

    private fun placementBanks(): List<JsonObject> =
        File(dataDir, "placement").listFiles().orEmpty().sortedBy { it.name }.map { Json.parseToJsonElement(it.readText()).jsonObject }

    private fun bank(levelId: String) =
        placementBanks().firstOrNull { it.str("levelId") == levelId.lowercase() } ?: throw Failure(404, "no placement test")

    /** The test as the app gets it: the answers stay on the server. */
    private fun placementTest(levelId: String): JsonElement {
        val bank = bank(levelId)
        return JsonObject(bank + ("questionCount" to JsonPrimitive(bank.getValue("questions").jsonArray.size)) +
            ("questions" to JsonArray(bank.getValue("questions").jsonArray.map { JsonObject(it.jsonObject - "answerIndex") })))
    }

    private fun placementSubmit(levelId: String, body: JsonObject): JsonElement {
        val bank = bank(levelId)
        val answers = body["answers"]?.jsonArray.orEmpty().associate { it.jsonObject.str("questionId") to it.jsonObject }
        val questions = bank.getValue("questions").jsonArray.map { it.jsonObject }
        fun right(q: JsonObject): Boolean {
            val a = answers[q.str("id")] ?: return false
            return a.bool("timedOut") != true && a.int("selectedIndex") == q.int("answerIndex")
        }
        val correct = questions.count(::right)
        val percent = if (questions.isEmpty()) 0 else correct * 100 / questions.size
        val skills = questions.groupBy { it.str("skill")!! }.map { (skill, qs) ->
            val ok = qs.count(::right)
            buildJsonObject {
                put("skill", skill); put("skillFa", qs.first().str("skillFa")); put("percent", ok * 100 / qs.size)
                put("correct", ok); put("total", qs.size)
            }
        }
        // 70% or more recommends the next level, under 40% the one before, otherwise this one.
        val levels = placementBanks()
        val here = levels.indexOfFirst { it.str("levelId") == bank.str("levelId") }
        val recommended = levels[when {
            percent >= 70 -> minOf(here + 1, levels.lastIndex)
            percent < 40 -> maxOf(here - 1, 0)
            else -> here
        }]
        return buildJsonObject {
            put("levelId", bank.str("levelId")); put("titleFa", bank.str("titleFa"))
            put("scorePercent", percent); put("correct", correct); put("total", questions.size)
            put("recommendedLevelId", recommended.str("levelId")); put("recommendedTitleFa", recommended.str("titleFa"))
            put("messageFa", "${questions.size} سؤال، $correct پاسخ درست. پیشنهاد ما: ${recommended.str("titleFa")}")
            put("strengths", JsonArray(skills.filter { it.int("percent")!! >= 70 }))
            put("weaknesses", JsonArray(skills.filter { it.int("percent")!! < 50 }))
            put("skills", JsonArray(skills))
        }
    }

    private fun read(name: String) = Json.parseToJsonElement(File(dataDir, name).readText())
    private fun token() = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    private fun today() = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
    private fun strings(list: List<String>) = buildJsonArray { list.forEach { add(JsonPrimitive(it)) } }
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull
}
