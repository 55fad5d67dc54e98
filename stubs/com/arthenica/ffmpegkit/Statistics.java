// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), not the real library.
package com.arthenica.ffmpegkit;

/** One progress report of ffmpeg. */
public class Statistics {
}
