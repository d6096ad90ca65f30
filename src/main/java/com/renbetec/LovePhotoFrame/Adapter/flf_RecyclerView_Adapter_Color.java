/*
 * Feeds a RecyclerView with one row per colour model: each row is inflated from flf_item_row, and
 * its image view is tinted with the model's colour value, so the list shows colour swatches. The
 * adapter keeps a reference to the caller's list rather than a copy.
 */
package com.renbetec.LovePhotoFrame.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.LovePhotoFrame.Modle.flf_Data_Model_Color;
import com.renbetec.LovePhotoFrame.R;
import com.renbetec.LovePhotoFrame.flf_RecyclerViewHolder;

import java.util.ArrayList;

public class flf_RecyclerView_Adapter_Color extends RecyclerView.Adapter<flf_RecyclerViewHolder> {
    private Context context;
    private ArrayList<flf_Data_Model_Color> arrayList;
    int colors;
    public flf_RecyclerView_Adapter_Color(Context context, ArrayList<flf_Data_Model_Color> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }



    @Override
    public int getItemCount() { return (arrayList != null ? arrayList.size() : 0); }



    @Override
    public void onBindViewHolder(flf_RecyclerViewHolder recyclerViewHolder, final int position) {
        // colors only holds the value of the row bound last, because each bind overwrites it
        // before use.
        colors = arrayList.get(position).getColor();
        recyclerViewHolder.imageview.setColorFilter(colors);
    }



    @Override
    public flf_RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flf_item_row, viewGroup, false);
        return new flf_RecyclerViewHolder(view);
    }
}
