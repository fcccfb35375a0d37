package com.obvaro.myhealthmedical;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ProBuyClickListener2 implements View.OnClickListener {
    final ProActivity activity;

    ProBuyClickListener2(ProActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        // The Pro version installs from the seller's page, which needs installs from unknown sources.
        if (activity.installUnknownSourcesEnabled)
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.pro_url_2))));
        else
            activity.confirmDialog.show();
    }
}
