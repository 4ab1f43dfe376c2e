package com.ralbetec.jalnoren.autolayout.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The stretchable areas of a nine-patch image: xDivs across, yDivs down, each a [start, stop)
 * pixel range. Read from the compiled chunk that aapt puts in the bitmap, or, for a raw .9 image,
 * from the black marks of its one-pixel border.
 */
public class NinePatchChunk {

    public static class Div {
        public int start;
        public int stop;

        public Div() {
        }

        public Div(int start, int stop) {
            this.start = start;
            this.stop = stop;
        }
    }

    public ArrayList<Div> xDivs = new ArrayList<>();
    public ArrayList<Div> yDivs = new ArrayList<>();

    /**
     * The chunk of the bitmap; null when it has neither a compiled chunk nor border marks.
     */
    public static NinePatchChunk createChunkFromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] compiled = bitmap.getNinePatchChunk();
        NinePatchChunk chunk = compiled != null ? fromCompiled(compiled) : fromBorder(bitmap);
        return chunk == null || (chunk.xDivs.isEmpty() && chunk.yDivs.isEmpty()) ? null : chunk;
    }

    // Res_png_9patch: wasDeserialized, numXDivs, numYDivs, numColors (bytes), xDivsOffset,
    // yDivsOffset (ints), padding left/right/top/bottom (ints), colorsOffset (int), then the divs.
    private static NinePatchChunk fromCompiled(byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
            buffer.get();
            int numX = buffer.get();
            int numY = buffer.get();
            buffer.get();
            buffer.position(buffer.position() + 4 * 7);
            NinePatchChunk chunk = new NinePatchChunk();
            for (int i = 0; i + 1 < numX; i += 2) {
                chunk.xDivs.add(new Div(buffer.getInt(), buffer.getInt()));
            }
            for (int i = 0; i + 1 < numY; i += 2) {
                chunk.yDivs.add(new Div(buffer.getInt(), buffer.getInt()));
            }
            return chunk;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static NinePatchChunk fromBorder(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < 3 || height < 3) {
            return null;
        }
        NinePatchChunk chunk = new NinePatchChunk();
        int start = -1;
        for (int x = 1; x < width; x++) {
            boolean marked = x < width - 1 && bitmap.getPixel(x, 0) == Color.BLACK;
            if (marked && start < 0) start = x;
            if (!marked && start >= 0) {
                chunk.xDivs.add(new Div(start, x));
                start = -1;
            }
        }
        for (int y = 1; y < height; y++) {
            boolean marked = y < height - 1 && bitmap.getPixel(0, y) == Color.BLACK;
            if (marked && start < 0) start = y;
            if (!marked && start >= 0) {
                chunk.yDivs.add(new Div(start, y));
                start = -1;
            }
        }
        return chunk;
    }
}
