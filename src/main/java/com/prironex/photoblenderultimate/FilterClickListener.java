/*
 * Starts a fresh FilterButtonTask on every click and passes it the clicked view, so the task can
 * read the view's id.
 */
package com.prironex.photoblenderultimate;

import android.view.View;

class FilterClickListener implements View.OnClickListener
{
    final Filter_Activity activity;
    FilterClickListener(Filter_Activity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        new FilterButtonTask(this,v).execute();
    }

}
