/*
 * Drives the full-screen photo viewer through the main screen, as a user would. Each test writes
 * two one-colour photos, taps the second gallery row and starts the viewer with the intent the
 * main screen sent. The tests then check that intent's extras, the shown bitmap, and what home,
 * share, wallpaper, delete and back do. Writing photos, starting the main screen and answering
 * dialogs use the static helpers of the main screen's test.
 */
package com.renbetec.LovePhotoFrame.MyArt;

import static com.renbetec.LovePhotoFrame.flf_MainActivityTest.answer;
import static com.renbetec.LovePhotoFrame.flf_MainActivityTest.photo;
import static com.renbetec.LovePhotoFrame.flf_MainActivityTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.renbetec.LovePhotoFrame.R;
import com.renbetec.LovePhotoFrame.flf_MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class flf_FullScreenViewActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a red a.png and a blue
     * b.png on disk. The constructor must declare Exception because photo throws it.
     */
    private final File first = photo("a.png", Color.RED);
    private final File second = photo("b.png", Color.BLUE);
    /**
     * The intent the main screen started, kept so tests can check its extras.
     */
    private Intent opened;

    public flf_FullScreenViewActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        // Clears Glide's shared singleton so the next test does not reuse one tied to this test's
        // application.
        Glide.tearDown();
    }

    /** Taps the second saved photo on the main screen and opens the screen it starts. */
    private flf_FullScreenViewActivity open() {
        flf_MainActivity main = start().get();
        ListView gallery = main.findViewById(R.id.gallery);
        // Row 1 is b.png because the main screen sorts files by path.
        gallery.performItemClick(gallery.getChildAt(1), 1, 1);
        opened = shadowOf(main).getNextStartedActivity();
        // setup takes the viewer through create, start and resume with that intent, as the system
        // would.
        return Robolectric.buildActivity(flf_FullScreenViewActivity.class, opened).setup().get();
    }

    @Test
    public void tappingSavedPhotoShowsItFullScreen() {
        flf_FullScreenViewActivity screen = open();
        assertEquals(flf_FullScreenViewActivity.class.getName(), opened.getComponent().getClassName());
        assertArrayEquals(new String[]{first.getPath(), second.getPath()}, opened.getStringArrayExtra("filepath"));
        assertEquals(1, opened.getIntExtra("position", -1));
        ImageView image = screen.findViewById(R.id.iv_image);
        // A blue top-left pixel shows the viewer decoded b.png, the tapped row, and not a.png.
        assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void homeStartsMainScreenOnNewTaskAndFinishes() {
        flf_FullScreenViewActivity screen = open();
        screen.findViewById(R.id.home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(flf_MainActivity.class.getName(), home.getComponent().getClassName());
        // Comparing the flags exactly also checks that no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(home.getBooleanExtra("ToHome", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsChooserWithImageStream() {
        flf_FullScreenViewActivity screen = open();
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is the file Uri of the photo on screen.
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setWallpaperUsesShownBitmap() {
        flf_FullScreenViewActivity screen = open();
        screen.findViewById(R.id.btnSetWallpaper).performClick();
        WallpaperManager wallpaper = WallpaperManager.getInstance(screen);
        assertEquals(Color.BLUE, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void deleteAsksOnFirstTapAndDeletesOnYesOnly() {
        flf_FullScreenViewActivity screen = open();
        screen.findViewById(R.id.btnDelete).performClick();
        assertEquals("Delete this Photo?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Answering No keeps the file and leaves the viewer open; Yes deletes only the shown
        // photo, leaves a.png in place and closes the viewer.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(second.exists());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btnDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonAndSystemBackClose() {
        flf_FullScreenViewActivity screen = open();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());

        // A second open() starts a new main screen and viewer, so the back-key check does not
        // depend on the first viewer.
        flf_FullScreenViewActivity other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
