/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. onInterceptTouchEvent
 * hands every event to a GestureDetector; when the detector reports a completed single tap over a
 * child, it calls onItemClick with that child's adapter position. Long presses are reported from
 * the detector's own callback. Interception always returns false, so the RecyclerView still
 * scrolls and its children still get their touches.
 */
package com.app.thirumanthiram;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
   private OnItemClickListener listener;

    public interface OnItemClickListener
    {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);

    }

    private GestureDetector gestureDetector;

     @Override
     public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

      }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View childview=rv.findChildViewUnder(e.getX(),e.getY());
        if(childview!=null && listener!=null && gestureDetector.onTouchEvent(e))
        {
            listener.onItemClick(childview, rv.getChildAdapterPosition(childview));
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

     }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener)
    {
        this.listener=listener;
        gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // Returning true makes the detector's onTouchEvent return true for a tap's up
                // event, which is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The child is found from the press event's coordinates, so it is the row where
                // the press began.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {

                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }

        });

      }
}
