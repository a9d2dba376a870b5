// Stand-in for Mobvista's app-wall rating star: one plain square, amber when lit and grey when not.
package com.mobvista.msdk.appwall.view;

import android.content.Context;
import android.view.View;

public class StarLevelView extends View {
    public StarLevelView(Context context) {
        super(context);
        setState(false);
    }

    public void setState(boolean lit) {
        setSelected(lit);
        setBackgroundColor(lit ? 0xFFFFB300 : 0xFFD0D0D0);
    }
}
