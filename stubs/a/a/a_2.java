// Stand-in for the chart library's chart factory (shrunk name a.a.a_2): makes the chart views.
package a.a;

import android.content.Context;

public class a_2 {
    /** A line chart. */
    public static b_2 a(Context context, a.a.b.d data, a.a.c.d style) {
        return new b_2(context, data, style, null);
    }

    /** A time chart, whose x values are dates shown in dateFormat. */
    public static b_2 a(Context context, a.a.b.d data, a.a.c.d style, String dateFormat) {
        return new b_2(context, data, style, dateFormat);
    }
}
