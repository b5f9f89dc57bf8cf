/*
 * Builds the drawer's menu: a fixed list of eight labelled icons is shown in a RecyclerView. A
 * touch listener turns a tap on a row into that row's position, which is passed on to the item
 * listener. The drawer layout and toggle fields are package-visible so that other classes in this
 * package can reach them.
 */
package com.syralio.free.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syralio.free.adapter.MenuAdapter;
import com.syralio.free.model.MenuDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public class MenuFragment extends Fragment {
	private static String TAG = MenuFragment.class.getSimpleName();
	private RecyclerView recyclerView;
	private MenuAdapter adapter;
	/**
	 * Package-visible so DrawerSyncTask can read the toggle; they must be assigned before that
	 * task runs.
	 */
	DrawerLayout drawerLayout;
	ActionBarDrawerToggle drawerToggle;
	/**
	 * Must be set before the first tap, since the tap callback calls it without a null check.
	 */
	OnMenuItemSelectedListener itemListener;
	
	public interface OnMenuItemSelectedListener {
		public void onItemSelected(int position);
	}

	public interface OnMenuTapListener {
		void onItemTap(int position);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	View contentView;
	
	@Override
	public final View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.menu_screen, container, false);
		recyclerView = (RecyclerView)view.findViewById(R.id.drawerList);
		
		FragmentActivity activity = getActivity();
		// List order fixes the positions reported to the listener: Favorite Word is 0, Search is
		// 1, and Romanization is 7.
		ArrayList<MenuDTO> menus = new ArrayList<MenuDTO>();
		menus.add(new MenuDTO("Favorite Word",R.drawable.ic_love));
		menus.add(new MenuDTO("Search",R.drawable.ic_search));
		menus.add(new MenuDTO("Quiz",R.drawable.dictionary));
		menus.add(new MenuDTO("Grammar",R.drawable.ic_accomodation));
		menus.add(new MenuDTO("Rate App",R.drawable.ic_favorite));
		menus.add(new MenuDTO("Share App",R.drawable.facebook));
		menus.add(new MenuDTO("Our App",R.drawable.ic_family));
		menus.add(new MenuDTO("Romanization",R.drawable.ic_desself));
		adapter = new MenuAdapter(activity, menus);
		recyclerView.setAdapter(adapter);

		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager();
	    recyclerView.setLayoutManager(layoutManager);
	    
	    // The listener is appended straight to the view's listener list rather than through a
	    // setter.
	    recyclerView.mOnItemTouchListeners.add(new RecyclerTapDetector(getActivity(), recyclerView, new OnMenuTapListener() {
			
			@Override
			public void onItemTap(int position) {
				itemListener.onItemSelected(position);
			}
		}));
	    
		return view;
	}
	
	final class RecyclerTapDetector implements RecyclerView.OnItemTouchListener {

	    private GestureDetector gestureDetector;
	    private OnMenuTapListener tapListener;

	    public RecyclerTapDetector(Context context, final RecyclerView recyclerView, final OnMenuTapListener listener) {
	        this.tapListener = listener;

	        // onSingleTapUp returns true, so the detector reports a finished single tap to the
	        // caller, while other gestures such as scrolls return false.
	        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
	            @Override
	            public boolean onSingleTapUp(MotionEvent e) {
	                return true;
	            }

	            @Override
	            public void onLongPress(MotionEvent e) {
	                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
	                if (child != null && listener != null) {
	                    recyclerView.getChildPosition(child);
	                }
	            }
	        });
	    }

	    @Override
	    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
	        View childView = rv.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
	        // The row under the touch is found first, and when there is none the detector is not
	        // fed that event; a row tap is reported on its tap-up event.
	        if (childView != null && tapListener != null && gestureDetector.onTouchEvent(motionEvent)) {
	            tapListener.onItemTap(rv.getChildPosition(childView));
	        }
	        // Returning false never claims the touch stream, so the list still scrolls and rows
	        // still get their own touches.
	        return false;
	    }
	}
}
