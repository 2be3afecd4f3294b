/*
 * Robolectric tests that start the app's launcher activity and drive its stair form the way a user
 * would: they type a height and a run in millimetres, trigger the calculation by button, Done or
 * Enter, then read the result views. Every test gets a fresh activity from the setup method, and
 * the helpers find views in it by id. assertShown checks the caption views by visibility and the
 * result views by exact text, in array order.
 */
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
    /**
     * Caption views: assertShown expects all of them to share one visibility.
     */
    private static final int[] LABELS = {R.id.nbrStairsTxtView, R.id.stairHeightTxtView,
            R.id.stairLenghtTxtView, R.id.volleeTxtView, R.id.idealLenghtValueTxt};
    /**
     * Their order must match the order of the strings given to assertShown. warningTxtView is
     * checked only by its text, never by its visibility.
     */
    private static final int[] RESULTS = {R.id.nbrStairsValueTxtBox, R.id.stairHeightValueTxtBox,
            R.id.stairLenghtValueTxtBox, R.id.volleeValueTxtView, R.id.idealLenghtTxt, R.id.warningTxtView};

    private MainActivity activity;

    @Before
    public void launchTheManifestsLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity to test is found through the manifest's MAIN/LAUNCHER entry. The cast below
        // throws if that entry is not MainActivity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out before any test measures them.
        activity = (MainActivity) Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void type(String height, String lenght) {
        view(R.id.heightEditText).setText(height);
        view(R.id.lenghtEditText).setText(lenght);
    }

    /**
     * results needs at least RESULTS.length (six) strings, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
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
        // The height is above zero here only because the stub AdView always measures itself at 50
        // dp.
        assertTrue(ad.isShown() && ad.getHeight() > 0);
    }

    @Test
    public void buttonShowsEveryResultInCentimetres() {
        type("2750", "3500");
        view(R.id.button2).performClick();
        // The expected values fit 2750 / 15 = 183.33 mm rise, 3500 / 14 = 250 mm tread, and
        // sqrt(2750² + 3500²) ≈ 4451.1 mm flight, each shown in centimetres.
        assertShown(View.VISIBLE, "15 marches", "18.33 cm", "25.00 cm", "445.11 cm", "315 et 405 cm", "");
    }

    @Test
    public void runOutsideTheIdealRangeWarnsAndARunInsideClearsIt() {
        type("2700", "5000");
        view(R.id.button2).performClick();
        // With a 5000 mm run, 5000 / 14 = 357.14 mm, which gives the 35.71 cm tread that triggers
        // the warning.
        assertShown(View.VISIBLE, "15 marches", "18.00 cm", "35.71 cm", "568.24 cm", "315 et 405 cm",
                "Attention, votre profondeur de marche n'est pas idéale. Veuillez vérifier votre étendue.");
        type("2700", "4000");
        view(R.id.button2).performClick();
        assertEquals("", view(R.id.warningTxtView).getText().toString());
    }

    @Test
    public void doneInTheRunFieldAndEnterInTheHeightFieldCalculateAndHideTheKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the later assertion proves that the editor action hid
        // it.
        keyboard.showSoftInput(view(R.id.heightEditText), 0);
        type("2700", "5000");
        view(R.id.lenghtEditText).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("15 marches", view(R.id.nbrStairsValueTxtBox).getText().toString());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        type("2750", "3500");
        view(R.id.heightEditText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both halves of the key press are sent, so the calculation runs whether the listener acts
        // on key down or key up.
        view(R.id.heightEditText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("18.33 cm", view(R.id.stairHeightValueTxtBox).getText().toString());
    }

    @Test
    public void emptyOrTooSmallValuesShowTheDialogAndNoResult() {
        // The pairs are an empty height, an empty run, and two pairs of small values.
        String[][] rejected = {{"", "3500"}, {"2750", ""}, {"400", "450"}, {"150", "3000"}};
        for (String[] values : rejected) {
            type(values[0], values[1]);
            view(R.id.button2).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Verifiez vos valeurs !", shadowOf(dialog).getTitle().toString());
            assertShown(View.GONE, "", "", "", "", "", "");
            // Without this dismissal, a still-showing dialog from the previous pair could pass the
            // isShowing check when no new dialog appeared.
            dialog.dismiss();
        }
    }
}
