// Stand-in for the chart library's chart style (shrunk name a.a.c.d): the series' styles in order, and every
// other setting kept under its setter's signature; only the series' styles are drawn.
package a.a.c;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d {
    public final List<f> seriesStyles = new ArrayList<f>();
    public final Map<String, Object> settings = new HashMap<String, Object>();

    public void a(f style) { seriesStyles.add(style); }
    public void a(Paint.Align value) { settings.put("a(Align)", value); }
    public void a(boolean value) { settings.put("a(boolean)", value); }
    public void a(boolean first, boolean second) { settings.put("a(boolean,boolean)", new boolean[]{first, second}); }
    public void a(float value) { settings.put("a(float)", value); }
    public void a(int[] value) { settings.put("a(int[])", value); }
    public void A(int value) { settings.put("A(int)", value); }
    public void b(boolean value) { settings.put("b(boolean)", value); }
    public void b(float value) { settings.put("b(float)", value); }
    public void b(int value) { settings.put("b(int)", value); }
    public void b(int index, int value) { settings.put("b(int,int)" + index, value); }
    public void c(double value) { settings.put("c(double)", value); }
    public void d(double value) { settings.put("d(double)", value); }
    public void d(float value) { settings.put("d(float)", value); }
    public void e(boolean value) { settings.put("e(boolean)", value); }
    public void e(int value) { settings.put("e(int)", value); }
    public void f(int value) { settings.put("f(int)", value); }
    public void h(boolean value) { settings.put("h(boolean)", value); }
    public void i(boolean value) { settings.put("i(boolean)", value); }
    public void j(boolean value) { settings.put("j(boolean)", value); }
    public void k(boolean value) { settings.put("k(boolean)", value); }
    public void u(int value) { settings.put("u(int)", value); }
    public void w(int value) { settings.put("w(int)", value); }
}
