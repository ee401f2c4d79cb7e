// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here).
// A file store kept in a folder on this machine: the object at path p is the file <root>/p, where
// <root> is the system property firebase.storage.dir, else the folder firebase_storage in the app's
// files folder. Uploads and downloads copy files at once; listeners run on the main thread as with
// the real SDK.
package com.google.firebase.storage

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executor

class FirebaseStorage private constructor() {
    internal val root: File
        get() = System.getProperty("firebase.storage.dir")?.let(::File)
            ?: File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase_storage")

    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(location: String) = StorageReference(this, location.trim('/'))

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    private val file get() = File(storage.root, path)

    fun child(pathString: String) =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies the content behind [uri] (a file or content Uri) into the store. */
    fun putFile(uri: Uri): UploadTask = UploadTask(copyTask {
        val resolver = FirebaseApp.getInstance().applicationContext.contentResolver
        val input = resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        file.parentFile?.mkdirs()
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        UploadTask.TaskSnapshot(file.length(), file.length())
    })

    /** Copies the stored object into [destinationFile]; fails when there is no such object. */
    fun getFile(destinationFile: File): FileDownloadTask = FileDownloadTask(copyTask {
        if (!file.isFile) throw StorageException("Object does not exist at location: $path")
        file.copyTo(destinationFile, overwrite = true)
        FileDownloadTask.TaskSnapshot(file.length(), file.length())
    })

    /** The stored object's file:// address. */
    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file))
        else Tasks.forException(StorageException("Object does not exist at location: $path"))
}

class StorageException(message: String) : Exception(message)

private fun <T> copyTask(block: () -> T): Task<T> = try {
    Tasks.forResult(block())
} catch (e: Exception) {
    Tasks.forException(e)
}

private val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

/** A finished transfer, with its listeners, progress included, called on the main thread. */
abstract class StorageTask<T : StorageTask.ProgressSnapshot> internal constructor(private val task: Task<T>) : Task<T>() {
    interface ProgressSnapshot {
        val bytesTransferred: Long
        val totalByteCount: Long
    }

    fun addOnProgressListener(listener: OnProgressListener<T>): StorageTask<T> {
        if (task.isSuccessful) mainExecutor.execute { listener.onProgress(task.result) }
        return this
    }

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>): StorageTask<T> {
        task.addOnSuccessListener(mainExecutor, listener); return this
    }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): StorageTask<T> {
        task.addOnSuccessListener(executor, listener); return this
    }

    override fun addOnSuccessListener(activity: android.app.Activity, listener: OnSuccessListener<in T>): StorageTask<T> {
        task.addOnSuccessListener(activity, listener); return this
    }

    override fun addOnFailureListener(listener: OnFailureListener): StorageTask<T> {
        task.addOnFailureListener(mainExecutor, listener); return this
    }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): StorageTask<T> {
        task.addOnFailureListener(executor, listener); return this
    }

    override fun addOnFailureListener(activity: android.app.Activity, listener: OnFailureListener): StorageTask<T> {
        task.addOnFailureListener(activity, listener); return this
    }

    override fun addOnCompleteListener(listener: OnCompleteListener<T>): StorageTask<T> {
        task.addOnCompleteListener(mainExecutor, listener); return this
    }

    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): T = task.result
    override fun <X : Throwable> getResult(exceptionType: Class<X>): T = task.getResult(exceptionType)
    override fun getException(): Exception? = task.exception
}

fun interface OnProgressListener<T> {
    fun onProgress(snapshot: T)
}

class UploadTask internal constructor(task: Task<TaskSnapshot>) : StorageTask<UploadTask.TaskSnapshot>(task) {
    class TaskSnapshot(override val bytesTransferred: Long, override val totalByteCount: Long) : ProgressSnapshot
}

class FileDownloadTask internal constructor(task: Task<TaskSnapshot>) : StorageTask<FileDownloadTask.TaskSnapshot>(task) {
    class TaskSnapshot(override val bytesTransferred: Long, override val totalByteCount: Long) : ProgressSnapshot
}
