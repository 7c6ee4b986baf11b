/*
 * Positive-button handler for an exit confirmation. It finishes the activity and then shows the
 * activity's interstitial ad if one has loaded.
 */
package com.prironex.photoblenderultimate;

import android.content.DialogInterface;

    class ExitClickListener implements DialogInterface.OnClickListener
    {
        final Photo_Paste_Activity activity;
        ExitClickListener(Photo_Paste_Activity activity)
        {
            this.activity = activity;
        }
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            activity.finish();
            activity.showAdIfReady();
        }

    }
