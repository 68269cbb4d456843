// Stand-in for the Firebase Realtime Database (firebase-database is not on Maven Central): the data
// tree is kept on this device as JSON (in the app's files dir once persistence is enabled), values
// are written and read with Gson, and value listeners hear every change under their path. Results
// come on the main thread, as Firebase delivers them. Called members only.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

private val gson = Gson()
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

class FirebaseDatabase private constructor(private val app: FirebaseApp) {
    private var root = JsonObject()
    private var file: File? = null
    private val listeners = mutableListOf<Pair<String, ValueEventListener>>()

    /**
     * This can be called at any time here and reloads the tree from the file, whereas Firebase
     * throws once the instance has been used.
     */
    fun setPersistenceEnabled(enabled: Boolean) {
        file = if (enabled) File(app.applicationContext.filesDir, "firebase-database.json") else null
        file?.takeIf { it.exists() }?.let { root = JsonParser.parseString(it.readText()).asJsonObject }
    }

    fun getReference(path: String) = DatabaseReference(this, keys(path))

    internal fun read(path: List<String>): JsonElement? =
        path.fold(root as JsonElement?) { node, key -> (node as? JsonObject)?.get(key) }

    internal fun write(path: List<String>, value: JsonElement?) {
        if (path.isEmpty()) {
            root = value as? JsonObject ?: JsonObject()
        } else {
            val parent = path.dropLast(1).fold(root) { node, key ->
                (node.get(key) as? JsonObject) ?: JsonObject().also { node.add(key, it) }
            }
            if (value == null || value.isJsonNull) parent.remove(path.last()) else parent.add(path.last(), value)
        }
        file?.writeText(root.toString())
        val changed = path.joinToString("/")
        listeners.filter { (at, _) -> changed.startsWith(at) || at.startsWith(changed) }
            .forEach { (at, listener) -> deliver(keys(at), listener) }
    }

    internal fun listen(path: List<String>, listener: ValueEventListener) {
        listeners.add(path.joinToString("/") to listener)
    }

    internal fun unlisten(listener: ValueEventListener) = listeners.removeAll { it.second === listener }

    internal fun deliver(path: List<String>, listener: ValueEventListener) {
        val snapshot = DataSnapshot(read(path)?.deepCopy())
        mainHandler.post { listener.onDataChange(snapshot) }
    }

    companion object {
        private var instance: FirebaseDatabase? = null

        internal fun keys(path: String) = path.split('/').filter { it.isNotEmpty() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseDatabase(app).also { instance = it }
        }
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {

    fun child(pathString: String) = DatabaseReference(database, path + FirebaseDatabase.keys(pathString))

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value?.let { gson.toJsonTree(it) })
        // The task is complete already, whereas Firebase completes it when the server has taken
        // the write.
        return Tasks.forResult(null)
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = database.deliver(path, listener)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        database.deliver(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.unlisten(listener)
    }
}

class DataSnapshot internal constructor(private val value: JsonElement?) {
    /**
     * Gson fills the fields directly, whereas Firebase's mapper goes through public getters or
     * fields and needs a no-argument constructor.
     */
    fun <T> getValue(valueType: Class<T>): T? = value?.let { gson.fromJson(it, valueType) }
}

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    /**
     * This stub never calls onCancelled.
     */
    fun onCancelled(error: DatabaseError)
}
