/*
 * Draws the view's image clipped to a circle, optionally ringed by a stroked border. Each setImage
 * call turns the drawable into a Bitmap, and updateShader then rebuilds a clamped BitmapShader and
 * recomputes the image and border radii from the current view size; onSizeChanged and
 * setBorderWidth trigger the same rebuild. onDraw only paints up to two circles with the prepared
 * paints. The scale type is locked to CENTER_CROP, which updateShaderMatrix reproduces by scaling
 * the bitmap to cover the inner rectangle and centring it.
 */
package cn.teltaren.zhaokeyi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.teltaren.zhaokeyi.R;

public class CircleImageView extends ImageView {
	
	private static final ScaleType SCALE_TYPE=ScaleType.CENTER_CROP;
	private static final Config BITMAP_CONFIG=Config.ARGB_8888;
	
	private final RectF drawableRect=new RectF();
	private final RectF viewRect=new RectF();
	private final Matrix shaderMatrix=new Matrix();
	private final Paint imagePaint=new Paint();
	private final Paint borderPaint=new Paint();
	private int borderColor=Color.BLACK;
	private int borderWidth=0;
	
	private Bitmap image;
	private BitmapShader shader;
	private int bitmapWidth;
	private int bitmapHeight;
	private float imageRadius;
	private float borderRadius;
	/**
	 * ready and pendingUpdate have no initializers, so values written while the super constructor
	 * runs (for example its own setImageDrawable call) survive field initialization. The final
	 * fields such as the paints are still null at that point.
	 */
	private boolean ready;
	/**
	 * Set when updateShader runs before initialize; initialize then performs the deferred rebuild.
	 */
	private boolean pendingUpdate;

	/**
	 * This constructor reads no attributes, so the border keeps width 0 and colour black.
	 */
	public CircleImageView(Context context){
		super(context);
		initialize();
	}
	
	public CircleImageView(Context context,AttributeSet attrs){
		this(context,attrs,0);
	}
    
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray arr=context.obtainStyledAttributes(attrs,R.styleable.CircleImageView,
        		defStyle,0);
        
        borderWidth=arr.getDimensionPixelSize(R.styleable.CircleImageView_border_width,0);
        borderColor=arr.getColor(R.styleable.CircleImageView_border_color,Color.BLACK);
        
        // The TypedArray must be recycled only after both values have been read from it.
        arr.recycle();
        initialize();
    }
    
    private void initialize(){
    	// Calls the superclass directly, because the overridden setScaleType only validates its
    	// argument and never passes it on.
    	super.setScaleType(SCALE_TYPE);
    	ready=true;
    	
    	if(pendingUpdate){
    		updateShader();
    		pendingUpdate=false;
    	}
    }
    
    @Override
    public ScaleType getScaleType(){
    	return SCALE_TYPE;
    }
    
    @Override
    public void setScaleType(ScaleType sType){
    	// Only CENTER_CROP is accepted, and passing it does nothing since initialize has already
    	// applied it.
    	if(sType!=SCALE_TYPE){
    		throw new IllegalArgumentException(String.format("ScaleType %s not supported.",sType));
    	}  
    }
    
    @Override
    protected void onDraw(Canvas canvas){
    	// Without a drawable, neither the image nor the border is drawn.
    	if(getDrawable()==null){
    		return;
    	}
    	
    	canvas.drawCircle(getWidth()/2,getHeight()/2,imageRadius,imagePaint);
    	if(borderWidth!=0){
    		canvas.drawCircle(getWidth()/2,getHeight()/2,borderRadius,borderPaint);
    	}
    }
    
    @Override
    protected void onSizeChanged(int w,int h,int old_w,int old_h){
    	super.onSizeChanged(w,h,old_w,old_h);
    	// The radii depend on the view size, which is still 0 at construction, so they are
    	// recomputed here.
    	updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if(borderColor==this.borderColor){
            return;
        }

        this.borderColor = borderColor;
        // Only the paint colour changes, so a redraw is enough and no shader rebuild is needed.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }



    /**
     * Return the border width in pixels
     *
     * @return the border width in pixels
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Set the width of the border
     *
     * @param borderWidth the width in pixels
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The width changes both radii and the shader offset, so a full rebuild is needed; with no
        // image set, nothing happens until one arrives.
        updateShader();
    }
    
    /**
     * Sets a Bitmap as the content of this CircleImageView.
     * 
     * @param bm The bitmap to set
     */
    @Override
    public void setImageBitmap(Bitmap bm){
    	super.setImageBitmap(bm);
    	image=bm;
    	updateShader();
    }
    
    /**
     * Sets a Drawable as the content of this CircleImageView.
     * 
     * @param drawable The drawable to set
     */
    @Override
    public void setImageDrawable(Drawable drawable){
    	super.setImageDrawable(drawable);
    	// BitmapDrawables are used directly, and any other drawable is rendered into a new bitmap
    	// by toBitmap.
    	image=toBitmap(drawable);
    	updateShader();
    }
    
    /**
     * Sets the content of this CircleImageView to the specified resource.
     * 
     * @param resId The resource identifier of the drawable
     */
    @Override
    public void setImageResource(int resId){
    	super.setImageResource(resId);
    	image=toBitmap(getDrawable());
    	updateShader();
    }
    
    /**
     * Sets the content of this ImageView to the specified Uri.
     * 
     * @param uri The Uri of an image
     */
    @Override
    public void setImageURI(Uri uri){
    	super.setImageURI(uri);
    	image=toBitmap(getDrawable());
    	updateShader();
    }
	
	/**
	 * Returns null for a null drawable or when allocation runs out of memory. In that case
	 * updateShader returns early and the previous shader stays on imagePaint.
	 */
	private Bitmap toBitmap(Drawable drawable){
		if(drawable==null){
			return null;
		}else if(drawable instanceof BitmapDrawable){
			return ((BitmapDrawable)drawable).getBitmap();
		}
		
		try{
			Bitmap bitmap;
			// A ColorDrawable, like any drawable without an intrinsic size, gets one pixel, which the
			// CLAMP shader stretches over the whole circle.
			if(drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0){
				bitmap=Bitmap.createBitmap(1,1,BITMAP_CONFIG);
			}else{
				bitmap=Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),
						BITMAP_CONFIG);
			}
			
			Canvas canvas=new Canvas(bitmap);
			// The drawable is stretched to fill the whole bitmap before it is drawn into it.
			drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		}catch(OutOfMemoryError e){
			return null;
		}
	}
	
	private void updateShader(){
		if(!ready){
			pendingUpdate=true;
			return;
		}
		
		// With no bitmap, the paints and radii are left as they were.
		if(image==null){
			return;
		}
		
		shader=new BitmapShader(image,TileMode.CLAMP,TileMode.CLAMP);
		
		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);
		
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		
		bitmapHeight=image.getHeight();
		bitmapWidth=image.getWidth();
		
		viewRect.set(0,0,getWidth(),getHeight());
		
		// A stroke is centred on its path, so a radius of (size - borderWidth)/2 puts the stroke's
		// outer edge at the view edge. Example: for a 100x80 view with borderWidth 10,
		// borderRadius = min(35, 45) = 35, the stroke covers 30 to 40, drawableRect is
		// (10,10,90,70), and imageRadius = min(30, 40) = 30.
		borderRadius=Math.min((viewRect.height()-borderWidth)/2,(viewRect.width()-borderWidth)/2);
		drawableRect.set(borderWidth,borderWidth,viewRect.width()-borderWidth,viewRect.height()
				-borderWidth);
		
		imageRadius=Math.min(drawableRect.height()/2,drawableRect.width()/2);
		updateShaderMatrix();
		invalidate();
	}
	
	private void updateShaderMatrix(){
		// Reset to identity so the scale and translate below are not stacked on the last rebuild.
		shaderMatrix.set(null);
		
		float dx=0;
		float dy=0;
		float scale;
		
		// Compares the aspect ratios by cross-multiplying. A bitmap that is relatively wider is
		// scaled to the rect's height and cropped left and right. Example: a 200x100 bitmap in an
		// 80x60 rect gives 12000 > 8000, so scale = 0.6, the scaled width is 120 and dx = -20.
		if(bitmapWidth*drawableRect.height()>drawableRect.width()*bitmapHeight){
			scale=drawableRect.height()/(float)bitmapHeight;
			dx=(drawableRect.width()-bitmapWidth*scale)*0.5f;
		}else{
			scale=drawableRect.width()/(float)bitmapWidth;
			dy=(drawableRect.height()-bitmapHeight*scale)*0.5f;
		}
		
		shaderMatrix.setScale(scale,scale);
		// The offset is made integral with (int)(d+0.5f) and then shifted by borderWidth so the
		// image starts inside the border.
		shaderMatrix.postTranslate((int)(dx+0.5f)+borderWidth,(int)(dy+0.5f)+borderWidth);
		
		shader.setLocalMatrix(shaderMatrix);
	}

}
