/*
 * Pages through a list of image URLs. Each page inflates one image_scanpager layout and loads its
 * picture through the shared ImageLoader with a 300 ms fade. The inflated layout serves as both
 * the page view and the key object, which is why isViewFromObject compares them directly.
 */
package com.tordalia.hainan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

public class FadeInImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> imageUrls;
    private LayoutInflater inflater;

    DisplayImageOptions imageOptions;

    public FadeInImagePagerAdapter(Context context, ArrayList<String> imageUrls){
        this.imageUrls = imageUrls;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // A null or empty URL shows the transparent color. The view is cleared before each load so
        // a reused page does not show an old image. Files are kept in the disk cache, and bitmaps
        // are downsampled by integer factors and decoded as RGB_565 at 2 bytes per pixel.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.color.transparent).resetViewBeforeLoading(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
        		.displayer(new FadeInBitmapDisplayer(300)).build();
      
    }
    
	public void setImageUrls(ArrayList<String> imageUrls) {
		// This only swaps the reference; the caller must still call notifyDataSetChanged for the
		// pager to redraw.
		this.imageUrls = imageUrls;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new URL list is shown in full.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.image_scanpager, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageview);
       
        String imgUrl = imageUrls.get(position);
        ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOptions);

        view.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
