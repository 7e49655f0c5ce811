package com.tordalia.hainan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.c.a.b.a.e;
import com.c.a.b.c.b;
import com.c.a.b.d_2;
import com.c.a.b.f;
import com.c.a.b.g;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;

public class ImagePagerAdapter2 extends PagerAdapter {

    private ArrayList<String> imageUrls;
    private LayoutInflater inflater;

    d_2 imageOptions;

    public ImagePagerAdapter2(Context context, ArrayList<String> imageUrls){
        this.imageUrls = imageUrls;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        imageOptions = new f().b(R.color.transparent).a().c()
                .a(e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
        		.a(new b(300)).d();
      
    }
    
	/**
	 * This does not notify. Call notifyDataSetChanged afterwards so the pager reads the new count
	 * and rebuilds its pages.
	 */
	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
        // replaced URLs show up.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated without attaching, then added once below. The returned page view is the key
        // that isViewFromObject compares against.
        View imageLayout = inflater.inflate(R.layout.image_scanpager, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageview);
       
        String imgUrl = imageUrls.get(position);
        g.a().a(imgUrl, imageView, imageOptions);

        view.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
