/*
 * Feeds a sticky-header, letter-indexed list of Brand rows. setBrands copies the given rows into
 * the adapter's own list and calls the overridden notifyDataSetChanged, which rebuilds
 * sectionPositions before the list redraws. getPositionForSection answers fast-scroll jumps from
 * that table. Each row shows its name, and rows whose sortKey starts with the same character share
 * one header showing the sortKey.
 */
package com.tordalia.hainan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 列表显示适配器
 * 
 */
public class BrandAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter{
	private Context context;
	private List<Brand> brands=new ArrayList<Brand>();
	/**
	 * First row position for each entry of sectionLetters, filled by notifyDataSetChanged; it
	 * stays null until that method has run.
	 */
	private int[] sectionPositions;
	
	// 26英文字母＋#号
	private static String[] sectionLetters = { "#", "A", "B", "C", "D", "E",
		"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
		"T", "U", "V", "W", "X", "Y", "Z" };
	
	public BrandAdapter(Context context) {
        super();
        this.context = context;
    }

	//设置BrandList(),用于存放数据
	public void setBrands(List<Brand> list) {
        if (list == null) {
            brands = new ArrayList<Brand>();
        }
        // Clearing and re-adding keeps the caller's list separate, so later changes to it reach
        // the adapter only through another setBrands call.
        brands.clear();
        if (list != null) {
            for (Brand brand : list) {
                brands.add(brand);
            }
        }
        //一但数据改变，刷新整个ListView,自动加载上述数据
        notifyDataSetChanged();
    }
	
	public Brand getBrand(int position) {
        return brands.get(position);
    }
	
	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return getBrand(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
     * 根据SectionIndexer返回sectionIndex 0-#, 1-A, 2-B, 3-C
     * 
     * @param sectionIndex
     *            int 0-26
     * @return 第一个以该字母开头的文字索引。
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
	// Indexes outside the 27 letters give -1.
	if (sectionIndex < 0 || sectionIndex >= sectionLetters.length) {
		return -1;
	}
	return sectionPositions[sectionIndex];
   }
    
    @Override
   public int getSectionForPosition(int position) {
   // Every row reports section 0, whatever its letter.
   return 0;
   }
    
    @Override
   public Object[] getSections() {
   return sectionLetters;
   }
    
    /**
     * Find section index，如果没有返回字母"#"
     * 
     * @param letter
     *            首字母
     * @return int 字母索引
     */
    public int findSectionIndex(String letter) {
	int size = sectionLetters.length;
	for (int i = 0; i < size; i++) {
		if (sectionLetters[i].equalsIgnoreCase(letter)) {
			return i;
		}
	}
	// Letters not in the table, null included, fall into section 0, the "#" bucket.
	return 0;
   }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textcell =null;
	  //根据数据源设置数据
		//convertView为空时加载Layout
	        if (convertView == null) {
	            convertView = LayoutInflater.from(this.context).inflate(
	                   R.layout.item_product_cell, null);
	            textcell = (TextView)convertView.findViewById(R.id.textcell);
	            // The TextView rides along as the tag so a recycled row skips findViewById.
	            convertView.setTag(textcell);
	        } else {
	        	textcell = (TextView)convertView.getTag();
	        }
	        textcell.setText(getBrand(position).name);
	    return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
	    int size = sectionLetters.length;
	    sectionPositions = new int[size];
	    Arrays.fill(sectionPositions, -1);
	
	    int position = 0;
	    for (Brand brand : brands) {
		    int sectionIndex = findSectionIndex(brand.indexLetter);
		// Only the first row met for each letter is recorded.
		if (sectionPositions[sectionIndex] == -1) {
			sectionPositions[sectionIndex] = position;
			}
		position++;
		}
		// Letters with no rows take the position of the nearest earlier letter that has one. For
		// rows lettered A, A, C the first pass sets A=0 and C=2, and this pass makes B=0 and D
		// through Z=2, while "#" stays -1 because nothing precedes it.
		int lastPosition = -1;
		for (int i = 0; i < size; i++) {
			if (sectionPositions[i] == -1) {
				sectionPositions[i] = lastPosition;
			}
			lastPosition = sectionPositions[i];
		}
   // Runs after the table is rebuilt so views refreshed by the base call see the new positions.
   super.notifyDataSetChanged();
	}

	@Override
	public long getHeaderId(int position) {
		Brand brand = getBrand(position);
		// The header id is the first character's code, so rows share a header only while their
		// sortKeys begin with the same character; an empty sortKey throws here.
		return brand.sortKey.charAt(0);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView headtext=null;
	        if (convertView == null) {
	            convertView = LayoutInflater.from(this.context).inflate(
	                   R.layout.item_brand_head, null);
	            headtext = (TextView)convertView.findViewById(R.id.headtext);
	            convertView.setTag(headtext);
	        } else {
	        	headtext = (TextView)convertView.getTag();
	        }
	        headtext.setText(getBrand(position).sortKey);
	    return convertView;
	}
}
