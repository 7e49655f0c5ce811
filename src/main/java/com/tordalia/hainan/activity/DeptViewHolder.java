/*
 * Holds the name and radio views of one department row; DeptAdapter.getView creates it and keeps
 * it in the row's tag for reuse.
 */
package com.tordalia.hainan.activity;

import android.widget.ImageView;
import android.widget.TextView;

class DeptViewHolder{
    public TextView company;

    public ImageView radio;

    final DeptAdapter adapter;

    DeptViewHolder(DeptAdapter a){
        adapter = a;
    }

}
