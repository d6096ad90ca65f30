/*
 * Feeds a RecyclerView with frame thumbnails. Each model supplies a drawable resource id, which is
 * decoded to a bitmap and set on the row's image view, using the same flf_item_row layout as the
 * colour adapter.
 */
package com.renbetec.LovePhotoFrame.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.LovePhotoFrame.Modle.flf_Data_Model;
import com.renbetec.LovePhotoFrame.R;
import com.renbetec.LovePhotoFrame.flf_RecyclerViewHolder;

import java.util.ArrayList;

public class flf_RecyclerView_Adapter_Frame extends RecyclerView.Adapter<flf_RecyclerViewHolder> {
    private Context context;
    private ArrayList<flf_Data_Model> arrayList;
    public flf_RecyclerView_Adapter_Frame(Context context, ArrayList<flf_Data_Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() { return (arrayList != null ? arrayList.size() : 0); }
    @Override
    public void onBindViewHolder(flf_RecyclerViewHolder recyclerViewHolder, final int position) {
        // The resource id comes from getImage; a fresh bitmap is decoded from it every time the
        // row is bound, and none is cached between binds.
        recyclerViewHolder.imageview.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), arrayList.get(position).getImage()));
    }

    @Override
    public flf_RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flf_item_row, viewGroup, false);
        return new flf_RecyclerViewHolder(view);
    }
}
