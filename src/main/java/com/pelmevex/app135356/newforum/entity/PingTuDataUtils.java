/*
 * Builds three collage layouts from one picture list: column, row and grid, returned in that
 * order. Each layout gives every picture a rectangle on a canvas SIZE pixels wide, and a total
 * height that fits all the rectangles.
 */
package com.pelmevex.app135356.newforum.entity;

import com.pelmevex.app135356.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts offered for a post's images, on a canvas SIZE wide: "1" the images one
 * under another, "2" side by side, "3" two to a row.
 */
public class PingTuDataUtils {

    public static final int SIZE = 600;

    public static List<PingTuModel> getPinTuData(List<String> pics) {
        int n = pics.size();
        List<PingTuModel> models = new ArrayList<>();
        List<SingleImageInfo> column = new ArrayList<>();
        // Each column cell is SIZE * 2 / 3 = 400 tall, so three pictures stack into a canvas 1200
        // high.
        int cellHeight = SIZE * 2 / 3;
        for (int i = 0; i < n; i++) {
            column.add(new SingleImageInfo(pics.get(i), 0, i * cellHeight, SIZE, cellHeight));
        }
        models.add(new PingTuModel("1", R.mipmap.pingtu_column_normal, R.mipmap.pingtu_column_select, column, SIZE, cellHeight * n));
        List<SingleImageInfo> row = new ArrayList<>();
        // Example: 4 pictures give square cells of 150 at x = 0, 150, 300 and 450. Integer
        // division leaves any remainder empty on the right; 7 pictures get 85 each and use 595
        // pixels.
        int cellWidth = SIZE / n;
        for (int i = 0; i < n; i++) {
            row.add(new SingleImageInfo(pics.get(i), i * cellWidth, 0, cellWidth, cellWidth));
        }
        models.add(new PingTuModel("2", R.mipmap.pingtu_row_normal, R.mipmap.pingtu_row_select, row, SIZE, cellWidth));
        List<SingleImageInfo> grid = new ArrayList<>();
        int half = SIZE / 2;
        for (int i = 0; i < n; i++) {
            // Picture i goes to column i % 2 and row i / 2, in 300-pixel cells. 5 pictures need (5
            // + 1) / 2 = 3 rows, giving a canvas 900 high with the last row half empty.
            grid.add(new SingleImageInfo(pics.get(i), (i % 2) * half, (i / 2) * half, half, half));
        }
        models.add(new PingTuModel("3", R.mipmap.pingtu_grid_normal, R.mipmap.pingtu_grid_select, grid, SIZE, half * ((n + 1) / 2)));
        return models;
    }
}
