/*
 * Shows a RecyclerView of file names, one TextView per FileEntity, and makes a name open its URL
 * in an external viewer only when the adapter was built with isPower "1". Rows with an empty name
 * hide the text view instead of showing a blank entry. set_ocl_url holds the click logic and is
 * public, so other code can give any view the same URL behaviour.
 */
package com.dalverio.android.digitaltransportation.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private List<FileEntity> fileEntityList;
    private Context mContext;
    /**
     * Compared with "1"; any other value, including null, leaves every row without a click action.
     */
    private String mIsPower;

    public FileAdapter(Context context, List<FileEntity> fileEntityList,String isPower) {
        layoutInflater = LayoutInflater.from(context);
        this.fileEntityList = fileEntityList;
        this.mContext = context;
        this.mIsPower = isPower;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return fileEntityList != null ? fileEntityList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileEntityViewHolder(layoutInflater.inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileEntity fileEntity = fileEntityList.get(position);
        FileEntityViewHolder fileEntityViewHolder = (FileEntityViewHolder) holder;

        fileEntityViewHolder.content.setText(fileEntity.getName());
        if (!TextUtils.isEmpty(fileEntity.getName())){
            fileEntityViewHolder.content.setVisibility(View.VISIBLE);
            fileEntityViewHolder.content.setText(fileEntity.getName());
            if ("1".equals(mIsPower)&&!TextUtils.isEmpty(fileEntity.getUrl())){
                set_ocl_url(fileEntityViewHolder.content, fileEntity.getUrl());
            }else {
                // Clearing the listener matters on recycled holders, which may still carry a
                // previous row's URL click.
                set_ocl_url(fileEntityViewHolder.content, null);
            }
        }else {
            // GONE rather than INVISIBLE, so an unnamed file takes no space in the list.
            fileEntityViewHolder.content.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null url removes any listener; otherwise a tap parses url and starts an
     * ACTION_VIEW intent from the adapter's context.
     */
    public void set_ocl_url(View view, final String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Uri web = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, web);
                    mContext.startActivity(intent);
                }
            });
        }else {
            view.setOnClickListener(null);
        }
    }

    class FileEntityViewHolder extends RecyclerView.ViewHolder {

        TextView content;

        FileEntityViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }
}
