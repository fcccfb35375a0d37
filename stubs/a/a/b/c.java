// Stand-in for the chart library's time series (shrunk name a.a.b.c): a series whose x is a date in milliseconds.
package a.a.b;

import java.util.Date;

public class c extends e {
    public c(String title) {
        super(title);
    }

    public void a(Date date, double y) {
        a((double) date.getTime(), y);
    }
}
