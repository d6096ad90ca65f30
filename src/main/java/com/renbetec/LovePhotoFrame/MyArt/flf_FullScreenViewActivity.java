/*
 * Shows one saved picture full screen and offers home, share, set-as-wallpaper and delete actions
 * for it. The caller passes an array of file paths and an index under the extras "filepath" and
 * "position". onCreate decodes that file into the static bmp, and the click handlers act on
 * filepath[position]. Delete goes through a confirm dialog before removing the file and closing
 * the screen, while back and the back view simply finish.
 */
package com.renbetec.LovePhotoFrame.MyArt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.renbetec.LovePhotoFrame.R;
import com.renbetec.LovePhotoFrame.flf_MainActivity;

import java.io.File;
import java.io.IOException;

public class flf_FullScreenViewActivity extends Activity implements View.OnClickListener {
    private String[] filepath;
    private ImageView img,btnSetWallpaper, share, home;
    private ImageView btnDelete;
    private Context mContext;
    ImageView btnShare;
    /**
     * Static, so the last decoded picture stays referenced after this screen closes; this is the
     * bitmap handed to the wallpaper manager.
     */
    public static Bitmap bmp;
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.flf_activity_full_screen_view);
        backButton();
        img = (ImageView) findViewById(R.id.iv_image);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        Intent i = getIntent();
        // Both extras must be present, since getExtras() and the array are used without null
        // checks, and position must be a valid index into filepath.
        position = i.getExtras().getInt("position");
        filepath = i.getStringArrayExtra("filepath");
        // The file is decoded once here. The wallpaper action reuses bmp, while share sends the
        // file itself.
        bmp = BitmapFactory.decodeFile(filepath[position]);
        img.setImageBitmap(bmp);
        btnSetWallpaper = (ImageView) findViewById(R.id.btnSetWallpaper);
        btnSetWallpaper.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        btnDelete = (ImageView) findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(new DeleteClickListener());
    }
    /**
     * Back closes only this activity, returning to whatever started it.
     */
    public void onBackPressed() { finish(); }
    public void backButton() {
        findViewById(R.id.back).setOnClickListener(new FinishClickListener());
    }
    @Override
    public void onClick(View v) {
        // The share intent is built on every click, whichever view was tapped, but it is only
        // started in the share case; it points at the file through a file Uri.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filepath[position])));
        switch (v.getId()) {
            case R.id.home:
                Intent homeIntent = new Intent(flf_FullScreenViewActivity.this, flf_MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so the main screen
                // starts alone and receives the "ToHome" extra.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("ToHome", true);
                startActivity(homeIntent);
                finish();
                break;
            case R.id.share:
                startActivity(Intent.createChooser(sendIntent, "Share Image"));
                break;
            case R.id.btnSetWallpaper:
                try {
                    // On IOException only a toast reports the failure; success gives no feedback.
                    WallpaperManager.getInstance(this).setBitmap(bmp);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Wallpaper Not Set", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    class FinishClickListener implements View.OnClickListener {
        public void onClick(View v) { finish(); }
    }

    class DeleteClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Replaces this listener permanently, then re-fires the click so the new listener
            // handles this same tap.
            btnDelete.setOnClickListener(new ConfirmDeleteClickListener());
            // The first tap already asks; later taps go straight to the confirm listener.
            v.performClick();
        }
        class ConfirmDeleteClickListener implements View.OnClickListener {
            public void onClick(View v) {
                // One listener serves both dialog buttons and tells them apart by the which code.
                DeleteConfirmDialogListener listener = new
                        DeleteConfirmDialogListener();

                new AlertDialog.Builder(flf_FullScreenViewActivity.this)
                        .setMessage("Delete this Photo?")
                        .setPositiveButton("Yes", listener)
                        .setNegativeButton("No", listener)
                        .show();


            }
            class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Yes removes the file if present and closes the screen, then falls
                            // into default and returns; No simply lets the dialog close.
                            File fdelete = new File(filepath[position]);
                            if (fdelete.exists()) {
                                fdelete.delete();
                            }
                            finish();
                        default:
                            return;
                    }
                }
            }
        }
        public void deleteTmpFile(int index) {
            File fdelete = new File(filepath[position]);
            if (fdelete.exists()) {
                fdelete.delete();

                // Once the file is gone from disk, its media store entry is removed through
                // deleteFileFromMediaStore below.
                deleteFileFromMediaStore(mContext.getContentResolver(), fdelete);
                notifyAll();
            }
            Toast.makeText(mContext, "Delete Successfully..", Toast.LENGTH_SHORT).show();
        }
        /**
         * Removes the file's row from the media store's external files table by matching the _data
         * path column.
         */
        public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException unused) {
                canonicalPath = file.getAbsolutePath();
            }
            Uri uri = MediaStore.Files.getContentUri("external");
            int delete = contentResolver.delete(uri, "_data=?", new String[]{canonicalPath});
            // A second delete by absolute path runs only when the first matched no rows and the
            // two paths differ, for example when the file sits under a symbolic link and the store
            // holds the other form.
            if (delete == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
                contentResolver.delete(uri, "_data=?", new String[]{file.getAbsolutePath()});
            }
        }
    }


}
