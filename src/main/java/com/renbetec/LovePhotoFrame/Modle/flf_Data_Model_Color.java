package com.renbetec.LovePhotoFrame.Modle;

/**
 * One colour row: a colour int.
 */
public class flf_Data_Model_Color {
    private int color;

    public flf_Data_Model_Color(int color) {
        this.color = color;
    }

    public int getColor() { return color; }
}
