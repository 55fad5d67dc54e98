package com.syneno.library.utils

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.Log
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import com.syneno.library.background.animate.utils.AnimateUtils

object FFMPEGUtils {
    fun makeVideoFromFolder(
        fps: Int,
        inputFormat: String,
        pathFolderInput: String,
        pathVideoOut: String,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
        onUpdate: (Statistics) -> Unit,
    ): FFmpegSession {
        // image2 reads the numbered frames matched by ANIMATE_FORMAT_FILE_NAME plus inputFormat.
        // The pad filter rounds width and height up to even values, because libx264 needs them
        // (301x199 becomes 302x200). -y overwrites an existing output. Cancel and failure both end
        // in onFail. Encoding keeps running after this returns.
        return FFmpegKit.executeAsync(
            "-framerate $fps -f image2 -i $pathFolderInput/${AnimateUtils.ANIMATE_FORMAT_FILE_NAME + inputFormat} -c:v libx264 -vf pad=ceil(iw/2)*2:ceil(ih/2)*2 -q:v 2 -y $pathVideoOut",
            { session ->
                if (ReturnCode.isSuccess(session.returnCode)) {
                    onSuccess.invoke()
                    // SUCCESS
                } else if (ReturnCode.isCancel(session.returnCode)) {
                    // CANCEL
                    onFail.invoke()
                } else {
                    // FAILURE
                    onFail.invoke()
                }

            },
            { log: Log? -> },
            { statistics: Statistics ->
                onUpdate.invoke(statistics)
            })
    }
}
