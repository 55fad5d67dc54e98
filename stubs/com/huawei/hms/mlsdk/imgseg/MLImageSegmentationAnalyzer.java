// Stand-in for Huawei ML Kit (com.huawei.hms.mlsdk), not the real SDK: classes come from the
// picture's colours (background: connected to the border in the border's colour; sky: blue or
// bright pixels connected to the top; hair: dark foreground pixels).
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import java.io.IOException;
import java.util.function.IntPredicate;

/**
 * Segments frames with no trained model, unlike ML Kit; asyncAnalyseFrame hands each frame to a
 * new Task thread, and the foreground bitmap is transparent wherever the mask is 0.
 */
public class MLImageSegmentationAnalyzer {
    private final MLImageSegmentationSetting setting;
    private volatile boolean stopped;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return new Task<>(() -> {
            if (stopped) throw new IllegalStateException("analyzer stopped");
            return analyse(frame.readBitmap());
        });
    }

    public void stop() throws IOException {
        stopped = true;
    }

    private MLImageSegmentation analyse(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        byte[] masks = new byte[w * h];
        // IMAGE_SEG marks only sky as 2 and leaves every other pixel 0, while ML Kit's multiclass
        // mode labels further categories such as people and plants.
        if (setting.getAnalyzerType() == MLImageSegmentationSetting.IMAGE_SEG) {
            boolean[] sky = fill(px, w, h, true, MLImageSegmentationAnalyzer::isSkyColour);
            for (int i = 0; i < px.length; i++) if (sky[i]) masks[i] = 2;
        } else {
            int[] border = new int[3];
            int count = 0;
            for (int i = 0; i < px.length; i++) {
                if (isBorder(i, w, h)) {
                    border[0] += Color.red(px[i]);
                    border[1] += Color.green(px[i]);
                    border[2] += Color.blue(px[i]);
                    count++;
                }
            }
            int mean = Color.rgb(border[0] / count, border[1] / count, border[2] / count);
            long spread = 0;
            for (int i = 0; i < px.length; i++) if (isBorder(i, w, h)) spread += distance(px[i], mean);
            int limit = (int) Math.min(120, 40 + 2 * spread / count);
            boolean[] background = fill(px, w, h, false, c -> distance(c, mean) < limit);
            boolean hair = setting.getAnalyzerType() == MLImageSegmentationSetting.HAIR_SEG;
            for (int i = 0; i < px.length; i++) {
                if (!background[i] && (!hair || luminance(px[i]) < 96)) masks[i] = 1;
            }
        }
        int[] out = new int[w * h];
        for (int i = 0; i < px.length; i++) if (masks[i] != 0) out[i] = px[i];
        Bitmap foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        foreground.setPixels(out, 0, w, 0, 0, w, h);
        return new MLImageSegmentation(foreground, masks);
    }

    /** Pixels that pass accept and are joined (4-way) to the top row, or to any border. */
    private static boolean[] fill(int[] px, int w, int h, boolean topOnly, IntPredicate accept) {
        boolean[] seen = new boolean[px.length];
        int[] queue = new int[px.length];
        int size = 0;
        for (int i = 0; i < px.length; i++) {
            if ((topOnly ? i < w : isBorder(i, w, h)) && accept.test(px[i])) {
                seen[i] = true;
                queue[size++] = i;
            }
        }
        for (int head = 0; head < size; head++) {
            int i = queue[head], x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w < px.length ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j] && accept.test(px[j])) {
                    seen[j] = true;
                    queue[size++] = j;
                }
            }
        }
        return seen;
    }

    private static boolean isBorder(int i, int w, int h) {
        int x = i % w, y = i / w;
        return x == 0 || y == 0 || x == w - 1 || y == h - 1;
    }

    private static int distance(int a, int b) {
        int dr = Color.red(a) - Color.red(b), dg = Color.green(a) - Color.green(b), db = Color.blue(a) - Color.blue(b);
        return (int) Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static int luminance(int c) {
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    private static boolean isSkyColour(int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        int min = Math.min(r, Math.min(g, b)), max = Math.max(r, Math.max(g, b));
        return (b > 90 && b > r + 10 && b >= g - 20) || (min > 175 && max - min < 45);
    }
}
