/*
 * Lists GrammarDTO entries as rows with a 1-based number badge, the grammar name and a favorite
 * icon. getView recycles rows through a tagged ViewHolder. Each bind paints the badge with a
 * random palette color that differs from the color chosen by the previous bind. Tapping the
 * favorite icon flips the item's flag in memory and stores it through GrammarDatabase.
 */
package com.syralio.free.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralio.free.database.GrammarDatabase;
import com.syralio.free.model.GrammarDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;
import java.util.Random;

public final class GrammarAdapter extends ArrayAdapter {
    /**
     * Palette index used by the most recent bind; it starts at 0, so the first badge never gets
     * colors[0].
     */
    private int lastIndex;
    private Context context;
    private ArrayList<GrammarDTO> grammars;

    /**
     * Opaque ARGB colors for the number badge; the retry loop in applyRandomColor needs at least
     * two entries or it never ends.
     */
    private final int[] colors = { 0xfff17d80, 0xff28be9b, 0xff775ba3, 0xff8c4646, 0xffef9950, 0xff68a8ad, 0xff6c8672, 0xff737495 };

    private LayoutInflater inflater = null;

    public final Object getItem(int position)
    {
        return getGrammar(position);
    }

    public GrammarAdapter(Context context, ArrayList<GrammarDTO> grammars)
    {
        super(context, 0, grammars);
        this.context = context;
        this.grammars = grammars;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        return this.grammars.size();
    }

    private GrammarDTO getGrammar(int index)
    {
        return this.grammars.get(index);
    }

    public final View getView(final int position, View row, ViewGroup parent)
    {
        ViewHolder holder;

        if (row == null)
        {
            row = this.inflater.inflate(R.layout.grammar_adapter, null);
            holder = new ViewHolder();
            holder.title = ((TextView)row.findViewById(R.id.tvTitle));
            holder.number = ((TextView)row.findViewById(R.id.imgView));
            holder.favoriteIcon = ((ImageView)row.findViewById(R.id.imgFav));
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }

        System.out.println("getView GrammarAdapter");

        // Get Grammar
        final GrammarDTO grammar = getGrammar(position);

        if (grammar.getFavorite() == 1)
        {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_active);
        }
        else
        {
            holder.favoriteIcon.setImageResource(R.drawable.ic_action_favorite);
        }

        final ImageView favoriteIcon = holder.favoriteIcon;
        // The listener is set again on each call so the toggle applies to the grammar at this
        // position, even when the row is recycled.
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (grammar.getFavorite() == 0)
                {
                    grammar.setFavorite(1);
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_active);
                }
                else
                {
                    grammar.setFavorite(0);
                    favoriteIcon.setImageResource(R.drawable.ic_action_favorite);
                }

                // The database is opened and closed on each tap. If a step throws, the DTO and
                // icon keep the new value and the error is only printed.
                try
                {
                    final GrammarDatabase grammarDatabase = new GrammarDatabase(context);
                    grammarDatabase.createDatabase();
                    grammarDatabase.openDatabase();
                    grammarDatabase.setFavorite(grammar.getFavorite(), grammar.getId());
                    grammarDatabase.helper.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.title.setText(grammar.getName());
        // Badge text is the 1-based position, so position 4 shows "5".
        holder.number.setText(position + 1 + "");

        // Change Background
        applyRandomColor(holder.number);

        return row;
    }

    /**
     * Draws from the palette until the index differs from lastIndex, then records it. For example,
     * with lastIndex 3 a draw of 3 is rejected and a draw of 6 is kept. Colors depend on the order
     * of binds, not on position, so a row can change color each time it is redrawn. The cast needs
     * the badge background to be a GradientDrawable.
     */
    private void applyRandomColor(TextView textView)
    {
        int colorIndex;
        Random rnd = new Random();
        for (colorIndex = rnd.nextInt(colors.length); colorIndex == lastIndex; colorIndex = rnd.nextInt(colors.length)) ;
        lastIndex = colorIndex;
        ((GradientDrawable)textView.getBackground()).setColor(colors[lastIndex]);
    }

    private final class ViewHolder
    {
        TextView title;
        TextView number;
        ImageView favoriteIcon;

        private ViewHolder()
        {
        }
    }
}
