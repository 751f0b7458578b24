package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calroro.xiangxinews.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Each entry is an array whose index 1 holds an image path. The constructor swaps this list
	 * for the caller's own.
	 */
	private ArrayList<String[]> items = new ArrayList<>();
	
	public PhotoGridAdapter(Context cxt, ArrayList<String[]> objects) {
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
        // Ids are positions, not stable per photo.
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
			// Inflating against the parent without attaching keeps the cell's layout params.
			convertView = this.inflater.inflate(R.layout.item_headlinephotoitem_photoitem, parent, false);
			holder = new PhotoViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.selectedView = convertView.findViewById(R.id.v_selected);
			// The selection overlay starts hidden and nothing here shows it, so recycled cells
			// stay hidden too.
			holder.selectedView.setVisibility(View.GONE);
			
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		
		// Entries need at least two elements; index 1 is appended to the site host.
		Uri uri = Uri.parse("http://m.news.example" + items.get(position)[1]);
		com.b.a.m.c(context)
    			.a(uri)
    			.d()
    			.a(0.1f)
    			.d(R.drawable.nopicxxnet3)
    			.j(R.drawable.nopicxxnet3)
    			.a(holder.imageView);
		
		return convertView;
	}

}
