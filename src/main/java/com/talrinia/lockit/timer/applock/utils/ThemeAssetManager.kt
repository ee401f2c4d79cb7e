/*
 * Manages downloadable lock-screen themes. It lists them from the Firestore "lock_theme"
 * collection and downloads their zip packages from Firebase Storage into a download directory. It
 * unpacks one package into the asset directory and loads its images and colors into fields that
 * the getters expose. downloadThemePackage can fetch only themes already in themeList, so
 * fetchThemeList must have succeeded first, unless the zip is already on disk. extractThemePackage
 * wipes the asset directory, unzips, then calls loadInstalledTheme, which reads content.json
 * through readThemeDescription. clearTheme nulls every field and empties the directory, so all
 * getters return null.
 */
package com.talrinia.lockit.timer.applock.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils
import app.model.PatternTheme
import model.ThemeListItem
import app.resource.StringResource
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.FileUtils
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import app.AppContextHolder
import java.io.File

class ThemeAssetManager private constructor() {
    private var wallpaper: Drawable? = null
    private var patternDotActive: Drawable? = null
    private var patternDotInactive: Drawable? = null
    private var patternDotError: Drawable? = null
    private var passcodeInputBackgroundColor: Int? = null
    private var patternLineColor: Int? = null

    private var assetDir: String = "${AppContextHolder.context.getExternalFilesDir("/")}/theme_asset"
    private var previewDir: String =
        "${AppContextHolder.context.getExternalFilesDir("/")}/theme_asset_preview"
    private var downloadDir: String =
        "${AppContextHolder.context.getExternalFilesDir("/")}/theme_package_download"
    /**
     * Filled once by fetchThemeList and reused as its result; also the lookup table for download
     * ids.
     */
    private var themeList = ArrayList<ThemeListItem>()


    companion object {
        @Synchronized
        fun getInstance() = SingletonHolder.instance
    }

    /**
     * The JVM creates the instance when this holder is first touched, i.e. on the first
     * getInstance call.
     */
    private object SingletonHolder {
        val instance = ThemeAssetManager()
    }


    fun loadInstalledTheme() {
        DebugLog.logCaller("Trying to get extracted theme description")
        // Returning here leaves whatever theme was loaded before in the fields.
        val theme = readThemeDescription() ?: run {
            DebugLog.logCaller("No theme to load!")
            return
        }

        DebugLog.logCaller("Loading theme to memory")
        // File names come from the manifest and are resolved relative to assetDir.
        val backgroundFile = File("$assetDir/${theme.backgroundFile}")
        val patternDotActiveFile = File("$assetDir/${theme.patternDotActiveFile}")
        val patternDotInactiveFile = File("$assetDir/${theme.patternDotInactiveFile}")
        val patternDotErrorFile = File("$assetDir/${theme.patternDotErrorFile}")

        // createFromPath gives null for a file it cannot decode.
        wallpaper = Drawable.createFromPath(backgroundFile.absolutePath)
        patternDotActive = Drawable.createFromPath(patternDotActiveFile.absolutePath)
        patternDotInactive = Drawable.createFromPath(patternDotInactiveFile.absolutePath)
        patternDotError = Drawable.createFromPath(patternDotErrorFile.absolutePath)
        // Color.parseColor throws for a string it cannot parse; under extractThemePackage that
        // becomes a false return after the drawables were already replaced.
        patternLineColor = theme.patternLineColor?.let { Color.parseColor(it) }
        passcodeInputBackgroundColor = theme.passcodeInputBackgroundColor?.let { Color.parseColor(it) }

        DebugLog.logCaller("Theme loaded successfully")
    }


    /**
     * The parameter lets callers read a manifest from another directory; a missing file or
     * unparseable JSON yields null.
     */
    fun readThemeDescription(assetDir: String = this.assetDir): PatternTheme? {
        try {
            val themeAssetManifest = File("$assetDir/content.json")
            return GsonUtils.fromJson(
                themeAssetManifest.inputStream().bufferedReader().use { it.readText() },
                PatternTheme::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun extractThemePackage(themeZipFile: File): Boolean {
        try {
            DebugLog.logCaller("Checking theme asset dir")
            // Old files are removed before unzipping so none from the previous theme remain; if
            // unzipping then fails, the directory may be left empty or partly filled and false is
            // returned.
            val extractionDir = File(assetDir).apply {
                FileUtils.createOrExistsDir(this)

                DebugLog.logCaller("Wiping theme asset dir to extract new theme")
                FileUtils.deleteAllInDir(this)
            }

            DebugLog.logCaller("Extracting theme packet")
            ZipUtils.unzipFile(themeZipFile, extractionDir)

            DebugLog.logCaller("Loading installed theme to memory")
            loadInstalledTheme()

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Downloaded zips are not touched, so a later download of the same id reuses the file on disk.
     */
    fun clearTheme() {

        wallpaper = null
        patternDotActive = null
        patternDotInactive = null
        patternDotError = null
        patternLineColor = null
        passcodeInputBackgroundColor = null

        val assetDir = File(this@ThemeAssetManager.assetDir)

        DebugLog.logCaller("Wiping theme asset dir")
        FileUtils.deleteAllInDir(assetDir)

        DebugLog.logCaller("Theme cleared successfully. Reset to default theme")
    }

    fun downloadThemePackage(
        themeId: String,
        onStart: () -> Unit,
        onDownloaded: (File) -> Unit,
        onFailure: (Exception) -> Unit,
        onProgress: (Int) -> Unit
    ) {
        val downloadDir = File(this@ThemeAssetManager.downloadDir)
        val themeDownloadFile = File("${this@ThemeAssetManager.downloadDir}/$themeId.zip")

        FileUtils.createOrExistsDir(downloadDir)

        // An existing zip counts as a finished download, and both callbacks run at once on the
        // calling thread.
        if (themeDownloadFile.exists()) {
            onStart()
            onDownloaded(themeDownloadFile)
        } else {
            // An id not in themeList (including when the list was never fetched) triggers no
            // callback at all.
            themeList.firstOrNull { it.id == themeId }?.let { lockTheme ->
                onStart()
                themeDownloadFile.createNewFile()
                // A null themePack falls back to "", which points at the storage root.
                Firebase.storage.reference.child(lockTheme.themePack ?: "")
                    .getFile(themeDownloadFile)
                    .addOnSuccessListener {
                        onDownloaded(themeDownloadFile)
                    }
                    .addOnFailureListener { error ->
                        // Remove the incomplete file so a later call downloads it again
                        themeDownloadFile.delete()
                        onFailure(error)
                        ToastUtils.showResToast(StringResource.lock_theme_list_screen_theme_download_failed)
                    }
                    .addOnProgressListener {
                        // Percent done, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                        onProgress(((it.bytesTransferred * 100) / it.totalByteCount).toInt())
                    }
            }
        }
    }

    fun fetchThemeList(
        onSuccess: (ArrayList<ThemeListItem>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // The list is requested only while empty; after a failure it stays empty, so the next call
        // asks again.
        if (themeList.isEmpty()) {
            Firebase.firestore
                .collection("lock_theme")
                .get()
                .addOnSuccessListener { document ->
                    document.documents.forEach { doc ->
                        themeList.add(
                            ThemeListItem(
                                id = doc.id,
                                themeThumb = doc.getString("thumb") ?: "",
                                themePackGs = doc.getString("theme_pack_gs") ?: "",
                                themePack = doc.getString("theme_pack") ?: "",
                            )
                        )
                    }
                    // Callers receive the same list object this manager keeps; missing document
                    // fields became "".
                    onSuccess(themeList)
                }
                .addOnFailureListener {

                    DebugLog.logException(it)
                    ToastUtils.showResToast(StringResource.lock_theme_list_screen_load_list_failed)
                    onFailure(it)
                }

        } else {
            onSuccess(themeList)
        }
    }

    /**
     * Each getter returns null until a theme is loaded, and again after clearTheme.
     */
    fun getWallpaper(): Drawable? {
        return wallpaper
    }

    fun getPatternDotActive(): Drawable? {
        return patternDotActive
    }

    fun getPatternDotInactive(): Drawable? {
        return patternDotInactive
    }

    fun getPatternDotError(): Drawable? {
        return patternDotError
    }

    fun getPatternLineColor(): Int? {
        return patternLineColor
    }

    fun getPasscodeInputBackgroundColor(): Int? {
        return passcodeInputBackgroundColor
    }

    /**
     * Rereads the theme from disk into the fields.
     */
    fun reloadTheme(){
        loadInstalledTheme()
    }

}
