/*
 * Callback for delivering a finished result set, or for reporting an error.
 */
package com.pelnotra.player.Jamendo.listners;

import com.pelnotra.player.Jamendo.JamendoResult;

public interface ResultListner {

        public void onResutReady(JamendoResult result);
        public void onError();

}
