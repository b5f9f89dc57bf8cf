/*
 * Binds a list of DetailDTO phrases to rows that show a numbered English title, the Korean text
 * and, when the preference store allows, a romanized line. getView reuses rows through a
 * ViewHolder kept in the row tag. It expands a toolbar only on the row whose position equals
 * selectedPosition, which the owning screen sets before redrawing the list. The toolbar's favorite
 * icon flips the item's flag in memory and writes it to the database, and the copy icon puts the
 * Korean text on the clipboard.
 */
package com.syralio.free.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralio.free.database.DatabaseAccess;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.utils.PreferenceStore;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public final class DetailAdapter extends ArrayAdapter {
    /**
     * Position of the expanded row; -1 matches no position, so every row starts collapsed. It is
     * public so the owning screen can change it before asking the list to redraw.
     */
    public int selectedPosition = -1;
    private Context context;

    private ArrayList<DetailDTO> details;

    private LayoutInflater inflater = null;

    /**
     * Read on every getView call, so a change to the romanization setting shows on the next
     * redraw.
     */
    private PreferenceStore prefs;

    public final Object getItem(int position)
    {
        return getDetail(position);
    }

    public DetailAdapter(Context context, ArrayList<DetailDTO> details)
    {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // ArrayAdapter's default.
        super(context, 0, details);
        this.context = context;
        this.details = details;
        this.inflater = LayoutInflater.from(context);
        this.prefs = new PreferenceStore(context);
    }

    public final int getCount()
    {
        return this.details.size();
    }

    private DetailDTO getDetail(int index)
    {
        return this.details.get(index);
    }

    public final View getView(final int position, View row, ViewGroup parent)
    {
        ViewHolder holder;

        // A null row means no recycled view is available, so one is inflated and its child views
        // are cached in a ViewHolder stored as the tag, which lets recycled rows skip
        // findViewById.
        if (row == null)
        {
            row = this.inflater.inflate(R.layout.detail_adapter, null);
            holder = new ViewHolder();
            holder.toolbar = ((RelativeLayout)row.findViewById(R.id.toolbar));
            holder.title = ((TextView)row.findViewById(R.id.tvTitle));
            holder.korean = ((TextView)row.findViewById(R.id.tvGenres));
            holder.roman = ((TextView)row.findViewById(R.id.tvGenres1));
            holder.favoriteIcon = ((ImageView)row.findViewById(R.id.imgFav));
            holder.copyIcon = ((ImageView)row.findViewById(R.id.imgCopy));
            row.setTag(holder);

        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }

        // Get Detail
        final DetailDTO detail = getDetail(position);

        // Both branches set margin, background and visibility, because a recycled row may still
        // carry the expanded or collapsed state of another position.
        if (position == this.selectedPosition)
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.toolbar.getLayoutParams();
            params.bottomMargin = 0;
            row.setBackgroundColor(this.context.getResources().getColor(R.color.bg_solid));
            holder.toolbar.setVisibility(View.VISIBLE);
        }
        else
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.toolbar.getLayoutParams();
            params.bottomMargin = -80;
            holder.toolbar.setVisibility(View.GONE);
            row.setBackgroundColor(Color.TRANSPARENT);
        }

        if (detail.favorite == 1)
        {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_active);
        }
        else
        {
            holder.favoriteIcon.setImageResource(R.drawable.ic_action_favorite);
        }

        final ImageView favoriteIcon = holder.favoriteIcon;
        // A new listener is set on every bind so the click acts on the detail at this position,
        // not on whatever item the recycled row showed before.
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The flag is treated as 0 or 1: 0 becomes 1, and any other value becomes 0.
                if (detail.favorite == 0)
                {
                    detail.favorite = 1;
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_active);
                }
                else
                {
                    detail.favorite = 0;
                    favoriteIcon.setImageResource(R.drawable.ic_action_favorite);
                }

                // The helper is created, opened, written and then closed on each tap. The DTO and
                // icon are already updated, so if any step throws, the screen shows the new state
                // while the stored value stays unchanged.
                try
                {
                    final DatabaseAccess databaseAccess = new DatabaseAccess(context);
                    databaseAccess.createDatabase();
                    databaseAccess.openDatabase();
                    boolean status = databaseAccess.setFavorite(detail.favorite, detail.id);
                    System.out.println(status);
                    databaseAccess.helper.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.copyIcon.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("korean", detail.korean);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copy to clipboard...", Toast.LENGTH_SHORT).show();
            }
        });

        // Numbering is 1-based, so position 0 shows as "1. " followed by the English text.
        holder.title.setText(position + 1 + ". " + detail.english);
        holder.korean.setText(detail.korean);
        holder.roman.setText(detail.korean1);

        if (prefs.isRoman())
        {
            holder.roman.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.roman.setVisibility(View.GONE);
        }
        
        return row;
    }

    private final class ViewHolder
    {
        RelativeLayout toolbar;
        TextView title;
        TextView korean;
        TextView roman;
        ImageView favoriteIcon;
        ImageView copyIcon;

        private ViewHolder()
        {
        }
    }
}
