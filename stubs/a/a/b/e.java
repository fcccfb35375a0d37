// Stand-in for the chart library's series (shrunk name a.a.b.e): the points of one line, ordered by x.
package a.a.b;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final String title;
    public final List<Double> xValues = new ArrayList<Double>();
    public final List<Double> yValues = new ArrayList<Double>();

    public e(String title) {
        this.title = title;
    }

    /** Puts the point after every point whose x is not greater. */
    public void a(double x, double y) {
        int i = xValues.size();
        while (i > 0 && xValues.get(i - 1) > x) i--;
        xValues.add(i, x);
        yValues.add(i, y);
    }

    public void clear() {
        xValues.clear();
        yValues.clear();
    }
}
