package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric's WallpaperManager shadow at sdk 35 names this class, which
 * android-all 15 lacks.
 */
public class WallpaperDescription {
}
