/*
 * Shows a grid of chosen local photo files followed by an add cell, marked by a null appended to
 * the path list at construction. getItemViewType maps null to TYPE_ADD. createHolder inflates the
 * matching layout and tags the root with the type, so PhotoGridHolder knows which views to look
 * up, and bindHolder then loads the file or attaches the add listener. HeadlinePhotoAdapter is a
 * separate list adapter that shows remote images from string arrays.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    public final static int TYPE_PHOTO = 0;
    public final static int TYPE_ADD = 1;
    /**
     * Has the same value as TYPE_ADD, so the TYPE_ADD_BUTTON case in bindHolder matches add cells.
     */
    public final static int TYPE_ADD_BUTTON = 1;
    ArrayList<String> photoPaths = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public PhotoGridAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
        // The caller's list is kept, not copied, so this null also appears in the caller's list.
        this.photoPaths.add(null);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PhotoGridHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public PhotoGridHolder createHolder(ViewGroup parent, int type) {
        View rootView;
        switch (type) {
            case TYPE_PHOTO:
                rootView = inflater.inflate(R.layout.item_photo, parent, false);
                // PhotoGridHolder's constructor unboxes this tag; a root without it would throw
                // NullPointerException there.
                rootView.setTag(TYPE_PHOTO);
                break;
            default:
                rootView = inflater.inflate(R.layout.news_broke_image_grid_item_add, parent, false);
                rootView.setTag(TYPE_ADD);
                break;
        }

        return new PhotoGridHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return photoPaths.get(position) == null ? TYPE_ADD : TYPE_PHOTO;
    }

    public void bindHolder(PhotoGridHolder holder, int position) {
        switch (getItemViewType(position)) {
            case PhotoGridAdapter.TYPE_PHOTO:
                Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
                Glide.with(context)
                        .load(uri)
                        .crossFade()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.nopicxxnet)
                        .error(R.drawable.nopicxxnet)
                        .into(holder.imageView);
                // A new listener is created on every bind, so it always carries the position this
                // holder currently shows.
                holder.imageView.setOnClickListener(new PhotoClickListener(this, position));
                break;
            // Add cell: a tap on the whole cell starts the picker through AddPhotoClickListener.
            case PhotoGridAdapter.TYPE_ADD_BUTTON:
                holder.selectedView.setOnClickListener(new AddPhotoClickListener(this));
                break;
        }
    }

    public static class PhotoGridHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View selectedView;

        public PhotoGridHolder(View itemView) {
            super(itemView);

            switch ((Integer) itemView.getTag()) {
                case PhotoGridAdapter.TYPE_PHOTO:
                    imageView = (ImageView) itemView.findViewById(R.id.iv_photo);
                    selectedView = itemView.findViewById(R.id.v_selected);
                    // Photo cells keep their selection overlay hidden.
                    selectedView.setVisibility(View.GONE);
                    break;
                default:
                    // For the add cell the root view itself becomes selectedView, which is what
                    // bindHolder attaches the add listener to.
                    selectedView = itemView;
                    selectedView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Adapter for an AdapterView over String arrays. It reuses convertView and keeps its view
     * holder in the view's tag, so lookups happen only when a view is first inflated.
     */
    public static class HeadlinePhotoAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String[]> items = new ArrayList<>();
	
	public HeadlinePhotoAdapter(Context cxt, ArrayList<String[]> objects) {
		super();
		this.context = cxt;
		this.items = objects;
		
		this.inflater = LayoutInflater.from(context);
	}
	
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
	
    private class PhotoViewHolder {
    	private ImageView imageView;
    	private View selectedView;
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;
		
		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_headlinephotoitem_photoitem, parent, false);
			holder = new PhotoViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.selectedView = convertView.findViewById(R.id.v_selected);
			holder.selectedView.setVisibility(View.GONE);
			
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		
		// Element 1 of each array is the image path, appended to a fixed host prefix; arrays
		// shorter than two elements throw ArrayIndexOutOfBoundsException here.
		Uri uri = Uri.parse("http://m.news.example" + items.get(position)[1]);
		Glide.with(context)
    			.load(uri)
    			.crossFade()
    			.thumbnail(0.1f)
    			.placeholder(R.drawable.nopicxxnet3)
    			.error(R.drawable.nopicxxnet3)
    			.into(holder.imageView);
		
		return convertView;
	}

    }
}
