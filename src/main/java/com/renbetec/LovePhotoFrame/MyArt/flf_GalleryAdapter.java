/*
 * Backs a list of saved pictures given as file paths. Each row shows a Glide-loaded,
 * centre-cropped thumbnail plus share, set-as-wallpaper and delete buttons. Every button opens a
 * yes/no dialog, and confirming runs the action on the path at that row's position in
 * imagegallary. Delete edits the shared path list and refreshes the view. Share first scans the
 * file into the media store to obtain a content Uri, while the wallpaper action decodes the file
 * directly.
 */
package com.renbetec.LovePhotoFrame.MyArt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renbetec.LovePhotoFrame.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class flf_GalleryAdapter extends BaseAdapter {
    View vi;
    SparseBooleanArray mSparseBooleanArray;
    private Activity activity;
    /**
     * The constructor replaces this with the caller's list, so removals made here also show in the
     * caller's list.
     */
    ArrayList<String> imagegallary = new ArrayList<>();
    private static LayoutInflater inflater = null;
    MediaMetadataRetriever metaRetriever;
    private int imageSize;

    public int getCount() {
        return this.imagegallary.size();
    }

    /**
     * Returns the position itself, boxed, not the path; the path has to be read from imagegallary.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public flf_GalleryAdapter(Activity a, ArrayList<String> fpath) {
        this.activity = a;
        this.imagegallary = fpath;

        // inflater is static, so each new adapter overwrites the one shared by all instances.
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The size is only an initial capacity, so the array starts empty.
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());

    }

    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById; the two text views
     * are never filled here.
     */
    static class ViewHolder {
        TextView txtDuration;
        TextView txtTitle;
        ImageView imgDelete;
        ImageView imgIcon;
        ImageView imgSetAs;
        ImageView imgShare;


    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null view means no recycled row is available, so one is inflated and its holder
        // stored; otherwise the stored holder is reused.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.flf_list_gallery, parent, false);
            holder = new ViewHolder();
            holder.imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            holder.imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
            holder.imgShare = (ImageView) view.findViewById(R.id.imgShare);
            holder.imgSetAs = (ImageView) view.findViewById(R.id.imgSetAs);
            view.setTag(holder);
        }
        else {

            holder = (ViewHolder) view.getTag();
        }
        // Listeners are reset on every bind, not only on inflation, so a recycled row's buttons
        // capture this call's position rather than an old one.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                alert.setTitle("Share");
                // setCancelable(false) keeps the dialog up until Yes or No is chosen.
                alert.setMessage("Do You Want to Share ?").setCancelable(false).setPositiveButton("Yes",new ShareConfirmDialogListener()).setNegativeButton("No",new ShareCancelDialogListener());
                alert.create().show();

            }
            class ShareConfirmDialogListener implements DialogInterface.OnClickListener {
              public void onClick(DialogInterface dialog, int id) {
                    // The share text joins the app name with a store link built from this
                    // package's name.
                    String title = Glob.app_name + " Created By : https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    shareImage(title, imagegallary.get(position));
               }
            }
            class ShareCancelDialogListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
             }
            }
        });
        holder.imgSetAs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                alert.setTitle("Set As");
                alert.setMessage("Do You Want to Set As Wallpaper ?").setCancelable(false).setPositiveButton("Yes", new WallpaperConfirmDialogListener()).setNegativeButton("No", new WallpaperCancelDialogListener());
                alert.create().show();
            }

            class WallpaperConfirmDialogListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    setWallpaper("Diversity", imagegallary.get(position));
                }
            }

            class WallpaperCancelDialogListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                alert.setTitle("Delete");
                alert.setMessage("Do You Want to Delete ?").setCancelable(false).setPositiveButton("Yes",new DeleteConfirmDialogListener()).setNegativeButton("No", new DeleteCancelDialogListener());
                alert.create().show();
            }


            class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int id) {
                    // The file is deleted only if it exists, but the list entry is removed either
                    // way.
                    File file = new File(imagegallary.get(position));
                    if (file.exists()) {
                        file.delete();
                    }
                    // Removing by int index shifts later paths down by one, so
                    // notifyDataSetChanged rebinds the rows and their listeners pick up the new
                    // positions.
                    imagegallary.remove(position);
                    notifyDataSetChanged();
                    // When the last path is removed a toast reports it, and getCount then returns
                    // zero.
                    if (imagegallary.size() == 0) {
                        Toast.makeText(activity, "No Image Found..", Toast.LENGTH_LONG).show();
                    }
                }
            }
            class DeleteCancelDialogListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }
        });
        // Glide loads and crops the file into the reused image view, replacing any earlier request
        // made on that view.
        Glide.with(this.activity).load(this.imagegallary.get(position)).centerCrop().into(holder.imgIcon);
        System.gc();
        return view;
    }



    /**
     * Decodes the file in ARGB_8888, sets it as the wallpaper, then suggests half the screen size
     * in each dimension; for example, a 1080x1920 display gives 540x960.
     */
    private void setWallpaper(String fname, String itemurl) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile returns null if the file cannot be decoded.
            Bitmap b = BitmapFactory.decodeFile(itemurl, opts);
            wallpaperManager.setBitmap(b);
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(this.activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "Wallpaper Not Set", Toast.LENGTH_LONG).show();
        }
    }

    public void shareImage(final String title, final String itemurl) {
        // Scanning makes the media store index the file, and the callback receives its content Uri
        // (null if the scan failed), which is shared instead of a file path.
        MediaScannerConnection.scanFile(this.activity, new String[]{itemurl}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, title);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser starts as a separate document task.
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                activity.startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }



}
