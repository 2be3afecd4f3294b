package prironor.calculsdescaliers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        final Button validerBtn = (Button) findViewById(R.id.button2);

        final EditText heightEditText = (EditText) findViewById(R.id.heightEditText);
        final EditText lenghtEditText = (EditText) findViewById(R.id.lenghtEditText);
        heightEditText.requestFocus();

        final TextView nbrStairsValueTxtBox = (TextView) findViewById(R.id.nbrStairsValueTxtBox);
        final TextView stairHeightValueTxtBox = (TextView) findViewById(R.id.stairHeightValueTxtBox);
        final TextView stairLenghtValueTxtBox = (TextView) findViewById(R.id.stairLenghtValueTxtBox);
        final TextView volleeValueTxtBox = (TextView) findViewById(R.id.volleeValueTxtView);
        final TextView idealValueTxtBox = (TextView) findViewById(R.id.idealLenghtTxt);

        final TextView nbrStairsTxtView = (TextView) findViewById(R.id.nbrStairsTxtView);
        final TextView stairHeightTxtView = (TextView) findViewById(R.id.stairHeightTxtView);
        final TextView stairLenghtTxtView = (TextView) findViewById(R.id.stairLenghtTxtView);
        final TextView volleeTxtView = (TextView) findViewById(R.id.volleeTxtView);
        final TextView idealTxtView = (TextView) findViewById(R.id.idealLenghtValueTxt);
        final TextView warningTxtView = (TextView) findViewById(R.id.warningTxtView);

        //Create alert warnings (if user make grave mistakes)
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle("Verifiez vos valeurs !")
                .setMessage("Attention, vos valeurs de hauteur ou d'étendue sont trop faible pour pouvoir faire un calcul fiable, veuillez les vérifier.")
                .setPositiveButton("OK", null);
        // One dialog is built once and shown from both rejection paths.
        final AlertDialog dialog = builder.create();


        //If enter key was pressed = run the btn onClickListner
        heightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // keyEvent is null for IME actions such as Done, so it is checked before reading
                // its key code.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){

                    validerBtn.performClick();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        lenghtEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){

                    validerBtn.performClick();
                }
                return false;
            }
        });


        //Create button functionality
        validerBtn.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("StringFormatInvalid")
            @SuppressWarnings("static-access")
            @Override
            public void onClick(View view) {
                //Hide keyboard on button press
                InputMethodManager inputManager = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view's window token works here, since both fields share the same window.
                inputManager.hideSoftInputFromWindow(heightEditText.getWindowToken(),0);

                // Reads the values in the text box on form
                String hauteurValues = heightEditText.getText().toString();
                String etendueValues = lenghtEditText.getText().toString();

                Log.d("Values", hauteurValues + " " + etendueValues);
                //If EditText fields are not empty execute the math ...
                if (!(hauteurValues.matches("")) && !(etendueValues.matches(""))){

                    Log.d("passedCondition" , "yes");

                    //Change EditText string values as Int
                    int hauteurInt = Integer.parseInt(hauteurValues);
                    int etendueInt = Integer.parseInt(etendueValues);

                    Log.d("toInt","Worked");

                    //If user enter senseless values (a height under 180 gives no stair at all)
                    if ((hauteurInt <= 500 && etendueInt <= 500) || hauteurInt < 180) {
                        dialog.show();
                    } else {
                        //Find minimal number of stairs
                        int nbrMarchesInt = hauteurInt / 180;

                        //Find stair height (hauteurInt / nbr stairs)
                        float heightStairsFloat = (float) hauteurInt / nbrMarchesInt;
                        float heightStairsFloatcorrect = heightStairsFloat / (float) 10;


                        //Calculate the hypotenuse of the stairs using Pitagore equations
                        double pitagoreFloat = Math.sqrt((hauteurInt * hauteurInt) + (etendueInt * etendueInt)) / (float) 10;

                        //Find the ideal lenght of stairs, take highest and lowest values, then X nbrmarches
                        int idealLenghtHigh = nbrMarchesInt * 27 * 10;
                        int idealLenghtLow = nbrMarchesInt * 21 * 10;
                        @SuppressLint("StringFormatInvalid") String idealLenght = String.format(Locale.getDefault(), "%d et %d cm", idealLenghtLow / 10, idealLenghtHigh / 10);
                        //Set the result string to text box in integer format
                        idealValueTxtBox.setText(idealLenght);

                        //Set the hypotenus as double and output string format
                        @SuppressLint("StringFormatInvalid") String pitagoreDouble = String.format(Locale.getDefault(), "%.2f cm", pitagoreFloat);
                        volleeValueTxtBox.setText(pitagoreDouble);

                        //Set the nbr stairs to text box in integer format
                        @SuppressLint("StringFormatInvalid") String nbrMarches = String.format(Locale.getDefault(), "%d marches", nbrMarchesInt);
                        nbrStairsValueTxtBox.setText(nbrMarches);

                        //Set the chosen stair height to text box with 2 digits format
                        @SuppressLint("StringFormatInvalid") String heightStairs = String.format(Locale.getDefault(), "%.2f cm",heightStairsFloatcorrect);
                        stairHeightValueTxtBox.setText(heightStairs);

                        //Set the stair lenght to text box in 2 digits format
                        float lenghtStairsFloat = (float) etendueInt / Math.max(nbrMarchesInt - 1, 1);
                        float lenghtStairsFloatcorrect = lenghtStairsFloat / (float) 10;
                        @SuppressLint("StringFormatInvalid") String lenghtStairs = String.format(Locale.getDefault(), "%.2f cm", lenghtStairsFloatcorrect);
                        stairLenghtValueTxtBox.setText(lenghtStairs);

                        //Set the text label visible once the calculations are done
                        nbrStairsTxtView.setVisibility(View.VISIBLE);
                        stairHeightTxtView.setVisibility(View.VISIBLE);
                        stairLenghtTxtView.setVisibility(View.VISIBLE);
                        volleeTxtView.setVisibility(View.VISIBLE);
                        idealTxtView.setVisibility(View.VISIBLE);

                        //Output warning notice if over range
                        if ((etendueInt >= idealLenghtLow) && (etendueInt <= idealLenghtHigh)) {
                            warningTxtView.setText("");
                        } else {
                            warningTxtView.setText("Attention, votre profondeur de marche n'est pas idéale. Veuillez vérifier votre étendue.");
                       }

                    }
                }else{
                    dialog.show();
                }
            }
        });


    }

}
