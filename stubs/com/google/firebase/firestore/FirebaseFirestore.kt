// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore is not served here).
// A document store kept in folders on this machine: collection <name> is the folder <root>/<name>,
// each document the JSON file <id>.json in it. <root> is the system property firebase.firestore.dir,
// else the folder firebase_firestore in the app's files folder. Reads and writes happen at once;
// listeners run on the main thread as with the real SDK.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID

class FirebaseFirestore private constructor() {
    internal val root: File
        get() = System.getProperty("firebase.firestore.dir")?.let(::File)
            ?: File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase_firestore")

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(firestore, path, filters + (field to value))

    fun get(): Task<QuerySnapshot> = task {
        val files = File(firestore.root, path).listFiles { f -> f.name.endsWith(".json") }.orEmpty().sortedBy { it.name }
        val docs = files.map { DocumentSnapshot(it.name.removeSuffix(".json"), readJson(it)) }
            .filter { doc -> filters.all { (field, value) -> doc.get(field) == value } }
        QuerySnapshot(docs)
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    fun add(data: Map<String, Any?>): Task<DocumentReference> = task {
        val ref = document(UUID.randomUUID().toString().replace("-", "").take(20))
        ref.write(data)
        ref
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    private val file get() = File(firestore.root, "$path.json")

    internal fun write(data: Map<String, Any?>) {
        file.parentFile?.mkdirs()
        file.writeText(JSONObject(data.mapValues { (_, v) -> toJson(v) }).toString(2))
    }

    /**
     * Takes only a Map in this stub: any other object fails the task with a ClassCastException,
     * where the SDK maps a plain object's properties to fields.
     */
    fun set(data: Any): Task<Void?> = task {
        @Suppress("UNCHECKED_CAST")
        write(data as Map<String, Any?>)
        null
    }

    fun get(): Task<DocumentSnapshot> = task {
        DocumentSnapshot(id, if (file.exists()) readJson(file) else null)
    }
}

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null

    fun getData(): Map<String, Any?>? = data

    /**
     * Takes the name as one top-level key in this stub, and whereEqualTo filters through it too;
     * the SDK reads a dotted name such as "a.b" as a path into nested maps.
     */
    fun get(field: String): Any? = data?.get(field)

    fun getString(field: String): String? = data?.get(field) as? String
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun isEmpty(): Boolean = documents.isEmpty()
}

/** Runs [block] now and hands its result or failure out as a finished task. */
private fun <T> task(block: () -> T): Task<T> = try {
    Tasks.forResult(block())
} catch (e: Exception) {
    Tasks.forException(e)
}

private fun toJson(value: Any?): Any? = when (value) {
    null -> JSONObject.NULL
    is Map<*, *> -> JSONObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Collection<*> -> JSONArray(value.map { toJson(it) })
    else -> value
}

private fun fromJson(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
    is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
    is Int -> value.toLong()
    else -> value
}

@Suppress("UNCHECKED_CAST")
private fun readJson(file: File): Map<String, Any?> = fromJson(JSONObject(file.readText())) as Map<String, Any?>
