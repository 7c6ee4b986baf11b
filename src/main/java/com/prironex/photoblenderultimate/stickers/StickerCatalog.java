package com.prironex.photoblenderultimate.stickers;

import com.prironex.photoblenderultimate.R;

/**
 * The sticker folders of StickerScreen: one icon and name per folder and the sticker drawables of
 * each folder (set0 to set6, raster images decoded with BitmapFactory).
 */
class StickerCatalog {
    static int[] set0 = {R.drawable.sticker_0_0, R.drawable.sticker_0_1, R.drawable.sticker_0_2};
    static int[] set1 = {R.drawable.sticker_1_0, R.drawable.sticker_1_1, R.drawable.sticker_1_2};
    static int[] set2 = {R.drawable.sticker_2_0, R.drawable.sticker_2_1, R.drawable.sticker_2_2};
    static int[] set3 = {R.drawable.sticker_3_0, R.drawable.sticker_3_1, R.drawable.sticker_3_2};
    static int[] set4 = {R.drawable.sticker_4_0, R.drawable.sticker_4_1, R.drawable.sticker_4_2};
    static int[] set5 = {R.drawable.sticker_5_0, R.drawable.sticker_5_1, R.drawable.sticker_5_2};
    static int[] set6 = {R.drawable.sticker_6_0, R.drawable.sticker_6_1, R.drawable.sticker_6_2};
    static int[] folderIcons = {set0[0], set1[0], set2[0], set3[0], set4[0], set5[0], set6[0]};
    static String[] folderNames = {"Red", "Orange", "Yellow", "Green", "Teal", "Blue", "Purple"};
}
