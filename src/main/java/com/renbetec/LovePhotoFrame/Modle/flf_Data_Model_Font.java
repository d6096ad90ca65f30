package com.renbetec.LovePhotoFrame.Modle;

/**
 * One font row: a font path relative to the assets folder.
 */
public class flf_Data_Model_Font {
    private String font;

    public flf_Data_Model_Font(String font) {
        this.font = font;
    }

    public String getFont() { return font; }
}
