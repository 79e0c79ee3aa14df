/*
 * Supplies a RecyclerView with one thumbnail per image file and opens a tapped image in another
 * app. onCreateViewHolder inflates the item layout and gives each holder the adapter's context and
 * list. onBindViewHolder decodes the file at that position into the holder's ImageView. onClick
 * looks up the file by the holder's current position and launches a view intent through the app's
 * FileProvider. The list is kept by reference, not copied.
 */
package com.alnoza.documentscanner.Archive_Folder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnoza.documentscanner.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.MyViewHolder> {

    LayoutInflater inflator;
    ArrayList<File> recent_data;

    Context context;

    public DownloadsAdapter(Context context, ArrayList<File> data) {
        this.context = context;
        this.recent_data = data;
        inflator = LayoutInflater.from(context);
    }

    @Override
    public DownloadsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflator.inflate(R.layout.downloadslayout, parent, false);
        return new MyViewHolder(v, context, recent_data);
    }

    @Override
    public void onBindViewHolder(DownloadsAdapter.MyViewHolder holder, int position) {

        // Decodes the whole file at full size on every bind; decodeFile returns null for an
        // unreadable file, which leaves the thumbnail empty.
        Bitmap myBitmap = BitmapFactory.decodeFile(recent_data.get(position).getAbsolutePath());
        holder.thumbnail_recentDownloads.setImageBitmap(myBitmap);
    }

    @Override
    public int getItemCount() {
        return recent_data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * This empty list is replaced by the adapter's list in the constructor.
         */
        ArrayList<File> data = new ArrayList<File>();
        Context context;
        ImageView thumbnail_recentDownloads;

        public MyViewHolder(View itemView, Context context, ArrayList<File> data) {
            super(itemView);
            this.data = data;
            this.context = context;

            // If setup throws, a toast is shown and the thumbnail field may stay null.
            try {
                itemView.setOnClickListener(MyViewHolder.this);
                thumbnail_recentDownloads = itemView.findViewById(R.id.image_Thumbnails_rdownoads);
            } catch (Exception e) {
                Toast.makeText(context, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onClick(View v) {

            // The holder's position at the moment of the click, which can differ from the position
            // it was bound at.
            int item = getAdapterPosition();

            // Reads the adapter's list, which is the same list the holder stores in its data
            // field.
            File path = recent_data.get(item);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            // The intent carries a content URI from the app's FileProvider, readable by the viewer,
            // and an image MIME type. startActivity throws if no installed app can view images.
            intent.setDataAndType(FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", path), "image/*");
            // Lets the receiving app read the content URI without holding storage permission of
            // its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }
}
