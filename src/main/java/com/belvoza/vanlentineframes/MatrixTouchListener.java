/*
 * Turns touch gestures on an ImageView into an image matrix. One finger drags the image, and two
 * fingers more than 10 pixels apart scale it about their starting midpoint and rotate it about the
 * view centre. A down event saves the current matrix in savedMatrix, and every move rebuilds
 * matrix from that snapshot, so changes do not add up across moves. Both matrices are static and
 * shared by every instance, and the result is applied to the view after each event.
 */
package com.belvoza.vanlentineframes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class MatrixTouchListener implements View.OnTouchListener
{
	public static Matrix matrix = new Matrix();
	public static Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	
	// Remember some things for zooming
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	float[] lastEvent = null;
	float startDegree = 0f;
	float currentDegree = 0f;
		
		/**
		 * Distance between the first two pointers, e.g. (0,0) and (30,40) give 50; needs at least
		 * two pointers.
		 */
		private static float spacing(MotionEvent event)
		{	    		
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);			
			return FloatMath.sqrt(x * x + y * y);
		}
		
		/**
		 * Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180; e.g. a
		 * difference of (10,10) gives 45.
		 */
		private static float angleBetween(MotionEvent event) 
		{			
			double delta_x = (event.getX(0) - event.getX(1));
			double delta_y = (event.getY(0) - event.getY(1));
			double radians = Math.atan2(delta_y, delta_x);
			return (float) Math.toDegrees(radians);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			// The listener must be set on an ImageView, or this cast throws.
			ImageView view = (ImageView) v;
			
			String[] eventNames =
			{ 
				"DOWN",
			 	"UP",
			 	"MOVE",
			 	"CANCEL",
			 	"OUTSIDE", 
			 	"POINTER_DOWN",
			 	"POINTER_UP",
			 	"7?", 
			 	"8?",
			 	"9?" };

			StringBuilder sb = new StringBuilder();
		    int action = event.getAction();
		    int actionCode = action & MotionEvent.ACTION_MASK;
			
		    sb.append("event ACTION_").append(eventNames[actionCode]);
			  
			if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
			{
				sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
				sb.append(")");
			}
			  
			sb.append("[");
				
			for (int i=0; i<event.getPointerCount(); i++)
			{
				sb.append("#").append(i);
		        sb.append("(pid ").append(event.getPointerId(i));
		        sb.append(")=").append((int) event.getX(i));
		        sb.append(",").append((int) event.getY(i));				
				
				if ((i + 1) < event.getPointerCount())
				{
					sb.append(";");
				}
			}
				  
			sb.append("]");				
		      
			// Handle touch events here...
		      
			switch (event.getAction() & MotionEvent.ACTION_MASK) 
			{
				case MotionEvent.ACTION_DOWN:
				{	          
					savedMatrix.set(matrix);				
					start.set(event.getX(), event.getY());
				    mode = DRAG;				    
				    break;
				}
			      
				case MotionEvent.ACTION_UP:
				// Lifting any finger ends the gesture; a remaining finger moves nothing until a
				// new ACTION_DOWN.
				case MotionEvent.ACTION_POINTER_UP:
				{
					lastEvent = null;
					mode = NONE;
					break;
				}
				
				case MotionEvent.ACTION_POINTER_DOWN:
				{
					oldDist = spacing(event);
					
					// At 10 px or less the mode stays unchanged, so a drag keeps translating;
					// above it zoom starts, and oldDist stays above 10 for the newDist / oldDist
					// division.
					if (oldDist > 10f)
					{
						savedMatrix.set(matrix);
						mid.set( (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);					
						mode = ZOOM;
					}
						
					// Saved even when zoom did not start; the move handler only checks that it is
					// not null.
					lastEvent = new float[4];
					lastEvent[0] = event.getX(0);
					lastEvent[1] = event.getX(1);
					lastEvent[2] = event.getY(0);
					lastEvent[3] = event.getY(1);
					startDegree = angleBetween(event);                       
				    break;
				}
					      
				case MotionEvent.ACTION_MOVE:
				{					
					if (mode == DRAG) 
					{ 
						matrix.set(savedMatrix);						
						
						// Offset from the down point, e.g. down at (100,200) and now at (130,180)
						// translate by (30,-20).
						matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
					}
					else if (mode == ZOOM) 
					{
						float newDist = spacing(event);
						
						if (newDist > 10f) 
						{
							matrix.set(savedMatrix);
							// e.g. fingers 100 px apart at pointer down and 150 px now give scale
							// 1.5.
							float scale = (newDist / oldDist);
							matrix.postScale(scale, scale, mid.x, mid.y);
						}
						 
						// rotation around the view centre
						if (lastEvent != null && newDist > 10f) 
						{
							// e.g. 30 degrees at pointer down and 45 now give a 15-degree
							// rotation.
							currentDegree = angleBetween(event);
							float newRot = currentDegree - startDegree;				        
							// Rotation is posted after the scale and turns around the view's
							// centre, not the finger midpoint. Like the scale, it is skipped when
							// spacing is 10 px or less, where the matrix is not reset, so rotations
							// do not build up across moves.
							matrix.postRotate(newRot, view.getMeasuredWidth()/2, view.getMeasuredHeight()/2);
						}
					}
										
					break;
				}
			}
			
			view.setImageMatrix(matrix);
			return true;
		 
		}

}
