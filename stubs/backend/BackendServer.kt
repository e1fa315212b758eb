/*
 * Stand-in for the app's backend server, which is not here: a small HTTP server on 127.0.0.1 that
 * serves the API Processing/ClientServer.kt calls. It loads its users, RES, inspectors, statuses
 * and tasks from a data file (sample-data.json beside this file) and keeps in memory what the app
 * sends (readings, photos, task status, new users), so that later answers show it. Every call but
 * /api/Token needs the bearer token that /api/Token handed out.
 *
 * Run by itself: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServerKt
 *   -Dexec.classpathScope=compile -Dexec.args="PORT [DATA_FILE]"
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

class BackendServer(dataFile: File, port: Int = 0) {

    private val data = JSONObject(dataFile.readText())
    private val tokens = HashMap<String, JSONObject>()
    /** The photos the app uploaded, by TaskItemId: the date it was taken and the file's bytes. */
    val photos = HashMap<Int, Pair<String, ByteArray>>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int
        get() = http.address.port

    init {
        http.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
    }

    fun start() = http.start()

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        try {
            val body = exchange.requestBody.readBytes()
            val method = exchange.requestMethod
            val path = exchange.requestURI.path
            if (method == "POST" && path == "/api/Token") {
                return login(exchange, JSONObject(String(body)))
            }
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            if (bearer == null || !tokens.containsKey(bearer)) {
                return send(exchange, 401, "")
            }
            val id = path.substringAfterLast('/').toIntOrNull() ?: 0
            val reply: Any? = when {
                method == "GET" && path == "/api/Dictionaries/GetUserRoles" -> data.getJSONArray("roles")
                method == "GET" && path == "/api/Dictionaries/GetSlRes" -> data.getJSONArray("res")
                method == "GET" && path == "/api/Dictionaries/GetSlInspByCodeRes" -> {
                    val codeRes = exchange.requestURI.query.orEmpty().substringAfter("codeRes=").toIntOrNull()
                    filter(data.getJSONArray("inspectors")) { it.getInt("codeRes") == codeRes }
                }
                method == "GET" && path == "/api/Dictionaries/GetTaskStatuses" -> data.getJSONArray("statuses")
                method == "GET" && path.startsWith("/api/Task/GetByUser/") -> tasksOfUser(id)
                method == "GET" && path.startsWith("/api/Task/GetAllDataById/") -> allDataOfTask(id)
                method == "PUT" && path == "/api/TaskItem/UpdateMeterDataBulk" -> updateMeterData(JSONArray(String(body)))
                method == "POST" && path == "/api/DocumentUploader/UploadPhoto" -> uploadPhoto(exchange, body)
                method == "POST" && path.startsWith("/api/Task/SetTaskDone/") -> task(id)?.put("taskStatusId", 2)
                method == "POST" && path.startsWith("/api/Task/SetTaskDeleted/") -> deleteTask(id)
                method == "POST" && path == "/api/User" -> createUser(JSONObject(String(body)))
                method == "GET" && path.startsWith("/api/User/") -> usersOfRes(id)
                else -> return send(exchange, 404, "")
            }
            when (reply) {
                null -> send(exchange, 404, "")
                is String -> send(exchange, 400, reply)
                else -> send(exchange, 200, reply.toString())
            }
        } catch (e: Exception) {
            send(exchange, 400, JSONObject().put("error", e.toString()).toString())
        }
    }

    private fun login(exchange: HttpExchange, credentials: JSONObject) {
        val user = filter(data.getJSONArray("users")) {
            it.getString("userName") == credentials.optString("username") &&
                it.getString("password") == credentials.optString("password") && it.getBoolean("isActive")
        }.optJSONObject(0) ?: return send(exchange, 401, "")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        val reply = JSONObject().put("token", token).put("user", JSONObject()
            .put("userId", user.getInt("userId"))
            .put("codeRes", user.getInt("codeRes"))
            .put("codeInsp", user.getInt("codeInsp"))
            .put("roles", user.getJSONArray("roles")))
        send(exchange, 200, reply.toString())
    }

    private fun tasksOfUser(userId: Int): JSONArray {
        val infos = JSONArray()
        for (task in filter(data.getJSONArray("tasks")) { it.getInt("userId") == userId }.objects()) {
            val info = JSONObject(task.toString())
            info.remove("Settlments")
            infos.put(info)
        }
        return infos
    }

    /** The task with its settlements, streets, houses and flats, each level with its count of flats. */
    private fun allDataOfTask(taskId: Int): JSONObject {
        val task = task(taskId) ?: return JSONObject().put("error", "Task $taskId not found")
        val settlments = JSONArray(task.getJSONArray("Settlments").toString())
        var itemsCount = 0
        for (settlment in settlments.objects()) {
            var bySettlment = 0
            for (street in settlment.getJSONArray("Streets").objects()) {
                var byStreet = 0
                for (house in street.getJSONArray("Houses").objects()) {
                    val byHouse = house.getJSONArray("Flats").length()
                    house.put("ByHouseCount", byHouse)
                    byStreet += byHouse
                }
                street.put("ByStreetCount", byStreet)
                bySettlment += byStreet
            }
            settlment.put("BySettlmentCount", bySettlment)
            itemsCount += bySettlment
        }
        val all = JSONObject()
            .put("TaskId", taskId)
            .put("TaskName", task.getString("taskName"))
            .put("TaskStatusId", task.getInt("taskStatusId"))
            .put("ItemsCount", itemsCount)
            .put("Created", task.getString("created"))
            .put("DateEndWork", task.getString("dateEndWork"))
            .put("Settlments", settlments)
        return JSONObject().put("Task", JSONArray().put(all))
    }

    private fun updateMeterData(items: JSONArray): Any {
        for (item in items.objects()) {
            val flat = flat(item.getInt("taskItemId")) ?: return "Unknown taskItemId ${item.getInt("taskItemId")}"
            flat.put("MeterValue", item.get("meterValue"))
            flat.put("MeterValueDate", item.optString("meterValueDate"))
            flat.put("Description", item.opt("description") ?: "")
            val gps = item.optJSONObject("gpsPoint")
            flat.put("gpsPoint", if (gps == null) JSONObject.NULL else JSONArray().put(gps))
        }
        return JSONArray()
    }

    private fun uploadPhoto(exchange: HttpExchange, body: ByteArray): Any {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val parts = multipart(body, boundary)
        val taskItemId = String(parts["TaskItemId"] ?: return "No TaskItemId").toInt()
        flat(taskItemId) ?: return "Unknown taskItemId $taskItemId"
        photos[taskItemId] = Pair(String(parts["FileDateTaken"] ?: ByteArray(0)), parts["File"] ?: return "No File")
        return JSONObject()
    }

    private fun deleteTask(taskId: Int): Any? {
        val tasks = data.getJSONArray("tasks")
        for (index in 0 until tasks.length()) {
            if (tasks.getJSONObject(index).getInt("id") == taskId) {
                tasks.remove(index)
                return JSONObject()
            }
        }
        return null
    }

    private fun createUser(user: JSONObject): Any {
        val users = data.getJSONArray("users")
        val userName = user.getString("userName")
        if (filter(users) { it.getString("userName") == userName }.length() > 0) {
            return "User $userName already exists"
        }
        val userId = users.objects().maxOf { it.getInt("userId") } + 1
        users.put(JSONObject(user.toString()).put("userId", userId))
        return JSONObject().put("userId", userId)
    }

    private fun usersOfRes(codeRes: Int): JSONArray {
        val users = JSONArray()
        for (user in filter(data.getJSONArray("users")) { it.getInt("codeRes") == codeRes }.objects()) {
            users.put(JSONObject(user.toString()).apply { remove("password") })
        }
        return users
    }

    private fun task(taskId: Int): JSONObject? =
        filter(data.getJSONArray("tasks")) { it.getInt("id") == taskId }.optJSONObject(0)

    private fun flat(taskItemId: Int): JSONObject? {
        for (task in data.getJSONArray("tasks").objects())
            for (settlment in task.getJSONArray("Settlments").objects())
                for (street in settlment.getJSONArray("Streets").objects())
                    for (house in street.getJSONArray("Houses").objects())
                        for (flat in house.getJSONArray("Flats").objects())
                            if (flat.getInt("TaskItemId") == taskItemId) return flat
        return null
    }

    private fun send(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

        fun filter(array: JSONArray, keep: (JSONObject) -> Boolean): JSONArray = JSONArray(array.objects().filter(keep))

        /** The parts of a multipart/form-data body, by their field names. */
        fun multipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
            val text = String(body, Charsets.ISO_8859_1)
            val parts = HashMap<String, ByteArray>()
            for (part in text.split("--$boundary")) {
                val headerEnd = part.indexOf("\r\n\r\n")
                if (headerEnd < 0) continue
                val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: continue
                parts[name] = part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }
            return parts
        }
    }
}

fun main(args: Array<String>) {
    val server = BackendServer(File(args.getOrElse(1) { "stubs/backend/sample-data.json" }), args.getOrElse(0) { "8080" }.toInt())
    server.start()
    println("Stand-in backend listening on http://127.0.0.1:${server.port}")
}
