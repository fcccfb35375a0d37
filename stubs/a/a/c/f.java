// Stand-in for the chart library's series style (shrunk name a.a.c.f): line width and colour.
package a.a.c;

import android.graphics.Color;

public class f {
    public float width = 1;
    public int colour = Color.BLACK;

    public void a(float width) {
        this.width = width;
    }

    public void a(int colour) {
        this.colour = colour;
    }
}
