package com.renbetec.LovePhotoFrame.MyArt;

/**
 * Values shared across the app.
 */
public class Glob {
    public static String app_name = "Love Photo Frame";
}
