// Stand-in for the chart library's series (shrunk name a.a.b.e): the points of one line, in the order added.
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

    public void a(double x, double y) {
        xValues.add(x);
        yValues.add(y);
    }

    public void clear() {
        xValues.clear();
        yValues.clear();
    }
}
