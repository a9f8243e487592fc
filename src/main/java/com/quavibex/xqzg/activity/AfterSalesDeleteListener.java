/*
 * Handles clicks inside the after-sales picture list. A click on a delete control removes that
 * picture from the activity's selection and redraws the list; other clicks and all long presses do
 * nothing.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

class AfterSalesDeleteListener implements OnItemClickListener {
	final AfterSalesActivity afterSalesActivity;
	
       AfterSalesDeleteListener(AfterSalesActivity activity)
       {
		   afterSalesActivity = activity;
       }
       
		@Override
		public void onItemClick(View view, int position) {
			switch (view.getId()) {
	        case R.id.comment_del:
	        	// The position indexes selectedPictures directly, so it must match the adapter's
	        	// current item order.
	        	afterSalesActivity.selectedPictures.remove(position);
	        	afterSalesActivity.imageAdapter.notifyDataSetChanged();
	            break;
	        default:
	            break;
	    }
		}

		@Override
		public void onItemLongClick(View view, int position) {
			
		}
}
