/*
 * Draws debug lines over a RecyclerView that uses a CarouselLayoutManager. Before each pass the
 * draw method resets the paint's stroke width from a dimension resource, then draws one magenta
 * vertical line per entry in items. The items list starts empty, so nothing appears until the
 * field is replaced.
 */
package app.carousel;

import a1.q0_2;
import a1.t0_2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.teldetra.taojihulquran.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A decoration that draws carousel keylines for debugging.
 */
public final class CarouselDebugDecoration extends q0_2
{
    public final Paint
        gridPaint = new Paint();
    /**
     * Starts as an empty unmodifiable list; the drawing loop casts it to a list of CarouselItem,
     * so any replacement must hold only that type.
     */
    public List
        items = Collections.unmodifiableList(new ArrayList<>());


    public
    CarouselDebugDecoration() {gridPaint.setStrokeWidth(5.0F);
        gridPaint.setColor(0xffff00ff);}

    @Override
    public final void
    c(Canvas c, RecyclerView p)
    {Paint g = gridPaint;
        g.setStrokeWidth(p.getResources().getDimension(R.dimen
        .m3_carousel_debug_keyline_width));
        // For each item, a line is drawn at x = 0 from G() of the layout manager down to o minus
        // D().
        for(CarouselItem i : (List<CarouselItem>) items)
        {
                // blend of magenta and blue with a zero fraction, so the line stays magenta
                float keep = 1.0F - 0.0F;
                g.setColor(Color.argb(
                        (int) (Color.alpha(0xff0000ff) * 0.0F + Color.alpha(0xffff00ff) * keep),
                        (int) (Color.red(0xff0000ff) * 0.0F + Color.red(0xffff00ff) * keep),
                        (int) (Color.green(0xff0000ff) * 0.0F + Color.green(0xffff00ff) * keep),
                        (int) (Color.blue(0xff0000ff) * 0.0F + Color.blue(0xffff00ff) * keep)));
                float top = ((CarouselLayoutManager) p.getLayoutManager()).G();
                t0_2 layoutManager = (CarouselLayoutManager) p.getLayoutManager();
                c.drawLine(0.0F, top, 0.0F, layoutManager.o - layoutManager.D(), g);}}
}
