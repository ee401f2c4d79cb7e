/*
 * Keeps one shared, cached copy of the device's images and videos, grouped into albums by bucket
 * name, and tells listeners when that copy is out of date. loadMedia reports any cached albums at
 * once and runs a media store query on a background coroutine only when dirty is set. dirty is set
 * by the first call, a reset, a failed load, the content observers or scheduleRefresh. The first
 * loadMedia call registers image and video observers if the media permissions are granted. Their
 * change events set dirty and pass through a 300 ms main-thread debounce before every
 * MediaChangeListener is told; no query runs until loadMedia is called again.
 */
package com.talrinia.lockit.timer.applock.utils

import android.Manifest
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import alvirix.module.common.utils.DebugLog
import app.model.Album
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.models.FileMedia
import com.blankj.utilcode.util.ImageUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaFileUtils {
    /**
     * Cleared by the first loadMedia call, so observer registration and actionCallback happen in
     * that call only.
     */
    private var firstLoad = true
    /**
     * Cleared just before a query is launched, so a change that arrives while the query runs
     * leaves it set and the next loadMedia call queries again.
     */
    private var dirty = false
    /**
     * Stays null when the permission check in registerObservers fails; scheduleRefresh then does
     * nothing.
     */
    private var handler: Handler? = null

    companion object {
        @Volatile
        private var instance: MediaFileUtils? = null

        fun getInstance(): MediaFileUtils {
            // Double-checked locking: the volatile field skips the lock once the instance exists,
            // and the second check inside the lock stops two racing threads from each creating
            // one.
            return instance ?: synchronized(this) {
                instance ?: MediaFileUtils().also { instance = it }
            }
        }

        /**
         * Returns the duration metadata of the file at path as a number, or 0 when the key is
         * missing, the text is not numeric or any exception is thrown.
         */
        fun getVideoDuration(path: String): Long {
            return try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(path)
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val duration = durationStr?.toLong() ?: 0L
                retriever.release()
                duration
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
    }

    /**
     * Once the query has returned any row, index 0 is the combined all-media album with id 0,
     * followed by one album per bucket in first-seen order.
     */
    var albums: ArrayList<Album>? = null
        private set
    var imageAlbums: ArrayList<Album>? = null
    var videoAlbums: ArrayList<Album>? = null

    private val listeners: ArrayList<MediaChangeListener> by lazy { createListenerList() }

    private fun createListenerList(): ArrayList<MediaChangeListener> {
        return ArrayList()
    }

    /**
     * Equality is checked first, so a listener added twice is still notified once per debounced
     * change.
     */
    fun addListener(listener: MediaChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MediaChangeListener) {
        listeners.remove(listener)
    }

    // Coalesces bursts of media store changes into a single notification.
    private fun debounceReload(handler: Handler) {
        if (handler.hasMessages(1)) {
            handler.removeMessages(1)
        }
        // Example: changes at 0, 100 and 250 ms each repost message 1, so listeners are notified
        // once, at about 550 ms.
        handler.sendEmptyMessageDelayed(1, 300)
    }

    /**
     * A first call gets no immediate callback and triggers actionCallback before the query. A
     * later call without reset gets one immediate onFinishLoad(true). Whenever a query runs, a
     * second callback follows: false on success, true on failure.
     */
    fun loadMedia(
        context: Context,
        reset: Boolean,
        actionCallback: () -> Unit,
        onFinishLoad: (isLoadFromCache: Boolean) -> Unit
    ) {
        // This can fire even when a reload follows below, so onFinishLoad may run twice for one
        // call.
        if (!reset && albums != null && albums!!.isNotEmpty()) {
            onFinishLoad.invoke(true)
        }
        // Only the first call registers observers and forces a load; later calls report cached
        // data unless reset is set, and reload only after reset, an observer or scheduleRefresh
        // has set dirty.
        if (firstLoad) {
            dirty = true
            registerObservers(context)
            actionCallback.invoke()
        } else if (reset) {
            dirty = true
        } else if (albums == null || albums!!.isEmpty()) {
            // Together with the check above, a later call without reset always gets exactly one
            // immediate callback, whether or not albums holds data.
            onFinishLoad.invoke(true)
        }

        if (!dirty) {
            return
        }
        firstLoad = false
        dirty = false
        val self = this
        // Each call launches in its own scope, so two overlapping loads both write the album
        // fields, and the one that finishes last is kept.
        CoroutineScope(Dispatchers.IO).launch {
           try {
               val DIRECTORY = "bucket_display_name"
               val albums = HashMap<String, Album>()
               val albumImages = HashMap<String, Album>()
               val albumVideos = HashMap<String, Album>()
               val photos: ArrayList<FileMedia> = ArrayList()
               val videos: ArrayList<FileMedia> = ArrayList()
               val allMedia: ArrayList<FileMedia> = ArrayList()

               var cursor: Cursor? = null
               // The cursor is read by column index, so positions 0 to 9 here must match the
               // getString, getInt and getLong indexes below.
               val projection = arrayOf(
                   MediaStore.Files.FileColumns.DATA,
                   MediaStore.Files.FileColumns.DISPLAY_NAME,
                   MediaStore.Files.FileColumns.DATE_MODIFIED,
                   MediaStore.Files.FileColumns.DURATION,
                   MediaStore.Files.FileColumns.SIZE,
                   DIRECTORY,
                   MediaStore.Files.FileColumns.MEDIA_TYPE,
                   MediaStore.Files.FileColumns.WIDTH,
                   MediaStore.Files.FileColumns.HEIGHT,
                   MediaStore.Files.FileColumns.ORIENTATION

               )
               var empty = true

               // media_type 1 and 3 are the MediaStore image and video types, and
               // newest-modified-first order makes each album's tracks newest first.
               cursor = context.contentResolver.query(
                   MediaStore.Files.getContentUri("external"),
                   projection,
                   "media_type = 1 OR media_type = 3",
                   null,
                   MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
               )


               val newAlbums = ArrayList<Album>()
               val newImageAlbums = ArrayList<Album>()
               val newVideoAlbums = ArrayList<Album>()
               if (cursor != null) {
                   while (cursor.moveToNext()) {
                       // Set for every row, including rows skipped below, so the all album is
                       // added even when every row was skipped.
                       empty = false
                       val path = cursor.getString(0)
                       val file = File(path)
                       // Rows for which getImageType returns null are logged and left out of every
                       // list.
                       if (ImageUtils.getImageType(file) != null) {
                           val media = FileMedia(cursor.getString(0), cursor.getString(1), cursor.getInt(6))
                           media.duration = cursor.getLong(3)
                           media.size = cursor.getLong(4)
                           media.width = cursor.getInt(7)
                           media.height = cursor.getInt(8)
                           media.orientation = cursor.getInt(9)
                           // A missing bucket name becomes "": such media join a combined
                           // per-bucket album keyed "", but the image and video per-bucket albums
                           // skip them.
                           var key = cursor.getString(5)
                           if (key == null)
                               key = ""

                           val album = albums[key]
                           if (album != null) {
                               album.tracks.add(media)
                           } else {
                               val newAlbum = Album(-1, key)
                               newAlbum.tracks = ArrayList()
                               newAlbum.tracks.add(media)
                               albums[key] = newAlbum
                               // Because rows arrive newest first, buckets are ordered by their
                               // newest item.
                               newAlbums.add(newAlbum)
                           }

                           if (media.type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                               photos.add(media)
                               if (key.isNotEmpty()) {
                                   var albumImage = albumImages[key]
                                   if (albumImage == null) {
                                       albumImage = Album(-1, key)
                                       albumImage.tracks = ArrayList()
                                       albumImages[key] = albumImage
                                       newImageAlbums.add(albumImage)
                                   }
                                   albumImage.tracks.add(media)
                               }
                           }
                           if (media.type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                               videos.add(media)
                               if (key.isNotEmpty()) {
                                   var videoImage = albumVideos[key]
                                   if (videoImage == null) {
                                       videoImage = Album(-1, key)
                                       videoImage.tracks = ArrayList()
                                       albumVideos[key] = videoImage
                                       newVideoAlbums.add(videoImage)
                                   }
                                   videoImage.tracks.add(media)
                               }
                           }
                           // allMedia collects every kept row, images and videos alike, and becomes
                           // the combined "all" album.
                           allMedia.add(media)

                       } else {
                           DebugLog.logCaller("Skipped $file because it can't be opened")
                       }
                   }
               }

               cursor?.close()

               // Example: two newer images in bucket Camera and one older video with no bucket
               // give albums [all(3), Camera(2), ""(1)], imageAlbums [all(2), Camera(2)] and
               // videoAlbums [all(1)].
               if (!empty) {
                   val allAlbum = Album(0, context.getString(StringResource.gallery_picker_all_album))
                   allAlbum.tracks = allMedia
                   newAlbums.add(0, allAlbum)

                   // The image-only and video-only all albums are added only when that kind
                   // exists, so imageAlbums or videoAlbums can be an empty list.
                   if (photos.isNotEmpty()) {
                       val allPhotosAlbum =
                           Album(0, context.getString(StringResource.gallery_picker_all_album))
                       allPhotosAlbum.tracks = photos
                       newImageAlbums.add(0, allPhotosAlbum)
                   }

                   if (videos.isNotEmpty()) {
                       val allVideosAlbum =
                           Album(0, context.getString(StringResource.gallery_picker_all_album))
                       allVideosAlbum.tracks = videos
                       newVideoAlbums.add(0, allVideosAlbum)
                   }
               }

               // Listeners get the fresh result on the main thread; when the load throws, they
               // get the cached result instead and the next call loads again.
               withContext(Dispatchers.Main) {
                   // When the query returned no cursor, the old lists are kept, but
                   // onFinishLoad(false) still runs.
                   if (cursor != null) {
                       self.albums = newAlbums
                       self.imageAlbums = newImageAlbums
                       self.videoAlbums = newVideoAlbums
                   }
                   onFinishLoad.invoke(false)
               }

           } catch (e: Exception) {
               e.printStackTrace()
               dirty = true
               withContext(Dispatchers.Main) {
                   onFinishLoad.invoke(true)
               }
           }
        }
    }

    private fun registerObservers(context: Context) {
        // When these permissions are missing, no handler or observer is created, and later
        // loadMedia calls never retry registration because firstLoad is already false.
        if (AppLockPermissionUtils.hasPermissions(context,  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))) {
        val self = this
        // Every message on this main-looper handler notifies all listeners; message 1 is the only
        // one sent.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {

                self.listeners.forEach {
                    it.onMediaChanged()
                }
            }

        }



        context.contentResolver
            .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                object : ContentObserver(null) {
                    override fun onChange(selfChange: Boolean) {
                        super.onChange(selfChange)
                        dirty = true
                        debounceReload(handler!!)
                    }

                    override fun onChange(selfChange: Boolean, uri: Uri?) {
                        super.onChange(selfChange, uri)
                        dirty = true
                        debounceReload(handler!!)
                    }

                    override fun onChange(selfChange: Boolean, uris: MutableCollection<Uri>, flags: Int) {
                        super.onChange(selfChange, uris, flags)
                    }
                })

            // Video changes share the image path and the same message 1, so an image change and a
            // video change within 300 ms still produce one notification.
            context.contentResolver
                .registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    true,
                    object : ContentObserver(null) {
                        override fun onChange(selfChange: Boolean) {
                            super.onChange(selfChange)
                            dirty = true
                            debounceReload(handler!!)
                        }

                        override fun onChange(selfChange: Boolean, uri: Uri?) {
                            super.onChange(selfChange, uri)
                            dirty = true
                            debounceReload(handler!!)
                        }
                    })
        }
    }
    /**
     * Called on the main thread with no data, so a listener must call loadMedia to get the new
     * albums.
     */
    interface MediaChangeListener {
        fun onMediaChanged()
    }
    /**
     * Only marks the cache stale and schedules a debounced listener notification; the query itself
     * runs on the next loadMedia call.
     */
    fun scheduleRefresh() {
        handler?.let {
            dirty = true
            debounceReload(it)
        }
    }
}
