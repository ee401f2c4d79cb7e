package com.talrinia.lockit.timer.applock.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import alvirix.module.common.utils.LogFacade
import app.resource.RawResources
import prefs.PrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppAlertUtils {
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    private var mediaPlayer: MediaPlayer? = null
    private var alertActive = false
    private var originalStreamVolume: Int? = null

    companion object {
        // Singleton holder
        @Synchronized
        fun getInstance(): AppAlertUtils {
            return InstanceHolder.sharedUtils
        }

        // Private holder class
        private object InstanceHolder {
            val sharedUtils = AppAlertUtils()
        }
    }

    /**
     * Selections 1 to 4 map to sound_2 to sound_5. Any other value, including 0 or negative, gives
     * sound_1.
     */
    fun getSoundResource(soundSelection: Int): Int {
        return when (soundSelection) {
            1 -> RawResources.sound_2
            2 -> RawResources.sound_3
            3 -> RawResources.sound_4
            4 -> RawResources.sound_5
            else -> RawResources.sound_1  // Default
        }
    }

    fun playAlertSound(context: Context, soundResource: Int, preview: Boolean = false) {
        // Returns without effect while an alert is playing. The flag is set once audio focus is
        // granted, and stopPlayback clears it.
        if (alertActive) return

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Read before the volume is raised so it can be put back when playback stops.
        val originalVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)

        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                // Focus changes are ignored
            }
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build())
                .setOnAudioFocusChangeListener(afChangeListener)
                .build()
            audioManager!!.requestAudioFocus(audioFocusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager!!.requestAudioFocus(
                { focusChange -> /* Focus changes are ignored */ },
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            alertActive = true
            originalStreamVolume = originalVolume
            audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)

            CoroutineScope(Dispatchers.IO).launch {
                val newMediaPlayer = MediaPlayer()

                val afd = context.resources.openRawResourceFd(soundResource) ?: return@launch
                newMediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                // MediaPlayer keeps what it needs from the descriptor during setDataSource, so it
                // can be closed straight after.
                afd.close()

                // Previews play once and the rest loop until stopPlayback. The completion listener
                // fires only for non-looping players; stopPlayback restores the original volume
                // for both.
                newMediaPlayer.isLooping = !preview
                newMediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )

                newMediaPlayer.setOnPreparedListener { preparedPlayer ->
                    preparedPlayer.start()
                    alertActive = true
                }

                newMediaPlayer.setOnCompletionListener { completedPlayer ->
                    stopPlayback()
                    // Restore the volume the stream had before the alert
                    audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)
                }

                synchronized(this@AppAlertUtils) {
                    if (!alertActive) {
                        newMediaPlayer.release()
                        return@launch
                    }
                    newMediaPlayer.prepareAsync()
                    // Stored right after prepareAsync so stopPlayback can stop a player that is still
                    // preparing.
                    mediaPlayer = newMediaPlayer
                }
            }
        }
    }

    fun playAlarmSoundIfEnabled(context: Context) {
        if (!PrefsStore.getBoolean("IS_ALARM_ENABLED") || alertActive) return
        // Releases any earlier player before a new one is created.
        stopPlayback() // Clean up any existing playback

        val soundSelection = PrefsStore.getInt("ALARM_SOUND_ID")
        val soundResource = getSoundResource(soundSelection)
        playAlertSound(context, soundResource)
    }

    fun previewSound(context: Context, soundResource: Int) {
        stopPlayback() // Stop existing playback
        playAlertSound(context, soundResource, preview = true)
    }

    @Synchronized
    fun stopPlayback() {
        // With no player yet, focus and the alert flag are still released so a pending start is dropped.
        mediaPlayer?.let { player ->
            player.stop()
            player.release()
        }
        mediaPlayer = null

        // Proper audio focus cleanup
        audioManager?.let { audio ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @Suppress("DEPRECATION")
                audioFocusRequest?.let { audio.abandonAudioFocusRequest(it) } ?: audio.abandonAudioFocus(null)
            } else {
                @Suppress("DEPRECATION")
                audio.abandonAudioFocus(null)
            }
        }
        // Cleared so the next alert builds a fresh focus request.
        audioFocusRequest = null
        originalStreamVolume?.let { audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0) }
        originalStreamVolume = null
        alertActive = false
    }

    // Additional method for wrong password alerts
    fun stopWrongPasswordAlert() {
        LogFacade.logAlt("stopWrongPasswordAlert")
        stopPlayback()
    }
}
