package prironor.calculsdescaliers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] LABELS = {R.id.nbrStairsTxtView, R.id.stairHeightTxtView,
            R.id.stairLenghtTxtView, R.id.volleeTxtView, R.id.idealLenghtValueTxt};
    private static final int[] RESULTS = {R.id.nbrStairsValueTxtBox, R.id.stairHeightValueTxtBox,
            R.id.stairLenghtValueTxtBox, R.id.volleeValueTxtView, R.id.idealLenghtTxt, R.id.warningTxtView};

    private MainActivity activity;

    @Before
    public void launchTheManifestsLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        activity = (MainActivity) Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void type(String height, String lenght) {
        view(R.id.heightEditText).setText(height);
        view(R.id.lenghtEditText).setText(lenght);
    }

    private void assertShown(int visibility, String... results) {
        for (int label : LABELS) {
            assertEquals(visibility, view(label).getVisibility());
        }
        for (int i = 0; i < RESULTS.length; i++) {
            assertEquals(results[i], view(RESULTS[i]).getText().toString());
        }
    }

    @Test
    public void startsWithTheFormAndTheAd() {
        assertEquals("Calculs des escaliers", activity.getSupportActionBar().getTitle());
        assertTrue(view(R.id.heightEditText).isFocused());
        assertEquals("Étendue (mm)", view(R.id.lenghtEditText).getHint().toString());
        assertEquals("Valider", view(R.id.button2).getText().toString());
        assertShown(View.GONE, "", "", "", "", "", "");
        View ad = activity.findViewById(R.id.adView);
        assertTrue(ad.isShown() && ad.getHeight() > 0);
    }
}
