/*
 * Exercises the main screen in Robolectric. Each test writes a red a.png and a blue b.png into the
 * app's pictures folder and launches the screen through the package's launch intent. The tests
 * check the three horizontal lists, the gallery of saved photos, and the share, set-as and delete
 * buttons on each gallery row. The viewer's test reuses the static helpers photo, start and
 * answer. Dialog answers and Glide thumbnail loads finish only after the main looper is idled, so
 * the helpers and tests idle it before asserting.
 */
package com.renbetec.LovePhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renbetec.LovePhotoFrame.MyArt.Glob;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class flf_MainActivityTest {

    /** Writes a small PNG of one colour into the app's photos folder and returns it. */
    public static File photo(String name, int color) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // Every pixel of the 8 by 8 bitmap has the same colour, so a test may check any pixel,
        // such as (0, 0). PNG is lossless, so the colour survives the round trip and the quality
        // value 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static ActivityController<flf_MainActivity> start() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the intent a launcher would use; setup then runs create, start and resume and makes
        // the window visible.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<flf_MainActivity> controller =
                Robolectric.buildActivity(flf_MainActivity.class, launch).setup();
        // Runs work still queued on the main looper after setup, before the caller looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static void answer(int button) {
        // AlertDialog delivers button clicks through a main-looper message, so the idle that
        // follows is what runs the listener.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each new instance writes fresh files, which restores anything an earlier test deleted.
     */
    private final File first = photo("a.png", Color.RED);
    private final File second = photo("b.png", Color.BLUE);

    public flf_MainActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        // Clears Glide's shared singleton so thumbnail loads from one test cannot reach the next.
        Glide.tearDown();
    }

    private static RecyclerView list(flf_MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static ListView gallery(flf_MainActivity activity) {
        return activity.findViewById(R.id.gallery);
    }

    private static void tap(flf_MainActivity activity, int index, int button) {
        // Clicks a button inside the gallery row at that index; rows are in path order, so index 0
        // is the red a.png and index 1 is the blue b.png.
        gallery(activity).getChildAt(index).findViewById(button).performClick();
    }

    @Test
    public void launcherOpensMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must resolve to this activity, and the activity must still be open
        // after setup.
        assertEquals(flf_MainActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(start().get().isFinishing());
    }

    @Test
    public void framesListShowsEachFrameDrawable() {
        flf_MainActivity activity = start().get();
        assertEquals(2, list(activity, R.id.frames).getChildCount());
        // Expected colours of the two frame drawables at pixel (24, 24), in list order; they
        // differ, so the check also shows each row got its own drawable.
        int[] colors = {0xFFE91E63, 0xFF3F51B5};
        for (int i = 0; i < 2; i++) {
            ImageView image = list(activity, R.id.frames).getChildAt(i).findViewById(R.id.imageview);
            Bitmap frame = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(colors[i], frame.getPixel(24, 24));
        }
    }

    @Test
    public void fontsListPreviewsEachAssetFont() {
        flf_MainActivity activity = start().get();
        RecyclerView fonts = list(activity, R.id.fonts);
        assertEquals(2, fonts.getChildCount());
        Typeface sans = ((TextView) fonts.getChildAt(0).findViewById(R.id.textView)).getTypeface();
        Typeface serif = ((TextView) fonts.getChildAt(1).findViewById(R.id.textView)).getTypeface();
        // A typeface other than a plain TextView's default shows the asset font was applied; the
        // two rows differing shows each row loaded its own font.
        assertNotEquals(new TextView(activity).getTypeface(), sans);
        assertNotEquals(sans, serif);
    }

    @Test
    public void coloursListTintsEachRow() {
        flf_MainActivity activity = start().get();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        assertEquals(colors.length, list(activity, R.id.colors).getChildCount());
        for (int i = 0; i < colors.length; i++) {
            ImageView image = list(activity, R.id.colors).getChildAt(i).findViewById(R.id.imageview);
            // Each colour row carries a SRC_ATOP filter of its own colour, compared by value.
            assertEquals(new PorterDuffColorFilter(colors[i], PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        }
    }

    @Test
    public void galleryListsSavedPhotosWithThumbnailsAndRereadsOnResume() throws Exception {
        ActivityController<flf_MainActivity> controller = start();
        ListView gallery = gallery(controller.get());
        assertEquals(2, gallery.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ImageView icon = gallery.getChildAt(i).findViewById(R.id.imgIcon);
            // Glide decodes off the main thread, then posts the thumbnail to it.
            for (int wait = 0; wait < 100 && icon.getDrawable() == null; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Up to 100 waits of 20 ms, about two seconds in all, pass before a missing thumbnail
            // fails the test.
            assertNotNull(icon.getDrawable());
        }
        // Pausing, deleting b.png and resuming shows the list is rebuilt on resume: 2 rows before,
        // 1 after.
        controller.pause();
        second.delete();
        controller.resume();
        assertEquals(1, gallery.getAdapter().getCount());
    }

    @Test
    public void emptyFolderShowsEmptyList() {
        // With both files gone before launch, the gallery still gets an adapter, with zero rows.
        first.delete();
        second.delete();
        assertEquals(0, gallery(start().get()).getAdapter().getCount());
    }

    @Implements(MediaScannerConnection.class)
    public static class ScanAndCallBack {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    @Test
    @Config(shadows = ScanAndCallBack.class)
    public void rowShareAsksThenSendsChooserWithScannedUri() {
        flf_MainActivity activity = start().get();
        tap(activity, 1, R.id.imgShare);
        assertEquals("Do You Want to Share ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Answering No starts no activity; the next tap asks again.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity, 1, R.id.imgShare);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The share text is the app name from Glob, followed by a store link built from this
        // package's name.
        assertEquals(Glob.app_name + " Created By : https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(second), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rowSetAsSetsWallpaperOnYesOnly() {
        flf_MainActivity activity = start().get();
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // Row 0 is the red a.png; answering No leaves no system wallpaper set and shows no toast.
        tap(activity, 0, R.id.imgSetAs);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(ShadowToast.getLatestToast());

        tap(activity, 0, R.id.imgSetAs);
        answer(DialogInterface.BUTTON_POSITIVE);
        Bitmap set = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The red pixel shows the wallpaper came from the tapped row's photo.
        assertEquals(Color.RED, set.getPixel(0, 0));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowDeleteRemovesFileAndRowAndToastsWhenEmpty() {
        flf_MainActivity activity = start().get();
        ListView gallery = gallery(activity);
        tap(activity, 0, R.id.imgDelete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Answering No keeps the file and both rows.
        assertTrue(first.exists());
        assertEquals(2, gallery.getAdapter().getCount());

        tap(activity, 0, R.id.imgDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(1, gallery.getAdapter().getCount());
        // No toast is shown while a row remains.
        assertNull(ShadowToast.getLatestToast());

        // A file already gone from disk still leaves the list.
        second.delete();
        tap(activity, 0, R.id.imgDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Removing the last row empties the adapter and shows the empty-list toast.
        assertEquals(0, gallery.getAdapter().getCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
