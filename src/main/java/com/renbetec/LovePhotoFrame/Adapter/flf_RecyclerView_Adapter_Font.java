/*
 * Feeds a RecyclerView with one text row per font model, inflated from flf_item_row_font. On each
 * bind, the model's string is used as an asset path to build a Typeface, which is applied to the
 * row's text view so the row previews its font.
 */
package com.renbetec.LovePhotoFrame.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetec.LovePhotoFrame.Modle.flf_Data_Model_Font;
import com.renbetec.LovePhotoFrame.R;
import com.renbetec.LovePhotoFrame.flf_RecyclerViewHolder;

import java.util.ArrayList;

public class flf_RecyclerView_Adapter_Font extends RecyclerView.Adapter<flf_RecyclerViewHolder> {
    private Context context;
    private ArrayList<flf_Data_Model_Font> arrayList;
    Typeface typeface;

    public flf_RecyclerView_Adapter_Font(Context context, ArrayList<flf_Data_Model_Font> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    
    
    @Override
    public int getItemCount() { return (arrayList != null ? arrayList.size() : 0); }



    @Override
    public void onBindViewHolder(flf_RecyclerViewHolder recyclerViewHolder, final int position) {
        // A new Typeface is built from assets on every bind, including when a recycled row scrolls
        // back into view, and typeface keeps only the last one.
        typeface = Typeface.createFromAsset(context.getAssets(), arrayList.get(position).getFont());
        recyclerViewHolder.textView.setTypeface(typeface);
    }



    @Override
    public flf_RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flf_item_row_font, viewGroup, false);
        return new flf_RecyclerViewHolder(view);
    }
}
