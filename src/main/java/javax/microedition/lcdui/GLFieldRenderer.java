/*
 * Draws filled and outlined shapes in one stored colour through a single immediate-mode renderer.
 * Each call opens and closes its own begin/end batch. The colour from setColor is applied to every
 * vertex. Arcs scale the unit-circle table built in the constructor by half the width and centre
 * it in the bounding box.
 */
package javax.microedition.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;

public class GLFieldRenderer {
	private ImmediateModeRenderer10 renderer;


	/**
	 * 37 points cover 0 to 360 degrees inclusive at ANGLESTEP spacing, so the first and last
	 * coincide.
	 */
	private static final int CIRCLE_VERTICES = 37;
	private static final int ANGLESTEP = 10;

	private float red = 0f;
	private float green = 0.0f;
	private float blue = 0.0f;
	private float alpha = 0f;
	
	private Graphics graphics;
	
	 /**
	  * Unit-circle points at 10 degree steps from 0 to 360, built once and scaled per draw call.
	  */
	 private AreaXY[] circleVerts = new AreaXY[CIRCLE_VERTICES];
	 
	 public GLFieldRenderer(Graphics graphics) {
		
		 
		 for (int i=0; i<circleVerts.length; i++){
			 circleVerts[i] = new AreaXY();
		 }
		 
		this.graphics = graphics;
		 
		renderer = new ImmediateModeRenderer10();
		
		 float angle = 0;
			float angleInc = ANGLESTEP;
			int r = 0;
			int i = 0;
			// Index i gets the point at i*10 degrees, and index 36 is then made the same object as
			// index 0.
			for( i=0; i<CIRCLE_VERTICES; i++) {
				float x = (float)Math.cos( Math.toRadians( angle));
				float y = (float)Math.sin( Math.toRadians( angle));
				this.circleVerts[r].x = x;
				this.circleVerts[r].y = y;
				r++;
				angle += angleInc;
			}
			//close the circle;
			this.circleVerts[circleVerts.length - 1] = this.circleVerts[0]; 
		 
	 }
	

    public void fillArc(float x, float y, float width, float height, int startAngle, int arcAngle) {
    	
    	Gdx.gl.glEnable(GL10.GL_BLEND);

    
    	renderer.begin(GL10.GL_TRIANGLE_FAN);

    	float centreX = x + width / 2.0f;
    	float centreY = y + height / 2.0f;

    	// Radius comes from width alone, and height only shifts the centre, so arcs stay circular.
    	float radius = width / 2.0f;

    	int r = startAngle / ANGLESTEP;

    	renderer.color(red, green, blue, alpha);
    	// The centre is the fan's hub, so each later rim vertex adds a triangle with it and the
    	// previous rim vertex.
    	renderer.vertex(centreX, centreY, 0);

    	// With startAngle 0 and arcAngle 90 the loop runs i 0..9, emitting rim points at 0, 10,
    	// ..., 90 degrees.
    	for(int i=startAngle / ANGLESTEP; i<(arcAngle / ANGLESTEP) + 1; i++) {

    		// Wraps past index 36 so a sweep crossing 360 continues from 0 degrees.
    		if (r > circleVerts.length - 1) {
    			r = 0;
    		}
    	renderer.color(red, green, blue, alpha);
    		renderer.vertex((this.circleVerts[r].x * radius) + centreX, (this.circleVerts[r].y * radius) + centreY, 0);
			r++;

    	}
    	renderer.end();
    }
    
    /**
     * Stored values apply to every vertex of each later draw until changed.
     */
    public void setColor(float r, float g, float b, float alpha){
    	red = r;
    	green = g;
    	blue = b;
    	this.alpha = alpha;
    }
    
 
    public void drawArc(float x, float y, float width, float height, int startAngle, int arcAngle){

    	Gdx.gl.glEnable(GL10.GL_BLEND);
    	renderer.begin(GL10.GL_LINE_LOOP);
    
    	float centreX = x + width / 2.0f;
    	float centreY = y + height / 2.0f;

    	float radius = width / 2.0f;

    	int r = startAngle / ANGLESTEP;

    	renderer.color(red, green, blue, alpha);
    	// Starting at the centre makes the line loop close through it, giving pie-slice edges.
    	renderer.vertex(centreX, centreY, 0);

    	// Each pass emits the pair r and r+1, so start 0 and arc 90 give nine pairs spanning 0 to
    	// 90 degrees.
    	for(int i=startAngle / ANGLESTEP; i<(arcAngle / ANGLESTEP); i++) {

    		// each segment needs r and r+1, so wrap before the last vertex
    		if (r > circleVerts.length - 2) {
    			r = 0;
    		}
    	renderer.color(red, green, blue, alpha);
    		renderer.vertex((this.circleVerts[r].x * radius) + centreX, (this.circleVerts[r].y * radius) + centreY, 0);
    	renderer.color(red, green, blue, alpha);
    		renderer.vertex((this.circleVerts[r+1].x * radius) + centreX, (this.circleVerts[r+1].y * radius) + centreY, 0);

    		r++;
    	}
      renderer.end();
    }
    
    
    public void drawLine(float x1, float y1, float x2, float y2){
    	Gdx.gl.glEnable(GL10.GL_BLEND);
    		renderer.begin(GL10.GL_LINES);
    		renderer.color(red, green, blue, alpha);
    		renderer.vertex(x1, y1, 0);
    		renderer.color(red, green, blue, alpha);
    		renderer.vertex(x2, y2, 0);
    		renderer.end();
    }
    
    
    /**
     * Four corners in order form a fan of two triangles covering the rectangle.
     */
    public void fillRect(float x, float y, float width, float height){
    	Gdx.gl.glEnable(GL10.GL_BLEND);
    		renderer.begin(GL10.GL_TRIANGLE_FAN);
    		//TOP LEFT
    		renderer.color(red, green, blue, alpha);
    		renderer.vertex(x, y, 0);
    		//TOP RIGHT
    		renderer.color(red, green, blue, alpha);
    		renderer.vertex(x+width, y, 0);
    		//BOTTOM RIGHT
    		renderer.color(red, green, blue, alpha);
    		renderer.vertex(x+width, y+height, 0);
    		//BOTTOM LEFT
    		renderer.color(red, green, blue, alpha);
    		renderer.vertex(x, y+height, 0);
    		renderer.end();
    }

    
    public void fillPolygon(float x[], float y[]){
    	Gdx.gl.glEnable(GL10.GL_BLEND);
    	
    		renderer.begin(GL10.GL_TRIANGLE_FAN);
    		
    		  // Loop length comes from y, so x needs at least as many entries, and a fan from the
    		  // first point fills convex shapes correctly.
    		  for (int i=0; i<y.length; i++) {
    			  renderer.color(red, green, blue, alpha);
    			  renderer.vertex(x[i], y[i], 0);
    		  }
    		  renderer.end();
    }
    
    
    /**
     * Issues four separate GL_LINES batches, one per edge.
     */
    public void drawRect(float x, float y, float width, float height){
    	
    	drawLine(x, y, x+width, y);
    	drawLine(x+width, y, x+width, y+height);
    	drawLine(x, y+height, x+width, y+height);
    	drawLine(x, y, x, y+height);
    }
    
}
