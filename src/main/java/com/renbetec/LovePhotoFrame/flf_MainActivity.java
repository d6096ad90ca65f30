/*
 * Builds the main screen from two sources. onCreate fills three fixed horizontal lists: two frame
 * drawables, two asset font paths and four colours. onResume rebuilds the photo gallery from the
 * app's external pictures folder each time. The photos field is the list handed to the gallery
 * adapter, so the row position that onItemClick receives indexes it directly.
 */
package com.renbetec.LovePhotoFrame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.LovePhotoFrame.Adapter.flf_RecyclerView_Adapter_Color;
import com.renbetec.LovePhotoFrame.Adapter.flf_RecyclerView_Adapter_Font;
import com.renbetec.LovePhotoFrame.Adapter.flf_RecyclerView_Adapter_Frame;
import com.renbetec.LovePhotoFrame.Modle.flf_Data_Model;
import com.renbetec.LovePhotoFrame.Modle.flf_Data_Model_Color;
import com.renbetec.LovePhotoFrame.Modle.flf_Data_Model_Font;
import com.renbetec.LovePhotoFrame.MyArt.flf_FullScreenViewActivity;
import com.renbetec.LovePhotoFrame.MyArt.flf_GalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen: the frame, font and colour lists, and the saved photos of the app's pictures
 * folder. The photos are listed again on every resume, so a photo deleted elsewhere is gone.
 */
public class flf_MainActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Set once in onCreate; onResume uses it, which relies on the lifecycle calling onCreate
     * first.
     */
    private ListView gallery;
    private ArrayList<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flf_activity_main);
        ArrayList<flf_Data_Model> frames = new ArrayList<>();
        frames.add(new flf_Data_Model(R.drawable.flf_frame1));
        frames.add(new flf_Data_Model(R.drawable.flf_frame2));
        ArrayList<flf_Data_Model_Font> fonts = new ArrayList<>();
        fonts.add(new flf_Data_Model_Font("fonts/DejaVuSans.ttf"));
        fonts.add(new flf_Data_Model_Font("fonts/DejaVuSerif.ttf"));
        ArrayList<flf_Data_Model_Color> colors = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}) {
            colors.add(new flf_Data_Model_Color(color));
        }
        showList(R.id.frames, new flf_RecyclerView_Adapter_Frame(this, frames));
        showList(R.id.fonts, new flf_RecyclerView_Adapter_Font(this, fonts));
        showList(R.id.colors, new flf_RecyclerView_Adapter_Color(this, colors));
        gallery = (ListView) findViewById(R.id.gallery);
        gallery.setOnItemClickListener(this);
    }

    /**
     * RecyclerView lays out no rows until it has a layout manager, so each list gets a horizontal,
     * non-reversed one before its adapter.
     */
    private void showList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new list on each resume, so files removed since the last resume drop out and none
        // appear twice.
        photos = new ArrayList<>();
        // listFiles returns null when the folder cannot be listed; that case leaves the gallery
        // empty instead of throwing.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // File compares by path name, so rows come out in name order, e.g. a.png before b.png.
            Arrays.sort(files);
            for (File file : files) {
                // The whole lowercased name must match, so "IMG.JPEG" and "x.png" are kept while
                // "x.png.tmp" and "x.gif" are skipped.
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    photos.add(file.getPath());
                }
            }
        }
        gallery.setAdapter(new flf_GalleryAdapter(this, photos));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, flf_FullScreenViewActivity.class);
        // Sends every listed path, in gallery order, plus the tapped index; with a.png and b.png,
        // tapping row 1 sends both paths and 1.
        intent.putExtra("filepath", photos.toArray(new String[0]));
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
