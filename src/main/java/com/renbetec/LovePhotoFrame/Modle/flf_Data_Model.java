package com.renbetec.LovePhotoFrame.Modle;

/**
 * One frame row: a drawable resource id.
 */
public class flf_Data_Model {
    private int image;

    public flf_Data_Model(int image) {
        this.image = image;
    }

    public int getImage() { return image; }
}
