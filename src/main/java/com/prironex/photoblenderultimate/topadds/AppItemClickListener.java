/*
 * Click handler for a whole app cell that opens the item's link with an ACTION_VIEW intent started
 * from the adapter's context.
 */
package com.prironex.photoblenderultimate.topadds;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class AppItemClickListener implements View.OnClickListener {
    final  AppAdapter adapter;

    final int position;

    AppItemClickListener(AppAdapter appAdapter,int pos){
        super();
        adapter=appAdapter;
        position=pos;

    }

    public void onClick(View view)
    {
            // Any failure, such as ActivityNotFoundException when no app handles the URI, is
            // caught and shown as a long toast instead of crashing the screen.
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).getLink()));
                adapter.context.startActivity(intent);
            }
            catch(Exception e)
            {
                Toast.makeText(adapter.context, "Unable to Connect Try Again...",
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
    }
}
