/*
 * Shows grammar categories as rows with a 1-based number badge and the category name, and reuses
 * rows through a ViewHolder stored in the view tag. Each bind gives the badge a random palette
 * color that is never the one chosen by the bind just before it.
 */
package com.syralio.free.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syralio.free.model.GrammarCateDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;
import java.util.Random;

public final class GrammarListAdapter extends ArrayAdapter {
    /**
     * Index of the last color pick, shared by all rows; it is 0 at the start, so the first badge
     * skips colors[0].
     */
    private int lastIndex;
    private Context context;
    private ArrayList<GrammarCateDTO> categories;

    private final int[] colors = { 0xfff17d80, 0xff28be9b, 0xff775ba3, 0xff8c4646, 0xffef9950, 0xff68a8ad, 0xff6c8672, 0xff737495 };

    private LayoutInflater inflater = null;

    public final Object getItem(int position)
    {
        return this.getCategory(position);
    }

    public GrammarListAdapter(Context context, ArrayList<GrammarCateDTO> categories)
    {
        super(context, 0, categories);
        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        return this.categories.size();
    }

    private GrammarCateDTO getCategory(int index)
    {
        return this.categories.get(index);
    }

    public final View getView(int index, View convertView, ViewGroup viewGroup)
    {
        ViewHolder holder;

        // Child views are inflated and cached only when no recycled view is passed in.
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.grammar_list_adapter, null);
            holder = new ViewHolder();
            holder.title = ((TextView)convertView.findViewById(R.id.tvTitle));
            holder.number = ((TextView)convertView.findViewById(R.id.imgView));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        System.out.println("getView GrammarListApdater");

        // Get Category
        final GrammarCateDTO category = getCategory(index);

        // Set Values
        holder.title.setText(category.getName());
        // Numbering is 1-based, so index 0 shows "1".
        holder.number.setText(index + 1 + "");

        // Change Background
        applyRandomColor(holder.number);

        return convertView;
    }

    /**
     * Calls nextInt again until the result differs from lastIndex; with eight colors, each draw is
     * rejected with odds of 1 in 8. The background must be a GradientDrawable for the cast to
     * hold.
     */
    private void applyRandomColor(final TextView textView) {
        GradientDrawable background = (GradientDrawable)textView.getBackground();
        Random rnd = new Random();
        int colorIndex;
        for (colorIndex = rnd.nextInt(this.colors.length); colorIndex == this.lastIndex; colorIndex = rnd.nextInt(this.colors.length)) ;
        this.lastIndex = colorIndex;
        background.setColor(this.colors[this.lastIndex]);
    }

    /**
     * Logs the call, then defers to ArrayAdapter so the list rebinds its rows.
     */
    public final void notifyDataSetChanged()
    {
        System.out.println("notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    private final class ViewHolder
    {
        TextView title;
        TextView number;

        private ViewHolder()
        {
        }
    }
}
