/*
 * Lets the user pick one of seven screens and creates a launcher shortcut for it. onCreate fills
 * the list with labels. onListItemClick maps the tapped position to a target activity and wraps a
 * launch intent, a name and an icon into resultIntent. It then broadcasts that intent as an
 * install-shortcut request, also returns it as the activity result, and finishes. The three intent
 * fields are rebuilt on each click.
 */
package com.obvaro.myhealthmedical;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ShortcutActivity extends ListActivity {

    /**
     * Label order fixes the positions onListItemClick switches on: 0 main screen, 1 diary, 2
     * cardiograph, 3 weight, 4 hearing aid, 5 vision test, 6 hearing test.
     */
    private List labels;

	Intent.ShortcutIconResource iconResource;
	Intent resultIntent;
	Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);

        // Each label matches the shortcut name set in the case for the same position; for example,
        // position 1 uses shortcuts_option_1 both here and as EXTRA_SHORTCUT_NAME.
        labels = new ArrayList();
        labels.add(getString(R.string.shortcuts_option2)); //main screen
        labels.add(getString(R.string.shortcuts_option_1)); //diary
        labels.add(getString(R.string.shortcuts_option1)); //cardiograph
        labels.add(getString(R.string.shortcuts_option_7)); //weight
        labels.add(getString(R.string.shortcuts_option3)); //hearing aid
        labels.add(getString(R.string.shortcuts_option5)); //vision test
        labels.add(getString(R.string.shortcuts_option4)); //hearing test

        // The adapter puts each label into the shortcut_item view inside a list_item row.
        setListAdapter(new ArrayAdapter(this, R.layout.list_item, R.id.shortcut_item, labels));
    }


    //Builds a launcher shortcut for the chosen screen, broadcasts it and returns it as the result
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Every case builds the same three intents and differs only in target class, icon and
        // name. A new list entry needs a matching case here, at the same position.
        switch (position) {
	         case 1:
	        	 launchIntent = new Intent(getBaseContext(), DiaryMainActivity.class);
                 // With CLEAR_TOP, launching from the shortcut removes any activities stacked
                 // above an existing instance of the target in its task.
                 launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                 // The icon is passed as a package resource reference, so the launcher loads it
                 // from this app's resources rather than receiving a bitmap.
                 iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.diary_logo);

                 resultIntent = new Intent();
                 // This nested intent is the one the launcher starts when the shortcut is tapped.
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcuts_option_1)); //label for shortcut
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                 break;

	        case 2:
	            launchIntent = new Intent(getBaseContext(), CardiographMainActivity.class);
                 launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                 iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.heart_rate_logo);

                 resultIntent = new Intent();
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcuts_option1));
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                 break;

	        case 3:
	            launchIntent = new Intent(getBaseContext(), WeightMainActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.weight_logo);

                resultIntent = new Intent();
                resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcuts_option_7));
                resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

           	break;

	        case 4:
	            launchIntent = new Intent(getBaseContext(), HearingAidMainActivity.class);
                 launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                 iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.hearing_aid_logo);

                 resultIntent = new Intent();
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcuts_option3));
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                 break;

	        case 5:
	            launchIntent = new Intent(getBaseContext(), VisionTestMainActivity.class);
                 launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                 iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.vision_test_logo);

                 resultIntent = new Intent();
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcuts_option5));
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
           	 break;

	        case 6:
	            launchIntent = new Intent(getBaseContext(), HearingTestMainActivity.class);
                 launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                 iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.hearing_test_logo);

                 resultIntent = new Intent();
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcuts_option4));
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
           	 break;

	        case 0:
	            launchIntent = new Intent(getBaseContext(), MainActivity.class);
                 launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                 iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.main_icon);

                 resultIntent = new Intent();
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcuts_option2));
                 resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                 break;

	        // The list has seven rows, so only positions 0 to 6 arrive here, and each of them
	        // assigns resultIntent above.
	        default:
        }


        // One intent serves twice. With this action it is broadcast through the application
        // context, and it is also returned with RESULT_OK to whoever started this screen.
        resultIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(resultIntent);
        setResult(RESULT_OK, resultIntent);

        // Finishing right away hands the result back, so each visit creates at most one shortcut.
        finish();
    }
}
