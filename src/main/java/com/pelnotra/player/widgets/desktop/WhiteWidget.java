/*
 * Supplies the white widget layout to StandardWidget by overriding getLayoutRes.
 */
package com.pelnotra.player.widgets.desktop;

import com.pelnotra.player.R;

public class WhiteWidget extends StandardWidget {

    @Override
    int getLayoutRes() {
        return R.layout.widget_white;
    }
}
