package com.syneno.cutout.remove.eraser.background

import android.app.WallpaperManager
import android.content.res.AssetManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowArscAssetManager14
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's asset listing gives every file below a folder with its sub-path; Android gives the
 * folder's own entries. This lists them as Android does, so folder walks over assets work; it is
 * named in robolectric.properties, so every test and the start command use it.
 */
@Implements(AssetManager::class)
class AssetListShadow : ShadowArscAssetManager14() {
    @RealObject
    lateinit var assets: AssetManager

    @Implementation
    fun list(path: String): Array<String>? = if (path == emptyFolder) emptyArray() else
        reflector(Lister::class.java, assets).list(path)?.map { it.substringBefore('/') }?.distinct()?.toTypedArray()

    companion object {
        /** A folder that lists as empty, for tests of an empty asset folder (ToolTest resets it). */
        var emptyFolder: String? = null
    }

    @ForType(AssetManager::class)
    interface Lister {
        @Direct
        fun list(path: String): Array<String>?
    }
}

/** Robolectric's own WallpaperManager shadow names API 36 classes that SDK 35 lacks; this one counts clear() calls. */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {
    @Implementation
    fun clear() {
        cleared++
    }

    companion object {
        var cleared = 0
    }
}
