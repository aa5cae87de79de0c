/*
 * Four-page onboarding carousel. onCreate binds four dot indicators and the continue button, then
 * builds the page data list. After that it attaches an IntroAdapter and a page change callback,
 * both given this activity. introItems is assigned before the adapter is created.
 */
package com.galrifen.dogbreed;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.ScreenClickListener;

import java.util.Arrays;
import java.util.List;

import app.pager.IntroPageChangeCallback;

import app.ui.IntroAdapter;
import app.ui.IntroItem;

public class IntroActivity extends AppCompatActivity {

    public ViewPager2 viewPager;
    public Button startButton;
    public ImageView[] dots;

    public List<IntroItem> introItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // One dot per page; the array size of 4 must match the four entries in introItems.
        dots = new ImageView[4];
        dots[0] = findViewById(R.id.dot1);
        dots[1] = findViewById(R.id.dot2);
        dots[2] = findViewById(R.id.dot3);
        dots[3] = findViewById(R.id.dot4);

        startButton = findViewById(R.id.continueButton);
        startButton.setOnClickListener(new ScreenClickListener(this, 7));

        // Dữ liệu cho 4 trang
        introItems = Arrays.asList(
                new IntroItem("expression.zip", "Unveil Your Dog's Emotions", "Chat with your dog using sounds dog familiar"),
                new IntroItem("translator.zip", "Understand What Your Dog Wants", "Dog translator to communicate with your dog"),
                new IntroItem("whistle.zip", "Useful Dog Whistle", "Improve your dog's behavior and easy to use"),
                new IntroItem("training.zip", "Dog Training Lessons", "Learn how to train your dog with top training tips")
        );

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new IntroAdapter(this));

        viewPager.registerOnPageChangeCallback(new IntroPageChangeCallback(this));
    }
}
