/*
 * Fills a grid of square category tiles, each showing the category's English title and icon on a
 * random palette color. Tile and icon sizes are computed once in the constructor from the screen
 * width. They are applied only to newly inflated views, and recycled tiles keep them. Consecutive
 * binds never get the same color.
 */
package com.syralio.free.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralio.free.model.CategoryDTO;
import com.syralio.free.utils.ConnectionUtils;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;
import java.util.Random;

public final class HomeAdapter extends ArrayAdapter {
    private int lastIndex;
    private Context context;
    private ArrayList<CategoryDTO> categories;

    /**
     * Seven colors here; the retry loop in applyRandomColor needs at least two to end.
     */
    private final int[] colors = { 0xfff17d80, 0xff28be9b, 0xff775ba3, 0xff8c4646, 0xffef9950, 0xff68a8ad, 0xff6c8672 };

    private int screenWidth;

    private AbsListView.LayoutParams itemLayoutParams;
    private LinearLayout.LayoutParams imageLayoutParams;

    private LayoutInflater inflater = null;

    public final Object getItem(int index)
    {
        return this.getCategory(index);
    }

    public HomeAdapter(Context context, ArrayList<CategoryDTO> categories)
    {
        super(context, 0, categories);
        this.context = context;
        this.categories = categories;
        // Width in pixels. On a 1080-pixel screen, a tile is 1080 / 3 - 12 = 348 pixels square and
        // the icon is 1080 / 6 = 180 pixels square.
        this.screenWidth = ConnectionUtils.getDisplayMetrics(context).widthPixels;
        this.itemLayoutParams = new AbsListView.LayoutParams(this.screenWidth / 3 - 12, this.screenWidth / 3 - 12);
        this.imageLayoutParams = new LinearLayout.LayoutParams(this.screenWidth / 6, this.screenWidth / 6);
        // The image's parent must be a LinearLayout for these params and their horizontal
        // centering to apply.
        this.imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        return this.categories.size();
    }

    private CategoryDTO getCategory(int index)
    {
        return this.categories.get(index);
    }

    public final View getView(int index, View convertView, ViewGroup viewGroup)
    {
        ViewHolder holder;

        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.home_adapter, null);
            holder = new ViewHolder();
            holder.title = ((TextView)convertView.findViewById(R.id.tvTitle));
            holder.image = ((ImageView)convertView.findViewById(R.id.imgView));
            // Set only on first inflation, since the shared params objects never change after
            // construction.
            convertView.setLayoutParams(this.itemLayoutParams);
            holder.image.setLayoutParams(this.imageLayoutParams);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // Get Category
        CategoryDTO category = getCategory(index);

        // Set Values
        holder.title.setText(category.english);
        // category.image is used as a drawable resource id.
        holder.image.setImageResource(category.image);

        // Change Background
        applyRandomColor(holder.image);

        return convertView;
    }

    /**
     * Draws again until the index differs from lastIndex, which starts at 0, so the first tile
     * never gets colors[0]. The cast expects a GradientDrawable background.
     */
    private void applyRandomColor(ImageView imageView) {
        Random rnd = new Random();
        int colorIndex;
        for (colorIndex = rnd.nextInt(this.colors.length); colorIndex == this.lastIndex; colorIndex = rnd.nextInt(this.colors.length)) ;
        this.lastIndex = colorIndex;
        ((GradientDrawable)imageView.getBackground()).setColor(this.colors[this.lastIndex]);
    }

    private final class ViewHolder
    {
        TextView title;
        ImageView image;

        private ViewHolder()
        {
        }
    }
}
