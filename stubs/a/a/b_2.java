// Stand-in for the chart library's chart view (shrunk name a.a.b_2): draws each series as a plain polyline in its
// style's colour and width, scaled to fit all the points within the view.
package a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class b_2 extends View {
    public final a.a.b.d data;
    public final a.a.c.d style;
    /** The x labels' date format of a time chart, null for a line chart. */
    public final String dateFormat;
    final Paint paint = new Paint();

    b_2(Context context, a.a.b.d data, a.a.c.d style, String dateFormat) {
        super(context);
        this.data = data;
        this.style = style;
        this.dateFormat = dateFormat;
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (a.a.b.e series : data.series) {
            for (int i = 0; i < series.xValues.size(); i++) {
                minX = Math.min(minX, series.xValues.get(i));
                maxX = Math.max(maxX, series.xValues.get(i));
                minY = Math.min(minY, series.yValues.get(i));
                maxY = Math.max(maxY, series.yValues.get(i));
            }
        }
        double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        for (int s = 0; s < data.series.size(); s++) {
            a.a.b.e series = data.series.get(s);
            if (s < style.seriesStyles.size()) {
                paint.setColor(style.seriesStyles.get(s).colour);
                paint.setStrokeWidth(style.seriesStyles.get(s).width);
            }
            for (int i = 1; i < series.xValues.size(); i++) {
                canvas.drawLine((float) ((series.xValues.get(i - 1) - minX) / spanX * getWidth()),
                        (float) ((maxY - series.yValues.get(i - 1)) / spanY * getHeight()),
                        (float) ((series.xValues.get(i) - minX) / spanX * getWidth()),
                        (float) ((maxY - series.yValues.get(i)) / spanY * getHeight()), paint);
            }
        }
    }
}
