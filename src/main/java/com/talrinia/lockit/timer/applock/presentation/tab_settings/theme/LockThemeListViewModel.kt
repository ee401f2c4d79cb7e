/*
 * Holds the theme list screen state as LiveData: the fetched list with ad slots mixed in, the
 * applied theme's description, and loading and progress flags. loadListThemes routes its result to
 * onThemesLoaded or onLoadThemesError. applyThemeFromGS either clears to the default theme or
 * downloads a package, and hands the file to applyDownloadedTheme for extraction. Work that runs
 * in IO coroutines switches to Main before writing LiveData.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.theme

import android.content.Context
import alvirix.module.common.utils.DebugLog
import alvirix.module.common.utils.ToastUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.PatternTheme
import model.ThemeListItem
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.utils.ThemeAssetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class LockThemeListViewModel : ViewModel() {
    val themesLiveData: MutableLiveData<ArrayList<ThemeListItem>> by lazy {
        createThemesLiveData()
    }

    val currentThemeLiveData: MutableLiveData<PatternTheme?> by lazy {
        createThemeDescriptionLiveData()
    }

    /**
     * Seeded with a "default" entry, and loaded themes are appended after it.
     */
    private var themes = arrayListOf(
        ThemeListItem(
            "default",
            "",
            "",
            ""
        )
    )
    var applied = false

    val loadingLiveData: MutableLiveData<Boolean> by lazy { createFalseLiveData() }
    /**
     * -1 is the idle value, restored when an apply starts and on error; cancel sets 0, and
     * onApplyProgress passes downloader values through.
     */
    val progressLiveData: MutableLiveData<Int> by lazy { createProgressLiveData() }
    /**
     * Despite its name, true means the list is still loading; both load outcomes set it false.
     */
    val loadedLiveData: MutableLiveData<Boolean> by lazy { createTrueLiveData() }

    fun createThemeDescriptionLiveData() : MutableLiveData<PatternTheme?> {
        return MutableLiveData()
    }

    fun createProgressLiveData() : MutableLiveData<Int> {
        return MutableLiveData(-1)
    }

    fun createTrueLiveData() : MutableLiveData<Boolean> {
        return MutableLiveData(true)
    }

    fun createFalseLiveData() : MutableLiveData<Boolean> {
        return MutableLiveData(false)
    }

    fun createThemesLiveData() : MutableLiveData<ArrayList<ThemeListItem>> {
        return MutableLiveData()
    }

    fun onThemesLoaded(theme: ArrayList<ThemeListItem>) {
        themes.addAll(theme)
        // Insert ad placeholders at index 3 and at every 16th slot
        themes.indices.forEach { index ->
            when {
                index == 3 -> {
                    themes.add(index, ThemeListItem().apply { setAd(true) })
                }
                (index + 1) % 16 == 0 -> {
                    themes.add(index, ThemeListItem().apply { setAd(true) })
                }
            }
        }
        // The current description is read off the main thread, then list, flag and theme are
        // published together.
        CoroutineScope(Dispatchers.IO).launch {
            val readThemePackageDescription = ThemeAssetManager.getInstance().readThemeDescription()
            withContext(Dispatchers.Main) {
                themesLiveData.value = themes
                loadedLiveData.value = false
                currentThemeLiveData.value = readThemePackageDescription
            }
        }
    }

    /**
     * themesLiveData stays unset here, so observers see loading end with no list.
     */
    fun onLoadThemesError(e: Exception) {
        DebugLog.logException(e)
        loadedLiveData.value = false
    }

    fun loadListThemes() {
        ThemeAssetManager.getInstance().fetchThemeList({
            onThemesLoaded(it)
        }, {
            onLoadThemesError(it)
        })
    }

    /**
     * Extracts the downloaded package on IO; on success it re-reads the description and publishes
     * it, and both outcomes clear loadingLiveData.
     */
    fun applyDownloadedTheme(it: File) {
        progressLiveData.value = -1
        CoroutineScope(Dispatchers.IO).launch {
            delay(200)
            ThemeAssetManager.getInstance().extractThemePackage(it)
            if (!ThemeAssetManager.getInstance().extractThemePackage(it)) {
                // Reported on the main thread (a toast needs a looper), closing the applying dialog.
                withContext(Dispatchers.Main) {
                    ToastUtils.showResToast(StringResource.lock_theme_list_screen_theme_download_failed)
                    loadingLiveData.value = false
                }
                return@launch
            }
            val newThemePackageDescription = ThemeAssetManager.getInstance().readThemeDescription()
            withContext(Dispatchers.Main) {
                ToastUtils.showResToast(StringResource.lock_theme_list_screen_applied_theme)
                applied = true
                loadingLiveData.value = false
                currentThemeLiveData.value = newThemePackageDescription
            }
        }
    }

    fun onApplyThemeError(it: Exception) {
        loadingLiveData.value = false
        progressLiveData.value = -1
    }

    fun onApplyProgress(it: Int) {
        progressLiveData.value = it
    }

    fun onApplyCancelled() {
        progressLiveData.value = 0
    }

    /**
     * Sets loading first; "default" clears the theme and publishes a null current theme, and any
     * other id is downloaded with callbacks in the order cancel, done, error, progress.
     */
    fun applyThemeFromGS(context: Context, it: String) {
        loadingLiveData.value = true
        if (it == "default") {
            CoroutineScope(Dispatchers.IO).launch {
                delay(200)
                DebugLog.logCaller("Apply default theme -> clear current theme applied")
                ThemeAssetManager.getInstance().clearTheme()
                withContext(Dispatchers.Main) {
                    loadingLiveData.value = false
                    currentThemeLiveData.value = null
                    ToastUtils.showResToast(StringResource.lock_theme_list_screen_applied_theme)
                    applied = true
                }
            }
        } else {
            ThemeAssetManager.getInstance().downloadThemePackage(it, {
                onApplyCancelled()
            }, {
                // Here it is the downloaded File, not the id parameter.
                applyDownloadedTheme(it)
            }, {
                onApplyThemeError(it)
            }, {
                onApplyProgress(it)
            })
        }
    }
}
