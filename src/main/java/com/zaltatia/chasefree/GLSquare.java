/*
 * Draws one textured quad with the OpenGL ES 1.0 fixed pipeline as a four-vertex triangle strip,
 * whose positions and texture coordinates sit in direct float buffers. tick drives two independent
 * effects: stepping through frames of a sprite sheet by rewriting the texture coordinates, and
 * easing the quad from one rectangle to another by rewriting the vertices. Each change edits the
 * Java arrays first and then copies them into the matching buffer, which draw hands to GL. Alpha
 * is the product of a base and a fade value. Layer changes are reported to a listener, and one
 * AnimationFinishedListener hears both frame-loop ends and move ends.
 */
package com.zaltatia.chasefree;

import com.zaltatia.chasefree.font.GLText;
import com.zaltatia.chasefree.interfaces.AnimationFinishedListener;
import com.zaltatia.chasefree.interfaces.QueueDirtyListener;
import com.zaltatia.chasefree.interfaces.Renderable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLSquare implements Renderable
{
	public static final int GL_SQUARE_NOTEXTURE = -1;
	/**
	 * Frame interval in the same units as tickFraction: a frame advances once the accumulated time
	 * passes 33.
	 */
	public static final long GL_ANIM_TIMER = 33;

	/**
	 * Applied only when mRotation is non-zero, where the rotation is wrapped between a y scale of
	 * 0.6 and its inverse.
	 */
	private static double Y_SCALE = 0.6;
	private static final float OFFSET_X = 0.0f;
	/**
	 * Shared by all instances; each setup call gives the current value to mChaseID and then
	 * increments it.
	 */
	private static int mInstanceCount = 0;

	private FloatBuffer mVertexBuffer;
	private FloatBuffer mTextureBuffer;
	private int mTextureResId;

	private float mAnimationTimer;
	private int mAnimationFrameCurrent;
	/**
	 * Frames per row of the sprite sheet, from bitmapWidth / animationFrameWidth.
	 */
	private int mAnimationFrameCount;
	private int mAnimationFrameRowCount;
	/**
	 * Width and height of one frame as fractions of the bitmap.
	 */
	private float mAnimUPercent;
	private float mAnimVPercent;
	private boolean mAnimating;

	private boolean mMoving;
	/**
	 * Counts down from mMovementTime; the ratio of the two sets how far a move has gone.
	 */
	private float mTimeRemaining;
	private float mMovementTime;
	/**
	 * Start rectangle of the current move.
	 */
	private float mOldx;
	private float mOldy;
	private float mOldw;
	private float mOldh;
	/**
	 * Target rectangle of the current move.
	 */
	private float mDestX;
	private float mDestY;
	private float mDestW;
	private float mDestH;
	private boolean mFlipX;
	private boolean mFlipY;
	private int mLayer;
	private int mSubLayer;
	private int mChaseID;
	private QueueDirtyListener mQueueDirtyListener = null;
	protected AnimationFinishedListener mAnimationFinishedListener = null;
	/**
	 * Four x,y,z vertices in strip order (left,bottom), (left,top), (right,bottom), (right,top);
	 * hit tests read indices 0, 1, 4 and 6 as the edges.
	 */
	private float[] mVertices;
	/**
	 * One u,v pair for each vertex, in the same order as mVertices.
	 */
	private float[] mTexture;

	public float mBaseAlpha;
	public float mFadeAlpha;

	/**
	 * Logical rectangle; the vertices can differ from it through mListOffset and scale().
	 */
	protected float mX;
	protected float mY;
	protected float mW;
	protected float mH;

	protected boolean mScissor;
	/**
	 * Added to every vertex y, so a list can scroll the quad without changing mY.
	 */
	protected float mListOffset;
	protected float mNewOffset;
	private float mRotation;

	//Use this constructor for animated square	
	public GLSquare(int textureResId,int animationFrameCount,int animationFrameWidth,int animationFrameHeight,int bitmapWidth,int bitmapHeight, boolean flipy)
	{
		mMoving = false;
		mTimeRemaining = 0;

		mMovementTime = 500.0f;
		mFlipX = false;
		mLayer = 0;
		mSubLayer = 0;
		// The quad spans 0..90 in x and 10..90 in y until setPosAndSize overwrites it.
		mVertices = new float[] { 0.0f,10.0f,0.0f,
				0.0f,90.0f,0.0f,
				90.0f,10.0f,0.0f,
				90.0f,90.0f,0.0f};
		mMoveAfterFirstDraw = false;
		mTexture = new float[] { 0.0f,0.0f,	0.0f,1.0f,1.0f,0.0f,1.0f,1.0f};	

		mBaseAlpha = 1.0f;
		mFadeAlpha = 1.0f;

		mX = 0;
		mY = 0;
		mW = 0;
		mH = 0;

		mScissor = false;
		mListOffset = 0;
		mNewOffset = 0;
		mRotation = 0;
		// setupAnim must run before setup, because setup copies mTexture into a new buffer and
		// setupAnim replaces mTexture with the first frame's coordinates.
		setupAnim(textureResId,animationFrameCount,animationFrameWidth,animationFrameHeight,bitmapWidth,bitmapHeight,flipy);
		setup(textureResId);

	}

	//Use this constructor for non-animated square
	public GLSquare(int textureResId)
	{
		// mAnimating stays false here, so tick handles movement only.
		mMoving = false;
		mTimeRemaining = 0;
		mQueueDirtyListener = null;
		mAnimationFinishedListener = null;
		mMovementTime = 500.0f;
		mFlipX = false;
		mLayer = 0;
		mSubLayer = 0;
		mVertices = new float[] { 0.0f,10.0f,0.0f,
				0.0f,90.0f,0.0f,
				90.0f,10.0f,0.0f,
				90.0f,90.0f,0.0f};
		mMoveAfterFirstDraw = false;
		mTexture = new float[] { 0.0f,0.0f,	0.0f,1.0f,1.0f,0.0f,1.0f,1.0f};
		mBaseAlpha = 1.0f;
		mFadeAlpha = 1.0f;

		mX = 0;
		mY = 0;
		mW = 0;
		mH = 0;

		mScissor = false;
		mListOffset = 0;
		mNewOffset = 0;
		mRotation = 0;

		setup(textureResId);
	}

	public void setupAnim(int textureResId, int animationFrameCount, int animationFrameWidth,	int animationFrameHeight, int bitmapWidth, int bitmapHeight, boolean flipy)
	{
		mFlipY = flipy;
		mTextureResId = textureResId;
		mAnimationTimer = 0.0f;
		mAnimationFrameCurrent = 0;
		mAnimationFrameCount = animationFrameCount;
		// Integer division, e.g. a 512-wide bitmap with 64-wide frames gives 8 frames per row; a
		// frame width of 0 throws ArithmeticException.
		mAnimationFrameRowCount = bitmapWidth / animationFrameWidth;
		mAnimUPercent = animationFrameWidth / (float)bitmapWidth;
		mAnimVPercent = animationFrameHeight / (float)bitmapHeight;
		mAnimating = true;
		//Note that y starts at bottom

		if(mFlipY)
		{
			// Flipped variant: the first vertex takes v at the frame height and the second takes
			// 0, so the frame is mirrored vertically.
			mTexture = new float[] { 0.0f,mAnimVPercent,
					0.0f,0.0f,
					mAnimUPercent,mAnimVPercent,
					mAnimUPercent,0.0f
			};	
		}
		else
		{
			// Assigns a new array; the buffer only sees it when setup runs afterwards or when
			// tick, setTextureCoords or flipX next copy mTexture.
			mTexture = new float[] { 0.0f,0.0f,
					0.0f,mAnimVPercent,
					mAnimUPercent,0.0f,
					mAnimUPercent,mAnimVPercent
			};	
		}	

	}

	public void setup(int textureResId)
	{

		// Four bytes per float in native byte order, in a direct buffer so GL can read it through
		// glVertexPointer.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(mVertices.length * 4); 
		byteBuf.order(ByteOrder.nativeOrder());

		mVertexBuffer = byteBuf.asFloatBuffer();
		mVertexBuffer.put(mVertices);
		((Buffer) mVertexBuffer).position(0);

		byteBuf = ByteBuffer.allocateDirect(mTexture.length * 4); 
		byteBuf.order(ByteOrder.nativeOrder());

		mTextureBuffer = byteBuf.asFloatBuffer();
		mTextureBuffer.put(mTexture);
		((Buffer) mTextureBuffer).position(0);

		mTextureResId = textureResId;
		// Each setup call takes a fresh id, so calling setup again changes mChaseID.
		mChaseID = mInstanceCount;
		mInstanceCount ++;
	}

	public void setPosAndSize(float x, float y, float w, float h)
	{
		mX = x;
		mY = y;
		mW = w;
		mH = h;

		// Stores the logical rectangle first, so later moves and list offsets start from it.
		setPosAndSizeTemp(x,y,w,h);
	}

	private void setPosAndSizeTemp(float x, float y,float w, float h)
	{
		// E.g. x=10, y=20, w=30, h=40 and offset 5 give vertices (10,25), (10,65), (40,25),
		// (40,65).
		mVertices[0] = x;mVertices[1] = mListOffset+ y;
		mVertices[3] = x;mVertices[4] = y+h+mListOffset;
		mVertices[6] = x+w;mVertices[7] = mListOffset+ y;
		mVertices[9] = x+w;mVertices[10] = y+h+mListOffset;

		((Buffer) mVertexBuffer).clear();
		// clear() has reset the position to 0, so put overwrites from the first float.
		mVertexBuffer.put(mVertices);
		((Buffer) mVertexBuffer).position(0);
	}

	/**
	 * textDrawer is not used for a plain square.
	 */
	public boolean draw(GL10 gl, GLText textDrawer,TextureHandler t,float colourAlphaMux, float alphaMux) 
	{		
		return draw(gl,t,colourAlphaMux,alphaMux);
	}  

	public void tick(float tickFraction)
	{	
		if(mAnimating)
		{
			// Time builds up across ticks, and at most one frame advances per tick.
			mAnimationTimer += tickFraction;
			if(mAnimationTimer > GL_ANIM_TIMER)
			{
				mAnimationFrameCurrent++;

				if(mAnimationFinishedListener != null)
				{
					// Fires on every advance once the index passes 13, not just once.
					if(mAnimationFrameCurrent > 13)
					{
						mAnimationFinishedListener.animationHalfFinished(this);
					}
				}

				if(mAnimationFrameCurrent == mAnimationFrameCount)
				{
					// When a listener is set, the early return leaves the last frame's coordinates
					// and the undrained timer in place and skips movement this tick, so the next
					// tick advances straight away.
					mAnimationFrameCurrent = 0;

					if(mAnimationFinishedListener != null)
					{
						mAnimationFinishedListener.animationFinished(this);
						return;
					}
				}

				// Column and row of the frame; e.g. with 8 per row, frame 10 gives u=2, v=1, so
				// with mAnimUPercent 0.125 u spans 0.25 to 0.375.
				int u = mAnimationFrameCurrent % mAnimationFrameRowCount;
				int v = mAnimationFrameCurrent / mAnimationFrameRowCount;

				//Different order depending on whether we're flipping x	
				if(mFlipX)
				{
					if(mFlipY)
					{
						mTexture[0] = (u+1) * mAnimUPercent; 
						mTexture[1] = (v+1)  * mAnimVPercent;
						mTexture[2] = (u+1) * mAnimUPercent;
						mTexture[3] = v * mAnimVPercent;
						mTexture[4] = u * mAnimUPercent;
						mTexture[5] = (v+1) * mAnimVPercent;
						mTexture[6] = u * mAnimUPercent;
						mTexture[7] = v * mAnimVPercent;
					}
					else
					{
						mTexture[0] = (u+1) * mAnimUPercent; 
						mTexture[1] = v * mAnimVPercent;
						mTexture[2] = (u+1) * mAnimUPercent;
						mTexture[3] = (v+1)  * mAnimVPercent;
						mTexture[4] = u * mAnimUPercent;
						mTexture[5] = v * mAnimVPercent;
						mTexture[6] = u * mAnimUPercent;
						mTexture[7] = (v+1) * mAnimVPercent;
					}
				}
				else
				{
					if(mFlipY)
					{
						mTexture[0] = u * mAnimUPercent; 
						mTexture[1] = (v+1) * mAnimVPercent;
						mTexture[2] = u * mAnimUPercent;
						mTexture[3] = v * mAnimVPercent;
						mTexture[4] = (u+1) * mAnimUPercent;
						mTexture[5] = (v+1) * mAnimVPercent;
						mTexture[6] = (u+1) * mAnimUPercent;
						mTexture[7] = v * mAnimVPercent;
					}
					else
					{
						mTexture[0] = u * mAnimUPercent; 
						mTexture[1] = v * mAnimVPercent;
						mTexture[2] = u * mAnimUPercent;
						mTexture[3] = (v+1) * mAnimVPercent;
						mTexture[4] = (u+1) * mAnimUPercent;
						mTexture[5] = v * mAnimVPercent;
						mTexture[6] = (u+1) * mAnimUPercent;
						mTexture[7] = (v+1) * mAnimVPercent;

					}
				}
				((Buffer) mTextureBuffer).clear();
				mTextureBuffer.put(mTexture);
				((Buffer) mTextureBuffer).position(0);

				// Drops whole intervals without playing them, e.g. a timer of 70 advances one
				// frame and ends at 4.
				while(mAnimationTimer > GL_ANIM_TIMER)
				{
					mAnimationTimer -= GL_ANIM_TIMER;
				}
			}
		}

		// Held off after move() until a draw clears mMoveAfterFirstDraw, so at least one frame is
		// drawn before interpolation starts.
		if (mMoving && !mMoveAfterFirstDraw)
		{
			// Despite the name this is the fraction left: 1 at the start of the move, 0 at the
			// end.
			float percentageDone = mTimeRemaining / mMovementTime;
			// Cosine ease in and out: 1 at the start, 0.5 halfway, 0 at the end.
			float movementScale = 0.5f * (1f + (float)Math.cos((1 - percentageDone) * Math.PI));

			// With scale 1 this puts the quad at the old rectangle and with 0 at the target; it
			// also updates mX..mH, while the start values stay in mOldx..mOldh.
			setPosAndSize(	mDestX - ((mDestX - mOldx) * movementScale),
					mDestY - ((mDestY - mOldy) * movementScale),
					mDestW - ((mDestW - mOldw) * movementScale),
					mDestH - ((mDestH - mOldh) * movementScale));


			// The position is set before the decrement, so the first step shows the start
			// rectangle.
			mTimeRemaining -= tickFraction;
			if(mTimeRemaining <= 0)
			{
				mMoving = false;
				// Snaps exactly onto the target, whatever overshoot the last step had.
				setPosAndSize(mDestX, mDestY, mDestW, mDestH);
				if(mAnimationFinishedListener != null)
				{
					// The same listener as for frame loops is told that the move has ended.
					mAnimationFinishedListener.animationFinished(this);
				}
			}
		}

	}

	/**
	 * Maps a sub-rectangle of the texture onto the quad, e.g. ustart 0.5 and uwidth 0.25 span u
	 * 0.5 to 0.75; the flipy argument is used here, not mFlipY.
	 */
	public void setTextureCoords(float ustart, float vstart, float uwidth, float vheight,boolean flipy)
	{
		if(mFlipX)
		{
			if(flipy)
			{
				mTexture[0] = ustart + uwidth; 
				mTexture[1] = vstart + vheight;
				mTexture[2] = ustart + uwidth;
				mTexture[3] = vstart;
				mTexture[4] = ustart;
				mTexture[5] = vstart + vheight;
				mTexture[6] = ustart;
				mTexture[7] = vstart;
			}
			else
			{
				mTexture[0] = ustart + uwidth; 
				mTexture[1] = vstart;
				mTexture[2] = ustart + uwidth;
				mTexture[3] = vstart + vheight;
				mTexture[4] = ustart;
				mTexture[5] = vstart;
				mTexture[6] = ustart;
				mTexture[7] = vstart + vheight;
			}
		}
		else
		{
			if(flipy)
			{
				mTexture[0] = ustart; 
				mTexture[1] = vstart + vheight;
				mTexture[2] = ustart;
				mTexture[3] = vstart;
				mTexture[4] = ustart + uwidth;
				mTexture[5] = vstart + vheight;
				mTexture[6] = ustart + uwidth;
				mTexture[7] = vstart;
			}
			else
			{
				mTexture[0] = ustart; 
				mTexture[1] = vstart;
				mTexture[2] = ustart;
				mTexture[3] = vstart + vheight;
				mTexture[4] = ustart + uwidth;
				mTexture[5] = vstart;
				mTexture[6] = ustart + uwidth;
				mTexture[7] = vstart + vheight;
			}
		}
		((Buffer) mTextureBuffer).clear();
		mTextureBuffer.put(mTexture);
		((Buffer) mTextureBuffer).position(0);
	}

	/**
	 * Set by move() and cleared by either draw method; tick skips interpolation while it is set.
	 */
	private boolean mMoveAfterFirstDraw;

	private boolean draw(GL10 gl,TextureHandler t, float colourAlphaMux,float alphaMux) 
	{
		// The result of setTexture is handed back to the caller.
		boolean retVal = t.setTexture(mTextureResId, gl);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState (GL10.GL_TEXTURE_COORD_ARRAY);

		if(mScissor)
			gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glFrontFace(GL10.GL_CW);
		// RGB is multiplied by alpha below, so this blend treats the colour as premultiplied.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);


		// E.g. base 0.5, fade 0.5 and alphaMux 1 give alpha 0.25, and colourAlphaMux 1 then gives
		// colour 0.25.
		float alpha = this.getEffectiveAlpha() * alphaMux;
		float colour = colourAlphaMux * alpha;

		gl.glColor4f(colour, colour, colour, alpha);

		if (mRotation != 0)
		{
			gl.glPushMatrix();
			float centreY = (mVertices[1] + mVertices[4]) / 2;
			// Maps the quad's centre from layout units to the range 1..-1, e.g. height 800 and
			// centre 200 give 0.5.
			float offsetY = 1f - 2 * centreY / GLRenderer.gLayoutHeight;
			float yScale = (float)Y_SCALE;
			// Net effect: a rotation about (OFFSET_X, offsetY) in the current model-view space,
			// done where y is stretched by 1/0.6.
			gl.glTranslatef(OFFSET_X, offsetY, 0f);
			gl.glScalef(1f, yScale, 1f);
			gl.glRotatef(mRotation, 0f, 0f, -1f);
			gl.glScalef(1f, 1f / yScale, 1f);
			gl.glTranslatef(-OFFSET_X, -offsetY, 0f); 

			//# format is x,y,z
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);

			// 12 floats / 3 = 4 vertices.
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, mVertices.length / 3);
			// Restores the matrix, so the rotation does not carry over to later draws.
			gl.glPopMatrix();
		}
		else
		{
			//# format is x,y,z
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);

			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, mVertices.length / 3);
		}		

		// Leaves this blend function and colour set for whatever draws next, not the state found
		// on entry.
		gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(colourAlphaMux, colourAlphaMux, colourAlphaMux, 1.0f);
		if(mScissor)
			gl.glDisable(GL10.GL_SCISSOR_TEST);
		gl.glDisableClientState (GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState (GL10.GL_TEXTURE_COORD_ARRAY);

		mMoveAfterFirstDraw = false;	
		return retVal;
	}

	public void draw(GL10 gl, float R, float G, float B, float A) 
	{
		// Untextured draw in a flat colour; only the vertex array is enabled.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColor4f(R, G, B, A);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);

		gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, mVertices.length / 3);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		mMoveAfterFirstDraw = false;
	}

	public boolean hit(Touch touchPosition)
	{
		// Tests the drawn vertices, including scale and list offset, with inclusive edges; always
		// false while moving.
		return !mMoving && !(touchPosition.mY < mVertices[1] || 
				touchPosition.mY > mVertices[4] || 
				touchPosition.mX < mVertices[0] || 
				touchPosition.mX > mVertices[6] );
	}

	public boolean hit(Touch touchPosition, float xPercent, float yPercent)
	{
		boolean inposition;
		if (mMoving)
		{
			inposition = false;
		}
		else
		{
			// Shrinks the box around its centre, e.g. xPercent 0.8 on width 100 trims 10 from each
			// side.
			float xOffset = (1 - xPercent) * (mVertices[6] - mVertices[0]) * 0.5f;
			float yOffset = (1 - yPercent) * (mVertices[4] - mVertices[1]) * 0.5f;
			inposition = !(touchPosition.mY < mVertices[1] + yOffset || 
					touchPosition.mY > mVertices[4] - yOffset || 
					touchPosition.mX < mVertices[0] + xOffset || 
					touchPosition.mX > mVertices[6] - xOffset);
		}

		return inposition;
	}

	public void move(float x,float y,float w,float h, float tickMovementTime)
	{
		// Duration is in tickFraction units and is also kept as the default for moveToX and
		// moveInY.
		mTimeRemaining = tickMovementTime;
		mMovementTime = tickMovementTime;
		mMoving = true;
		// Starts from the logical rectangle, so any scale() effect is dropped once the move
		// begins.
		mOldx = mX;
		mOldy = mY;
		mOldw = mW;
		mOldh = mH;
		mDestX = x;
		mDestY = y;
		mDestW = w;
		mDestH = h;
		// Holds off tick's interpolation until the quad has been drawn once.
		mMoveAfterFirstDraw = true;
	}

	public void moveToX(float x)
	{
		// Reuses the last duration, 500 until move() sets another.
		move(x, mY, mW, mH, mMovementTime);
	}	

	public void moveInY(float y)
	{
		// Relative move: y is added to the current logical y.
		move(mX, mY+y, mW, mH, mMovementTime);
	}	

	public int getLayer() 
	{
		return mLayer;
	}

	public int getSublayer() 
	{
		return mSubLayer;
	}

	public void setLayerAndSublayer(int layer,int sublayer) 
	{
		mLayer = layer;
		mSubLayer = sublayer;
		// The listener receives this square after the new values are stored.
		if(mQueueDirtyListener != null)
		{
			mQueueDirtyListener.callback(this);
		}
	}

	public void addQueueDirtyListener(QueueDirtyListener queueDirtyListener)
	{
		// Holds one listener; a new call replaces the old one.
		mQueueDirtyListener = queueDirtyListener;
	}

	public boolean isVisible()
	{
		// Checks only the base alpha; a fade of 0 still counts as visible.
		return mBaseAlpha > 0.0f;
	}

	public void setTexture(int resID) 
	{
		// Changes only the texture id used at the next draw; texture coordinates stay as they are.
		mTextureResId = resID;		
	}

	public void scale(float scale)
	{
		// Scales about the centre, e.g. x=10, w=100 and scale 0.5 give x=35, w=50, keeping the
		// centre at 60.
		float oldW = mW;
		float newW = mW*scale;
		float dw = oldW-newW;
		float nx = mX + dw/2;

		float oldH = mH;
		float newH = mH*scale;
		float dh = oldH-newH;
		float ny = mY + dh/2;

		//Just set to temp because we don't want to modify the actual values mX, mY, mW and mH
		this.setPosAndSizeTemp(nx,ny,newW,newH);  		    	
	}

	public void setAlpha(float alpha)
	{
		mBaseAlpha = alpha;
		// Resets any fade, so the effective alpha becomes exactly alpha.
		mFadeAlpha = 1.0f;
	}

	public void setFade(float alpha)
	{		
		mFadeAlpha = alpha;
	}

	protected float getEffectiveAlpha()
	{
		return mBaseAlpha * mFadeAlpha;
	}


	public void setAnimationFinishedListener(AnimationFinishedListener afl) 
	{
		mAnimationFinishedListener = afl;		
	}

	public void clearAnimFinishedListener() 
	{
		mAnimationFinishedListener = null;
	}

	public void setLoops(int loops) { }

	public int getChaseID() 
	{
		return mChaseID;
	}

	public void setChaseID(int ID) 
	{
		// Replaces the id that setup took from the instance counter.
		mChaseID = ID;
	}

	public void flipX()
	{
		// The flag is only ever set here; later frame updates in tick use the mirrored order.
		mFlipX = true;

		if(mFlipY)
		{
			// Sets mirrored coordinates over the whole texture, discarding any current animation
			// frame or sub-rectangle until tick next writes one.
			mTexture[0] = 1.0f; 
			mTexture[1] = 1.0f;
			mTexture[2] = 1.0f;
			mTexture[3] = 0.0f;
			mTexture[4] = 0.0f;
			mTexture[5] = 1.0f;
			mTexture[6] = 0.0f;
			mTexture[7] = 0.0f;
		}
		else
		{
			mTexture[0] = 1.0f; 
			mTexture[1] = 0.0f;
			mTexture[2] = 1.0f;
			mTexture[3] = 1.0f;
			mTexture[4] = 0.0f;
			mTexture[5] = 0.0f;
			mTexture[6] = 0.0f;
			mTexture[7] = 1.0f;
		}
		((Buffer) mTextureBuffer).clear();
		mTextureBuffer.put(mTexture);
		((Buffer) mTextureBuffer).position(0);
	}

	public void setScissoring(boolean b)
	{
		mScissor = b;
	}

	public void setListOffset(float f)
	{
		mListOffset = f;

		// Reapplies the logical rectangle with the new offset, which also discards any scale()
		// effect.
		setPosAndSize(mX, mY, mW, mH);
	}

	public void setRotation(float rotation)
	{
		// Degrees, applied about the quad's vertical centre at draw time.
		mRotation = rotation;
	}
	public void setY(float y) {
		this.setPosAndSize(mX, y, mW, mH);
	}
}
