// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), not the real library.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
