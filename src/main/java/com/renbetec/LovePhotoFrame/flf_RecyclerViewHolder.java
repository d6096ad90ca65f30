package com.renbetec.LovePhotoFrame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder shared by the frame, font and colour lists. A view the row lacks stays null.
 */
public class flf_RecyclerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageview;
    public TextView textView;

    public flf_RecyclerViewHolder(View view) {
        super(view);
        imageview = (ImageView) view.findViewById(R.id.imageview);
        textView = (TextView) view.findViewById(R.id.textView);
    }
}
