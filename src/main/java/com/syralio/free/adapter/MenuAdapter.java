/*
 * Feeds a RecyclerView with menu entries, each a title and an icon on a colored background.
 * onCreateViewHolder inflates the item layout, and the inner ViewHolder looks up its views once.
 * onBindViewHolder fills those views from the MenuDTO at the bound position.
 */
package com.syralio.free.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralio.free.model.MenuDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Indexed directly by position in onBindViewHolder, not at random, so the item at position 2
     * gets 0xff775ba3. The list of menus must not be longer than this array.
     */
    private final int[] colors = { 0xfff17d80, 0xff28be9b, 0xff775ba3, 0xff8c4646, 0xffef9950, 0xff68a8ad, 0xff6c8672, 0xff737495 };
    private ArrayList<MenuDTO> menus;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Passing the parent with attachToRoot false lets the item take the RecyclerView's layout
        // params without being attached to it here.
        View view = this.inflater.inflate(R.layout.menu_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index)
    {
        // The cast holds because onCreateViewHolder in this class always creates ViewHolder.
        final ViewHolder vh = (ViewHolder)viewHolder;

        // Get Menu DTO
        MenuDTO menuDto = this.menus.get(index);

        // Title
        vh.title.setText(menuDto.name);

        // Image
        ImageView imageView = vh.image;
        int imageId = menuDto.image;
        ((GradientDrawable)imageView.getBackground()).setColor(this.colors[index]);
        // menuDto.image is read as a drawable resource id.
        imageView.setImageDrawable(this.context.getResources().getDrawable(imageId));
    }

    public MenuAdapter(Context context, ArrayList<MenuDTO> menus)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menus = menus;
    }

    @Override
    public final int getItemCount()
    {
        return this.menus.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView image;
        private TextView title;

        public ViewHolder(View v)
        {
            super(v);
            this.image = ((ImageView)v.findViewById(R.id.btnImage));
            this.title = ((TextView)v.findViewById(R.id.tvTitle));
        }
    }
}
