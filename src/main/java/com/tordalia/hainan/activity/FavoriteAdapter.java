/*
 * Backs a list view of saved favorites, each row showing a name, an address and an image fetched
 * through Universal Image Loader. The rows come from the package-visible favorites list, which
 * callers fill directly or through getFavorites(), and clear() empties it. None of these methods
 * calls notifyDataSetChanged, so whoever changes the list has to tell the view.
 */
package com.tordalia.hainan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.hainan.bean.FavoriteBean;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.List;

class FavoriteAdapter extends BaseAdapter {
    public FavoriteAdapter(Context instance) {
        super();
        this.context = instance;
    }

    /**
     * Indexes straight into the list, so a position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public FavoriteBean.Favorite getFavorite(int position) {
        return getFavorites().get(position);
    }

    public void clear() {
        favorites.clear();
    }

    public List<FavoriteBean.Favorite> getFavorites() {
        return favorites;
    }

    @Override
    public int getCount() {
        return getFavorites().size();
    }

    @Override
    public Object getItem(int position) {
        return getFavorite(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FavoriteViewHolder holder = null;

        // A row is inflated only when no recycled view is offered. Its child views are cached in a
        // FavoriteViewHolder stored as the view's tag, and recycled rows read that holder back
        // instead of calling findViewById again.
        if (convertView == null) {
            holder = new FavoriteViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.save_item2, null);
            holder.address = ((TextView) convertView.findViewById(R.id.add));
            holder.name = ((TextView) convertView.findViewById(R.id.title));
            holder.image = ((ImageView) convertView.findViewById(R.id.icon));
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        holder.name.setText(favorites.get(position).name);
        holder.address.setText(favorites.get(position).address);
        // The image loads asynchronously into the same ImageView, so a recycled row is bound to
        // the URL of the item now at this position.
        ImageLoader.getInstance().displayImage(favorites.get(position).imageUrl, holder.image);
        return convertView;
    }

    private Context context;

    /**
     * The one list that getCount, getItem and getView all read, so it must hold what the view
     * shows.
     */
    List<FavoriteBean.Favorite> favorites = new ArrayList<FavoriteBean.Favorite>();
}
