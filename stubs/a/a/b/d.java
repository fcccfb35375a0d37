// Stand-in for the chart library's data set (shrunk name a.a.b.d): the series of one chart.
package a.a.b;

import java.util.ArrayList;
import java.util.List;

public class d {
    public final List<e> series = new ArrayList<e>();

    public void a(e series) {
        this.series.add(series);
    }
}
