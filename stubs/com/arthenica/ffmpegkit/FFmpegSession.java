// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), not the real library.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private volatile ReturnCode returnCode;

    /** Null until ffmpeg has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }
}
