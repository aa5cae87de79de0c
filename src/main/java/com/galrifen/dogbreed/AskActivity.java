/*
 * Shows four selectable option rows, each made of a layout and a check image, and highlights the
 * chosen one. onCreate binds the eight views, makes the activity the click listener for all four
 * rows, and calls updateOptions to draw them unselected. A click records the row's index in
 * selectedIndex, redraws the rows, then opens PremiumActivity and finishes this screen. Back goes
 * to PremiumActivity the same way but records nothing, so the redraw on click happens just before
 * the activity closes.
 */
package com.galrifen.dogbreed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class AskActivity extends AppCompatActivity implements View.OnClickListener {

    public FrameLayout dogTrainingLayout, talkWithDogLayout, dogBreedScanLayout, otherLayout;
    public ImageView dogTrainingCheck, talkWithDogCheck, dogBreedScanCheck, otherCheck;
    /**
     * Index into the four rows in the order training, talk, breed scan, other; -1 leaves every row
     * unhighlighted.
     */
    public int selectedIndex = -1; // -1 means nothing selected

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);

        // Initialize Layouts and Checks
        dogTrainingLayout = findViewById(R.id.layoutDogTraining);
        talkWithDogLayout = findViewById(R.id.layoutTalkWithDog);
        dogBreedScanLayout = findViewById(R.id.layoutDogBreedScan);
        otherLayout = findViewById(R.id.layoutOther);

        dogTrainingCheck = findViewById(R.id.imgDogTrainingCheck);
        talkWithDogCheck = findViewById(R.id.imgTalkWithDogCheck);
        dogBreedScanCheck = findViewById(R.id.imgDogBreedScanCheck);
        otherCheck = findViewById(R.id.imgOtherCheck);

        // Set Click Listeners
        dogTrainingLayout.setOnClickListener(this);
        talkWithDogLayout.setOnClickListener(this);
        dogBreedScanLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);

        // Set Default State
        updateOptions();
    }
    /**
     * Resets all four rows to the off look, then turns on only the row matching selectedIndex. Any
     * value outside 0..3, such as -1, matches no case and leaves everything off. Resetting first
     * clears the old highlight when the selection moves to another row.
     */
    public final void updateOptions() {
        // Reset all to "off" background and uncheck them
        dogTrainingLayout.setBackgroundResource(R.drawable.dog_ask_button_selector);
        talkWithDogLayout.setBackgroundResource(R.drawable.dog_ask_button_selector);
        dogBreedScanLayout.setBackgroundResource(R.drawable.dog_ask_button_selector);
        otherLayout.setBackgroundResource(R.drawable.dog_ask_button_selector);

        // Reset images
        dogTrainingCheck.setImageResource(R.drawable.dog_ask_list_check_off);
        talkWithDogCheck.setImageResource(R.drawable.dog_ask_list_check_off);
        dogBreedScanCheck.setImageResource(R.drawable.dog_ask_list_check_off);
        otherCheck.setImageResource(R.drawable.dog_ask_list_check_off);

        // Set selected one
        switch (selectedIndex) {
            case 0:
                dogTrainingLayout.setBackgroundResource(R.drawable.dog_ask_on_button_selector);
                dogTrainingCheck.setImageResource(R.drawable.dog_ask_list_check_on);
                break;
            case 1:
                talkWithDogLayout.setBackgroundResource(R.drawable.dog_ask_on_button_selector);
                talkWithDogCheck.setImageResource(R.drawable.dog_ask_list_check_on);
                break;
            case 2:
                dogBreedScanLayout.setBackgroundResource(R.drawable.dog_ask_on_button_selector);
                dogBreedScanCheck.setImageResource(R.drawable.dog_ask_list_check_on);
                break;
            case 3:
                otherLayout.setBackgroundResource(R.drawable.dog_ask_on_button_selector);
                otherCheck.setImageResource(R.drawable.dog_ask_list_check_on);
                break;
        }
    }
    /**
     * Back leads to PremiumActivity instead of the previous screen, and finish removes this
     * activity from the back stack.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(AskActivity.this, PremiumActivity.class);
        startActivity(intent);
        this.finish();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutDogTraining) {
            selectedIndex = 0;
        }
        if (v.getId() == R.id.layoutTalkWithDog) {
            selectedIndex = 1;
        }
        if (v.getId() == R.id.layoutDogBreedScan) {
            selectedIndex = 2;
        }
        if (v.getId() == R.id.layoutOther) {
            selectedIndex = 3;
        }

        updateOptions();
        // Whichever row was picked, the flow continues to PremiumActivity and this screen is
        // finished.
        Intent intent = new Intent(AskActivity.this, PremiumActivity.class);
        startActivity(intent);
        this.finish();
    }
}
