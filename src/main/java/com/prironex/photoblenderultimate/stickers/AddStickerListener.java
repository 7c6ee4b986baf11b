package com.prironex.photoblenderultimate.stickers;

import android.view.View;
import android.widget.Toast;

class AddStickerListener implements android.view.View.OnClickListener {
    final com.prironex.photoblenderultimate.stickers.StickerScreen.ImageGridAdapter adapter;
    final int position;



    AddStickerListener(StickerScreen.ImageGridAdapter imageGridAdapter,int i){
        super();
        adapter=imageGridAdapter;
        position=i;
    }

    public void onClick(View view)
    {
        if(adapter.screen.selectedLayout.getChildCount() < adapter.screen.maxSelected)
        {
            adapter.screen.selectedLayout.addView(adapter.screen.createSelectedView(adapter.screen.imageIds[position]));
            adapter.screen.selectedScroll.fullScroll(View.FOCUS_RIGHT);
        }else
        {
            Toast.makeText(adapter.screen,"Already Selected maximus number of image",Toast.LENGTH_SHORT).show();
        }
    }
}
