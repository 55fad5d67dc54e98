// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), not the real library.
package com.arthenica.ffmpegkit;

/** One line of ffmpeg's output. */
public class Log {
}
