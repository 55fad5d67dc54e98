// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), not the real library.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
