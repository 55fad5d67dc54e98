// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), not the real library.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
