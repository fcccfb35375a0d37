/*
 * A TextView that, when inflated from XML, switches to a bundled bold Courier Prime font from
 * assets and opaque black text.
 */
package com.obvaro.myhealthmedical;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TestTextView extends TextView {
    

	public TestTextView(Context context) {
	    super(context);

	    applyCustomFont(null);
	}

	public TestTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);

	    applyCustomFont(attrs);
	}

    public TestTextView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);

        applyCustomFont(attrs);
    }
    
    
    /**
     * attrs is null only in the code-only constructor, so views created in code keep the default
     * font and colour.
     */
    private void applyCustomFont(AttributeSet attrs) {
       if(attrs != null) {
        	Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Courier_Prime_Bold.ttf");
            setTypeface(customFont);
    	    setTextColor(0xFF000000);
        }
    }
}
