/*
 * Plays one saved video on loop as a live wallpaper, with its path read from an app-private file.
 * Each engine reads the path once in onCreate, starts a MediaPlayer on the wallpaper surface when
 * that surface appears, pauses and resumes it with visibility, and releases it when the surface or
 * the engine goes away. The companion helper opens the system live-wallpaper picker with this
 * service preselected.
 */
package com.syneno.library.home.service

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.IOException

class VideoLiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        // Each call returns a new engine, so each one reads the path and owns its own player.
        return VideoEngine()
    }

    inner class VideoEngine : Engine() {
        private var mediaPlayer: MediaPlayer? = null
        private var broadcastReceiver: BroadcastReceiver? = null
        private var videoFilePath: String? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // The whole file content becomes the path, so it must hold only the path with no
            // trailing newline; if the file was never written the path stays null and nothing plays.
            val fis = runCatching { openFileInput("video_live_wallpaper_file_path") }.getOrNull()
            videoFilePath = fis?.bufferedReader()?.readText()
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Without a saved path no player is created, and the visibility and teardown calls
            // below do nothing.
            val path = videoFilePath ?: return
            val player = MediaPlayer()
            // The surface is attached before prepare so decoded frames draw straight onto the
            // wallpaper.
            player.setSurface(holder.surface)
            try {
                player.setDataSource(path)
                player.isLooping = true
                // Scales the video to fill the whole surface, cropping the edges that don't fit
                // instead of leaving bars.
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                player.prepare()
            } catch (e: IOException) {
                // The saved video was moved or deleted: nothing plays and the player is released.
                player.release()
                return
            }
            player.start()
            // Stored only after a successful start, so a non-null player has been prepared and
            // started at least once.
            mediaPlayer = player
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                mediaPlayer?.start()
            } else {
                mediaPlayer?.pause()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // Nulling the field here keeps onDestroy from releasing the same player again; a later
            // onSurfaceCreated builds a fresh one.
            mediaPlayer?.apply {
                if (isPlaying)
                    stop()
                release()
                mediaPlayer = null
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            if (mediaPlayer != null) {
                mediaPlayer?.release()
                mediaPlayer = null
            }
            // The receiver is only unregistered if one was actually set
            broadcastReceiver?.let { unregisterReceiver(it) }
        }
    }

    companion object {
        fun setToWallPaper(context: Context) {

            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, VideoLiveWallpaperService::class.java)
            )
            context.startActivity(intent)
            try {
                // Runs right after the picker is launched, without waiting for the user's choice.
                WallpaperManager.getInstance(context).clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
