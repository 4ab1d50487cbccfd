/*
 * Turns touch gestures on the shared draw board into menu toggles and page changes. Taps and
 * double taps pass the touch point, mapped through the view's matrix, to handleMenuToggle. A
 * mostly horizontal fling that passes both thresholds in draw mode 12000 moves to the previous or
 * next page, but only when the whole page width fits the canvas or the zoomed image is already at
 * the edge in the fling direction. Image mode pages through noteManager and other modes through
 * mvDocument. setImageViewZoomScroll must be called before such a fling, because izc is used
 * without a null check.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

public class DrawBoardGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private static final String TAG = "SHMV";

    /**
     * Both thresholds are converted from dp at construction: 50dp for distance, and 100dp for
     * velocity, which GestureDetector reports in pixels per second.
     */
    private float SWIPE_DISTANCE_THRESHOLD;
    private float SWIPE_VELOCITY_THRESHOLD;

    private ShareDrawBoardView dv;
    private ImageViewZoomScroll izc;

    public DrawBoardGestureListener(ShareDrawBoardView _dv){
        dv = _dv;
        SWIPE_DISTANCE_THRESHOLD 	= MVUtil.getDp(50);
        SWIPE_VELOCITY_THRESHOLD	= MVUtil.getDp(100);
    }

    public void setImageViewZoomScroll(ImageViewZoomScroll izc) {
    	this.izc = izc;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
    	// The point is converted by the view's matrix helpers before the toggle. The super call
    	// returns false, so the tap is not reported as consumed.
    	dv.handleMenuToggle(dv.getXforMatrix(e), dv.getYforMatrix(e));
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
    	dv.handleMenuToggle(dv.getXforMatrix(e), dv.getYforMatrix(e));
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish, float XVelocity, float YVelocity){
    	// GestureDetector can pass a null start event, so this bails out without consuming the
    	// fling.
    	if (start == null) return false;
    	float XDist = finish.getX() - start.getX();
        float YDist = finish.getY() - start.getY();
        float RevXDist = start.getX() - finish.getX();
        
        // The cast assumes the view's context is A300_ConfRoomActivity and would throw otherwise.
        // A null context still reaches the null check below, because casting null gives null.
        A300_ConfRoomActivity parent = (A300_ConfRoomActivity)dv.mContext;

        if(null==parent) return false;
        if(null==parent.getCanvasSize()) return false;
			
        // Only flings that are wider than they are tall go on; for example, XDist 120 and YDist 40
        // qualify, while XDist 30 and YDist 90 fall through to return false.
        if (Math.abs(XDist) > Math.abs(YDist)){
        	// Left-to-right, for example with thresholds of 50 and 100: XDist 80 at XVelocity 400
        	// passes, and XDist 40 fails on distance.
        	if ((XDist > SWIPE_DISTANCE_THRESHOLD) && (Math.abs(XVelocity) > SWIPE_VELOCITY_THRESHOLD)){
        		Log.d(TAG,"DrawBoardGesture swipe Left -> Right");
        		// 12000: draw mode in which page swipes are handled
        		if( dv.getCurrentDrawMode() == 12000 ) {
        			float[] values = new float[9];
        			izc.getMatrix().getValues(values);
        			
        			// The displayed page width is scale times bitmap width; for example, 0.8 ×
        			// 1000 = 800. On a 1080-wide canvas, 1080 > 800 means the whole page is
        			// visible, so the fling turns the page.
        			float scaledX = values[Matrix.MSCALE_X]*dv.getBitmapWidth();
            		if(parent.getCanvasSize().x > scaledX){
                		Log.d(TAG, "DrawBoardGesture goPrePage : scaled");

                        if (BoardDataType.BOARD_DATA_FILE_TYPE_IMAGE == parent.mMode) {
                            parent.noteManager.goPrePage();
                        }
                        else {
                            parent.mvDocument.goPrePage();
                        }
                	} else if( (float)2.0 >= Math.abs(values[Matrix.MTRANS_X]) ) {
                		Log.d(TAG, "DrawBoardGesture goPrePage : matrix moved x-axis");
                		
                        if (BoardDataType.BOARD_DATA_FILE_TYPE_IMAGE == parent.mMode) {
                            parent.noteManager.goPrePage();
                        }
                        else {
                            parent.mvDocument.goPrePage();
                        }
                	} else {
                		Log.d(TAG, "DrawBoardGesture goPrePage : nothing" );
                	}
                    // Returns true in this mode even when no page changed, so the fling is
                    // consumed either way.
                    return true;
                }
            } else if ((RevXDist > SWIPE_DISTANCE_THRESHOLD) && (Math.abs(XVelocity) > SWIPE_VELOCITY_THRESHOLD)){
            	Log.d(TAG,"DrawBoardGesture swipe Right -> Left");
            	
            	if( dv.getCurrentDrawMode() == 12000 ) {
            		float[] values = new float[9];
    				izc.getMatrix().getValues(values);
    				
            		float scaledX = values[Matrix.MSCALE_X]*dv.getBitmapWidth();
        			if(parent.getCanvasSize().x > scaledX){
                    Log.d(TAG, "DrawBoardGesture goNextPage : scaled");
                    if(BoardDataType.BOARD_DATA_FILE_TYPE_IMAGE == parent.mMode){
                        parent.noteManager.goNextPage();
                    }
                    else {
                        parent.mvDocument.goNextPage();
                    }
                	} else if( scaledX - Math.abs(values[Matrix.MTRANS_X]) <= parent.getCanvasSize().x ) {
                			Log.d(TAG, "DrawBoardGesture goNextPage : matrix moved x-axis");
                			
                            if (BoardDataType.BOARD_DATA_FILE_TYPE_IMAGE == parent.mMode) {
                                parent.noteManager.goNextPage();
                            }
                            else {
                                parent.mvDocument.goNextPage();
                            }
                	} else {
                		Log.d(TAG, "DrawBoardGesture goNextPage : nothing" );
                	}
                	
                	// As on the left side, the fling is consumed even when the page stays.
                	return true;
            	}
            }
        }
        // Vertical flings, short or slow flings, and flings outside draw mode 12000 all end here
        // unconsumed.
        return false;
    }
}
