// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), not the real library.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs the system's ffmpeg binary on its own thread; the callbacks are called on that thread. */
public class FFmpegKit {
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession();
        new Thread(() -> {
            List<String> arguments = new ArrayList<>();
            arguments.add("ffmpeg");
            // Splits the command on whitespace only, so a quoted argument containing spaces
            // breaks, unlike FFmpegKit, which parses quotes.
            arguments.addAll(Arrays.asList(command.trim().split("\\s+")));
            int code;
            try {
                Process process = new ProcessBuilder(arguments).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    logCallback.apply(new Log());
                    if (line.startsWith("frame=")) statisticsCallback.apply(new Statistics());
                }
                code = process.waitFor();
            } catch (Exception e) {
                code = 1;
            }
            session.setReturnCode(new ReturnCode(code));
            completeCallback.apply(session);
        }).start();
        return session;
    }
}
